/*
 * Serves the TLA REST operations by opening a mobile-user session per call and forwarding the
 * request to that session's web-services manager. Each operation first checks the app server
 * through HelperService, then logs in with the device info carried in the request, then calls the
 * manager. Failures become an error code on the response DTO. In the finally block the session is
 * logged out when the response is null or its code is neither null nor "OK", so a successful call
 * leaves the session open. logout opens a session the same way and always logs it out.
 */
package obvatia.rest.tla;

import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.request.TLAFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAIdentifyRouteRequestDTO;
import obvatia.dto.tla.request.TLALoginRequestDTO;
import obvatia.dto.tla.request.TLAMergeContainersRequestDTO;
import obvatia.dto.tla.request.TLAProcessNotLinkedPackingNoteRequestDTO;
import obvatia.dto.tla.request.TLAProcessScanRequestDTO;
import obvatia.dto.tla.request.TLARouteInfoRequestDTO;
import obvatia.dto.tla.request.TLAScanIDRequestDTO;
import obvatia.dto.tla.request.TLAStopDetailsRequestDTO;
import obvatia.dto.tla.request.TLATruckIdentificationRequestDTO;
import obvatia.dto.tla.request.TLATruckLoadingInfoRequestDTO;
import obvatia.dto.tla.response.TLAFinishTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAIdentifyRouteResponseDTO;
import obvatia.dto.tla.response.TLALoginResponseDTO;
import obvatia.dto.tla.response.TLAMergeContainersResponseDTO;
import obvatia.dto.tla.response.TLAProcessNotLinkedPackingNoteResponseDTO;
import obvatia.dto.tla.response.TLAProcessScanResponseDTO;
import obvatia.dto.tla.response.TLARouteInfoResponseDTO;
import obvatia.dto.tla.response.TLAScanIDResponseDTO;
import obvatia.dto.tla.response.TLAStopDetailsResponseDTO;
import obvatia.dto.tla.response.TLATruckIdentificationResponseDTO;
import obvatia.dto.tla.response.TLATruckLoadingInfoResponseDTO;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.TLAProxy;
import obvatia.util.ExceptionHandler;

public class TruckLoadAssistFacade {

    public static final String TLA = "TLA";

    /**
     * Logs the TLA user in and retrieves their data through the session's manager. The session
     * survives only when the returned error code is null or "OK".
     */
    public TLALoginResponseDTO login(TLALoginRequestDTO tlaLoginRequestDTO) {
        // Created up front so there is always a non-null DTO to hold an error code if anything
        // below throws.
        TLALoginResponseDTO response = new TLALoginResponseDTO();
        UserSession session = null;
        try {
            // A failure here leaves session null, so the finally block has nothing to log out. A
            // request without device info throws a NullPointerException, which parseException maps
            // to "-999".
            session = tryEstablishSession(tlaLoginRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            // Replaces the pre-built response only if the call returns; when it throws, the catch
            // blocks set the code on the empty DTO created above.
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .loginTLAUserAndRetrieveData(tlaLoginRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            // && binds tighter than ||, so cleanup runs when the response is null, or when its
            // code is non-null and not "OK". Example: "ERR_LOGIN_003" logs the session out, while
            // "OK" or a null code leaves it open. A null response is returned as it is.
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Follows the same session, error-code and cleanup pattern as login, with the route scan as
     * the forwarded call.
     */
    public TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO tlaIdentifyRouteRequestDTO) {
        TLAIdentifyRouteResponseDTO response = new TLAIdentifyRouteResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaIdentifyRouteRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .scanIdentifyRoute(tlaIdentifyRouteRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Logs the session out by its UUID. A null session means none was opened. Failures are mapped
     * and the result discarded, so nothing escapes the finally blocks that call this, and the
     * response already built is returned unchanged.
     */
    private void cleanUpSession(UserSession session) {
        if (session != null) {
            try {
                TLAProxy.getInstance().logoutMobileUser(session.getSessionUUID());
            } catch (Exception ex) {
                HelperService.parseException(ex);
            }
        }
    }

    /**
     * The app server lookup runs before the login, so an unreachable server yields "1000" or "999"
     * from searchAbsServer rather than a login failure. A null session from the proxy is reported
     * as "1000". Callers own the returned session and log it out in their finally block when the
     * call fails.
     */
    private UserSession tryEstablishSession(DTOMobileDeviceInfo mobileDeviceInfo) throws Exception {
        new HelperService().searchAbsServer();
        UserSession session = TLAProxy.getInstance().loginMobileUser(mobileDeviceInfo);
        if (session == null) {
            throw new WebServicesException("1000");
        }
        return session;
    }


    /**
     * Forwards the route info request in its own session; on a non-OK code the session is logged
     * out before returning.
     */
    public TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO tlaRouteInfoRequestDTO) {
        TLARouteInfoResponseDTO response = new TLARouteInfoResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaRouteInfoRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .getRouteInfo(tlaRouteInfoRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }


    /**
     * Same flow as the other operations. An exception from the manager leaves the fresh DTO
     * holding only the mapped error code.
     */
    public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO tlaTruckLoadingInfoRequestDTO) {
        TLATruckLoadingInfoResponseDTO response = new TLATruckLoadingInfoResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaTruckLoadingInfoRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .getTruckLoadingInfo(tlaTruckLoadingInfoRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Forwards a scanned ID code. Only a null or "OK" result code keeps the session opened here.
     */
    public TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO tlaScanIDRequestDTO) {
        TLAScanIDResponseDTO response = new TLAScanIDResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaScanIDRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .scanIDCodeForTruckLoading(tlaScanIDRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Processes a scanned ID code. Exceptions never propagate to the caller; they are turned into
     * an error code on the response.
     */
    public TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO processScanRequestDTO) {
        TLAProcessScanResponseDTO response = new TLAProcessScanResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(processScanRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .processIDCodeForTruckLoading(processScanRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Forwards the merge request. A WebServicesException contributes its own code, and any other
     * exception goes through parseException.
     */
    public TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO mergeContainersRequestDTO) {
        TLAMergeContainersResponseDTO response = new TLAMergeContainersResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(mergeContainersRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .mergeContainers(mergeContainersRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Retrieves stop details in a per-call session, which is logged out unless the code is null or
     * "OK".
     */
    public TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO tlaStopDetailsRequestDTO) {
        TLAStopDetailsResponseDTO response = new TLAStopDetailsResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaStopDetailsRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .getStopDetails(tlaStopDetailsRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Forwards the packing-note request. If the session cannot be opened, the response carries
     * only the error code and no logout is attempted.
     */
    public TLAProcessNotLinkedPackingNoteResponseDTO processNotLinkedPackingNote(TLAProcessNotLinkedPackingNoteRequestDTO processNotLinkedPackingNoteRequestDTO) {
        TLAProcessNotLinkedPackingNoteResponseDTO response = new TLAProcessNotLinkedPackingNoteResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(processNotLinkedPackingNoteRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .processNotLinkedPackingNote(processNotLinkedPackingNoteRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }


    /**
     * Forwards the finish request. A null response from the manager triggers cleanup and is
     * returned as null.
     */
    public TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO finishTruckLoadingRequestDTO) {
        TLAFinishTruckLoadingResponseDTO response = new TLAFinishTruckLoadingResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(finishTruckLoadingRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .finishTruckLoading(finishTruckLoadingRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }


    /**
     * Forwards the truck barcode scan, following the same session and cleanup rules as the other
     * operations.
     */
    public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(TLATruckIdentificationRequestDTO tlaTruckIdentificationRequestDTO) {
        TLATruckIdentificationResponseDTO response = new TLATruckIdentificationResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(tlaTruckIdentificationRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = TLAProxy.getInstance().getWebservicesMgr(session)
                    .scanTruckIdentificationBarcode(tlaTruckIdentificationRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    
    /**
     * Does not reuse an earlier session: it logs in a fresh mobile session from the device info,
     * and the finally block logs that session out. The caller always gets a new
     * RestSessionLogOutDTO with no error code set.
     */
    public RestSessionLogOutDTO logout( RestSessionLogOutDTO restSessionLogOutDTO ){
        RestSessionLogOutDTO response = new RestSessionLogOutDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(restSessionLogOutDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
        }catch (Exception e){
            // Errors are only logged here. If opening the session fails, session stays null and
            // cleanUpSession skips the logout.
            ExceptionHandler.handleWithLogOnly(e, "Couldn't log out tla user!");
        } finally {
            cleanUpSession(session);
        }
        return response;
    }
    
}
