/*
 * Runs each step of the bulk packing assistant for a handheld as one request against the
 * application server. Every public method takes the same path. It creates a fresh response, and
 * tryEstablishSession finds the server and logs the device's mobile user in. The request then goes
 * to the web-services manager of that session, and any exception becomes an error code on the
 * response. The finally block logs the session out through cleanUpSession when the step failed or
 * the manager returned null; after a successful step the session stays open, and logout ends one
 * explicitly.
 */
package obvatia.rest.bpa;

import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.bpa.request.BPABulkPackingRequestDTO;
import obvatia.dto.bpa.request.BPACompletePackingRequestDTO;
import obvatia.dto.bpa.request.BPADeliveryDayRequestDTO;
import obvatia.dto.bpa.request.BPAFullyPackProductRequestDTO;
import obvatia.dto.bpa.request.BPALogOutDTO;
import obvatia.dto.bpa.request.BPAReturnMatRequestDTO;
import obvatia.dto.bpa.request.BPAReturnQtyProductRequestDTO;
import obvatia.dto.bpa.request.BPARouteControlRequestDTO;
import obvatia.dto.bpa.request.BPAScanCustomerLogoMatRequestDTO;
import obvatia.dto.bpa.request.BPAScanMatRequestDTO;
import obvatia.dto.bpa.request.BPAShortageRequestDTO;
import obvatia.dto.bpa.request.BPAStoreMatRequestDTO;
import obvatia.dto.bpa.request.BPASystemUserRequestDTO;
import obvatia.dto.bpa.response.BPABulkPackingLineReponseDTO;
import obvatia.dto.bpa.response.BPACompletePackingResponseDTO;
import obvatia.dto.bpa.response.BPADeliveryDaysResponseDTO;
import obvatia.dto.bpa.response.BPAFullyPackProductResponseDTO;
import obvatia.dto.bpa.response.BPAReturnMatResponseDTO;
import obvatia.dto.bpa.response.BPAReturnQtyProductResponseDTO;
import obvatia.dto.bpa.response.BPARouteControlsResponseDTO;
import obvatia.dto.bpa.response.BPAScanCustomerLogoMatResponseDTO;
import obvatia.dto.bpa.response.BPAScanMatResponseDTO;
import obvatia.dto.bpa.response.BPAShortageResponseDTO;
import obvatia.dto.bpa.response.BPAStoreMatResponseDTO;
import obvatia.dto.bpa.response.BPASystemUserResponseDTO;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.BPAProxy;
import obvatia.util.ExceptionHandler;

/**
 * Carries out the bulk packing assistant's steps on the application server: each call logs the handheld's mobile
 * user in, passes the request to the web-services manager and ends the session again when the step failed.
 */
public class BulkPackingAssistFacade {

    /**
     * If the request or its device info is null, the resulting NullPointerException is caught like
     * any other failure and becomes an error code.
     */
    public BPASystemUserResponseDTO login(BPASystemUserRequestDTO bpaSystemUserRequestDTO) {
        // This fresh response is needed because the catch blocks write the error code into it when
        // login or the call fails before the manager answers.
        BPASystemUserResponseDTO response = new BPASystemUserResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaSystemUserRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            // Replaces the fresh response with the manager's. If the manager returns null, the
            // session is logged out and the method returns null.
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .loginBPAUserAndRetrieveData(bpaSystemUserRequestDTO);
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(HelperService.parseException(e));
        } finally {
            // && binds tighter than ||, so this reads "null response, or an error code that is set
            // and differs from "OK"". For example, code "1000" logs the session out, while "OK" or
            // no code at all keeps it open.
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK")) {
                cleanUpSession(session);
            }
        }
        return response;
    }

    /**
     * Opens a session for the device only to log it out again in the finally block. A failure is
     * just logged, and the caller always gets the freshly built BPALogOutDTO, whatever happened.
     */
    public BPALogOutDTO logout(BPALogOutDTO bpaLogOutDTO) {
        BPALogOutDTO response = new BPALogOutDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaLogOutDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Couldn't log out bpa user!");
        } finally {
            // Runs even when login failed; session is then still null and cleanUpSession does
            // nothing.
            cleanUpSession(session);
        }
        return response;
    }

    /**
     * Ends a server session without throwing: a logout failure goes to
     * HelperService.parseException and the code it returns is dropped. That way an exception from
     * the callers' finally blocks cannot replace the response being returned.
     */
    private void cleanUpSession(UserSession session) {
        if (session != null) {
            try {
                BPAProxy.getInstance().logoutMobileUser(session.getSessionUUID());
            } catch (Exception ex) {
                HelperService.parseException(ex);
            }
        }
    }

    /**
     * Searches for the application server on every call, before logging the device's mobile user
     * in.
     */
    private UserSession tryEstablishSession(DTOMobileDeviceInfo mobileDeviceInfo) throws Exception {
        new HelperService().searchAbsServer();
        UserSession session = BPAProxy.getInstance().loginMobileUser(mobileDeviceInfo);
        // A null session becomes a WebServicesException with code "1000", which the callers copy
        // into the response's error code. With no session, their cleanup has nothing to log out.
        if (session == null) {
            throw new WebServicesException("1000");
        }
        return session;
    }

    /**
     * Forwards the delivery-day request in the same way as login; after success the session opened
     * here stays open at the server.
     */
    public BPADeliveryDaysResponseDTO getDeliveryDays(BPADeliveryDayRequestDTO deliveryDayRequestDTO) {
        BPADeliveryDaysResponseDTO response = new BPADeliveryDaysResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(deliveryDayRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .getDeliveryDays(deliveryDayRequestDTO);
        } catch (WebServicesException webServEx) {
            // This catch keeps the error code the exception carries, while every other exception
            // gets a code from HelperService.parseException.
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
     * Fetches the route controls with the same session handling and error codes as the other
     * steps.
     */
    public BPARouteControlsResponseDTO getRouteControls(BPARouteControlRequestDTO routeControlRequestDTO) {
        BPARouteControlsResponseDTO response = new BPARouteControlsResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(routeControlRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .getRouteControls(routeControlRequestDTO);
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
     * Forwards a scanned mat. A scan rejected with a WebServicesException comes back as that
     * exception's error code on the response, not as a thrown exception.
     */
    public BPAScanMatResponseDTO scanMat(BPAScanMatRequestDTO scanMatRequestDTO) {
        BPAScanMatResponseDTO response = new BPAScanMatResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(scanMatRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .scanMat(scanMatRequestDTO);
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
     * Loads the bulk packing lines. When the manager answers with null, the caller gets null
     * rather than the freshly built response.
     */
    public BPABulkPackingLineReponseDTO getBulkPackingLines(BPABulkPackingRequestDTO bulkPackingRequestDTO) {
        BPABulkPackingLineReponseDTO response = new BPABulkPackingLineReponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bulkPackingRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .getBulkPackingLines(bulkPackingRequestDTO);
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
     * Reports a product shortage. A failed login leaves the fresh response with only its error
     * code set.
     */
    public BPAShortageResponseDTO shortProduct(BPAShortageRequestDTO shortageRequestDTO) {
        BPAShortageResponseDTO response = new BPAShortageResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(shortageRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .shortProduct(shortageRequestDTO);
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
     * Shares its request and response types with updateCustomerLogoMatRecords; the two differ only
     * in the manager method they call.
     */
    public BPAScanCustomerLogoMatResponseDTO scanCustomerLogoMat(BPAScanCustomerLogoMatRequestDTO bpaScanCustomerLogoMatRequestDTO) {
        BPAScanCustomerLogoMatResponseDTO response = new BPAScanCustomerLogoMatResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaScanCustomerLogoMatRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .scanCustomerLogoMat(bpaScanCustomerLogoMatRequestDTO);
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
     * Stores a mat, with the same login, forwarding and error-code handling as scanMat.
     */
    public BPAStoreMatResponseDTO storeMat(BPAStoreMatRequestDTO storeMatRequestDTO) {
        BPAStoreMatResponseDTO response = new BPAStoreMatResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(storeMatRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .storeMat(storeMatRequestDTO);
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
     * Takes the customer logo mat scan request to update the records. A failure logs the session
     * out, as for every other step.
     */
    public BPAScanCustomerLogoMatResponseDTO updateCustomerLogoMatRecords(BPAScanCustomerLogoMatRequestDTO bpaScanCustomerLogoMatRequestDTO) {
        BPAScanCustomerLogoMatResponseDTO response = new BPAScanCustomerLogoMatResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaScanCustomerLogoMatRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .updateCustomerLogoMatRecords(bpaScanCustomerLogoMatRequestDTO);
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
     * Marks a product as fully packed. An error code of "OK" counts as success, so a response
     * carrying it keeps the session open.
     */
    public BPAFullyPackProductResponseDTO fullyPackProduct(BPAFullyPackProductRequestDTO bpaFullyPackProductRequestDTO) {
        BPAFullyPackProductResponseDTO response = new BPAFullyPackProductResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaFullyPackProductRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .fullyPackProduct(bpaFullyPackProductRequestDTO);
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
     * Returns a mat; failures during login or the call come back as an error code on the response
     * rather than as an exception.
     */
    public BPAReturnMatResponseDTO returnMat(BPAReturnMatRequestDTO returnMatRequestDTO) {
        BPAReturnMatResponseDTO response = new BPAReturnMatResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(returnMatRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .returnMat(returnMatRequestDTO);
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
     * Completes the packing. The session is logged out here only on failure, so ending it after
     * success is left to logout.
     */
    public BPACompletePackingResponseDTO completePacking(BPACompletePackingRequestDTO bpaCompletePackingRequestDTO) {
        BPACompletePackingResponseDTO response = new BPACompletePackingResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(bpaCompletePackingRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .completePacking(bpaCompletePackingRequestDTO);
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
     * Returns a quantity of a product, with the same login, forwarding and cleanup as the other
     * steps.
     */
    public BPAReturnQtyProductResponseDTO returnQtyProduct(BPAReturnQtyProductRequestDTO returnQtyProductRequestDTO) {
        BPAReturnQtyProductResponseDTO response = new BPAReturnQtyProductResponseDTO();
        UserSession session = null;
        try {
            session = tryEstablishSession(returnQtyProductRequestDTO.getRestMobileDeviceInfoDTO().getMobileDeviceInfo());
            response = BPAProxy.getInstance().getWebservicesMgr(session)
                    .returnQtyProduct(returnQtyProductRequestDTO);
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

}
