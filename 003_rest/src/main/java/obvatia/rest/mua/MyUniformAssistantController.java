/*
 * A REST controller that exposes POST endpoints under /mua, all producing JSON, for the My Uniform
 * Assistant features. Each handler follows the same path: it builds an empty response DTO, passes
 * the request body to the manager returned by getMyUniformAssistantMgr() on a proxy, and returns
 * what the manager gives back. Two proxy sources are used. Login, reset and recovery calls use the
 * static Utils.getProxyWithoutAuthentication(), and the others use the injected utils.getProxy().
 * Any exception from the proxy or manager is caught, and the client gets the pre-built empty DTO
 * carrying only the GENERIC_ERROR code, still as a normal response.
 */
package obvatia.rest.mua;

import obvatia.bl.webservices.mua.ErrorCodes;
import obvatia.dto.mua.request.ChangeWearerPasswordRequestDTO;
import obvatia.dto.mua.request.CheckPinRequestDTO;
import obvatia.dto.mua.request.CreateLostItemFlagAndContactRequestDTO;
import obvatia.dto.mua.request.CreateRepairFlagRequestDTO;
import obvatia.dto.mua.request.DeleteLostItemRequestDTO;
import obvatia.dto.mua.request.ForgotPasswordRequestDTO;
import obvatia.dto.mua.request.LoginWithGarmentRequestDTO;
import obvatia.dto.mua.request.LoginWithUsernameRequestDTO;
import obvatia.dto.mua.request.MUABasicRequestDTO;
import obvatia.dto.mua.request.PasswordComplexityRequestDTO;
import obvatia.dto.mua.request.PinResetRequestDTO;
import obvatia.dto.mua.request.RepairScanRequestDTO;
import obvatia.dto.mua.request.SaveNewPasswordRequestDTO;
import obvatia.dto.mua.request.SaveNewPinRequestDTO;
import obvatia.dto.mua.request.UniqueItemsPerGarmentRequestDTO;
import obvatia.dto.mua.request.UpdateWearerProfileRequestDTO;
import obvatia.dto.mua.response.ChangePasswordValidationDataResponseDTO;
import obvatia.dto.mua.response.DashboardResponseDTO;
import obvatia.dto.mua.response.GarmentsForLostItemsResponseDTO;
import obvatia.dto.mua.response.GarmentsPerWearerResponseDTO;
import obvatia.dto.mua.response.LoginWithGarmentResponseDTO;
import obvatia.dto.mua.response.LoginWithUsernameResponseDTO;
import obvatia.dto.mua.response.LostItemsHistoryPerWearerResponseDTO;
import obvatia.dto.mua.response.MUABasicResponseDTO;
import obvatia.dto.mua.response.PasswordComplexityResponseDTO;
import obvatia.dto.mua.response.PinResetResponseDTO;
import obvatia.dto.mua.response.RepairScanResponseDTO;
import obvatia.dto.mua.response.RepairsPerWearerResponseDTO;
import obvatia.dto.mua.response.UniqueItemsPerGarmentResponseDTO;
import obvatia.dto.mua.response.WearerContactInfoResponseDTO;
import obvatia.dto.mua.response.WearerNameResponseDTO;
import obvatia.dto.mua.response.WearerProfileResponseDTO;
import obvatia.rest.util.Utils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.SwaggerDefinition;
import io.swagger.annotations.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("/MyUniformAssistantController")
@Api(tags = {"My Uniform Assistant"})
@SwaggerDefinition(tags = {
			@Tag(name = "My Uniform Assistant", description = "Web services")

})

@RequestMapping(value = "/mua")
public class MyUniformAssistantController {

	// Only the handlers that call the instance method getProxy() use this injected helper.
	// Handlers that go through the static getProxyWithoutAuthentication() never touch it.
	@Autowired
	private Utils utils;

	// The request DTO is forwarded unchanged, and any matching of a full garment code or its last
	// digits happens in the manager. Only the 200 response is declared to Swagger, which fits
	// because failures are reported through the errorCode field rather than an HTTP status.
	@ApiOperation(value = "Login with garment scan, either with full ID code or last 5 digits")
	@ApiResponses(value = { @ApiResponse(message = "Created Succesfully", code = 200) })
	@PostMapping(value = { "/v1/loginWithGarment" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public LoginWithGarmentResponseDTO loginWithGarment(@ApiParam(name = "LoginWithGarmentRequestDTO" , value = "Request for Login With Garment", required = true) @RequestBody LoginWithGarmentRequestDTO input) {

		// This default object exists for the catch branch. If the manager call throws, the
		// assignment below never completes, so the object returned is this empty one with only an
		// error code set.
		LoginWithGarmentResponseDTO ret = new LoginWithGarmentResponseDTO();
		try {
			// The static proxy accessor needs no injected state or authenticated context, so the
			// endpoint can be reached before the caller has logged in.
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().loginWithGarment(input);
		} catch (Exception e) {
			// The caught exception is dropped here. The client learns only the generic code, not
			// the cause, and the HTTP status stays 200.
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// Uses the same unauthenticated proxy and error pattern as the garment login. It differs only
	// in its request and response DTO types and the manager method it calls.
	@ApiOperation(value = "Login with username/email or password")
	@PostMapping(value = { "/v1/loginWithUsernameAndPassword" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public LoginWithUsernameResponseDTO loginWithUsernameAndPassword(@RequestBody LoginWithUsernameRequestDTO input) {
		
		LoginWithUsernameResponseDTO ret = new LoginWithUsernameResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().loginWithUsernameAndPassword(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}
		
		return ret;
	}
	
	// Although the PIN check is a step of the garment login flow, it goes through the injected
	// utils.getProxy() rather than the unauthenticated proxy used by the login call itself.
	@ApiOperation(value = "For Login with garment scan, if two-factor authentication is required wearer pin has to be introduced and validated")
	@PostMapping(value = { "/v1/checkWearerPin" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO checkWearerPin(@RequestBody CheckPinRequestDTO input) {
		
		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().checkWearerPin(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}
		
		return ret;
	}

	// The route says getWearerProfile, but the manager method called is getWearerProfileDetails.
	// Clients rely on the route, not the Java names.
	@ApiOperation(value = "Gets all wearer profile information to show it in My Uniform Assistant -> My profile section")
	@PostMapping(value = { "/v1/getWearerProfile" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public WearerProfileResponseDTO getWearerProfile(@RequestBody MUABasicRequestDTO input) {
		
		WearerProfileResponseDTO ret = new WearerProfileResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getWearerProfileDetails(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}
		
		return ret;
	}
	
	// Takes only the basic request DTO, so any wearer selection must come from fields of
	// MUABasicRequestDTO or from the authenticated proxy.
	@ApiOperation(value = "Lost items list containing information about history and pending records")
	@PostMapping(value = { "/v1/getGarmentsForLostItems" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public GarmentsForLostItemsResponseDTO getGarmentsForLostItems(@RequestBody MUABasicRequestDTO input) {
		
		GarmentsForLostItemsResponseDTO ret = new GarmentsForLostItemsResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getGarmentsForLostItems(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}
		
		return ret;
	}
	
	// The Java method is named updateMyProfile, but the route is /v1/updateWearerProfile. Renaming
	// the method does not affect clients, while changing the path does.
	@ApiOperation(value = "Updates Wearer and MUA Wearer Profile information")
	@PostMapping(value = { "/v1/updateWearerProfile" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO updateMyProfile(@RequestBody UpdateWearerProfileRequestDTO input) {
		
		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().updateWearerProfile(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	
	// Returns whatever DashboardResponseDTO the manager builds. Its tile visibility is decided
	// entirely in the manager, not here.
	@ApiOperation(value = "Service for visibility of Dashboard Tiles")
	@PostMapping(value = { "/v1/getDashboard" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public DashboardResponseDTO getDashboard(@RequestBody MUABasicRequestDTO input) {
		
		DashboardResponseDTO ret = new DashboardResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getDashboard(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}

	// Same forward-and-catch pattern with the basic request. The wearer name is read only from the
	// manager's response.
	@ApiOperation(value = "Gets Wearer name to show it in MUA topbar")
	@PostMapping(value = { "/v1/getWearerName" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public WearerNameResponseDTO getWearerName(@RequestBody MUABasicRequestDTO input) {
		
		WearerNameResponseDTO ret = new WearerNameResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getWearerName(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// Uses the unauthenticated proxy like the login calls, so the details for a PIN reset can be
	// fetched without an authenticated proxy.
	@ApiOperation(value = "Get details for pin reset")
	@PostMapping(value = { "/v1/getDetailsForPinReset" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public PinResetResponseDTO getDetailsForPinReset(@RequestBody PinResetRequestDTO input) {
		
		PinResetResponseDTO ret = new PinResetResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().getDetailsForPinReset(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// Unlike most handlers, the catch has no early return and falls through to the final return.
	// The outcome is the same: the empty DTO with the generic error code.
	@ApiOperation(value = "Gets unique items details per wearer inventory")
	@PostMapping(value = { "/v1/uniqueItemsPerGarment" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public UniqueItemsPerGarmentResponseDTO getUniqueItemsPerGarment(@RequestBody UniqueItemsPerGarmentRequestDTO input) {
		
		UniqueItemsPerGarmentResponseDTO ret = new UniqueItemsPerGarmentResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getUniqueItemsPerGarment(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}
		
		return ret;
	}
	
	// Changing the password here goes through the injected, authenticated proxy. Setting a
	// password through saveNewPassword further down uses the unauthenticated one instead.
	@ApiOperation(value = "Update wearer password")
	@PostMapping(value = { "/v1/changeWearerPassword" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO changeWearerPassword(@RequestBody ChangeWearerPasswordRequestDTO input) {
		
		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().changeWearerPassword(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// The route says PasswordValidationData, and the Swagger text calls it a complexity check. It
	// is a separate endpoint from /v1/getPasswordComplexity, which takes its own request type and
	// uses the unauthenticated proxy.
	@ApiOperation(value = "Service to check password complexity")
	@PostMapping(value = { "/v1/getPasswordValidationData" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public ChangePasswordValidationDataResponseDTO getPasswordValidationData(@RequestBody MUABasicRequestDTO input) {
		
		ChangePasswordValidationDataResponseDTO ret = new ChangePasswordValidationDataResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getPasswordValidationData(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}

	// Java method getAllGarmentRepairs serves the route /v1/wearerRepairs.
	@ApiOperation(value = "Service for My Repairs list")
	@PostMapping(value = { "/v1/wearerRepairs" }, produces = {
			MediaType.APPLICATION_JSON_VALUE })
	public RepairsPerWearerResponseDTO getAllGarmentRepairs(@RequestBody MUABasicRequestDTO input) {

		RepairsPerWearerResponseDTO ret = new RepairsPerWearerResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getAllGarmentRepairs(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// Any difference between scans made with and without a scanner is handled inside the manager.
	// This handler only forwards the request.
	@ApiOperation(value = "Service that checks the Repair Scan with and without scanner")
	@PostMapping(value = { "/v1/validateRepairScan" }, produces = {
			MediaType.APPLICATION_JSON_VALUE })
	public RepairScanResponseDTO validateRepairScan(@RequestBody RepairScanRequestDTO input) {

		RepairScanResponseDTO ret = new RepairScanResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().validateRepairScan(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// The Java method is named createUniqueItemFlag, but it serves /v1/createRepairFlag.
	@ApiOperation(value = "Service to create Repair Flag")
	@PostMapping(value = { "/v1/createRepairFlag" }, produces = {
			MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO createUniqueItemFlag(@RequestBody CreateRepairFlagRequestDTO input) {

		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			// Unlike the other handlers, this manager call returns an error code rather than a
			// DTO. That code is stored on the response built here. If the call throws, this setter
			// never runs and the catch sets the generic code instead.
			ret.setErrorCode(utils.getProxy().getMyUniformAssistantMgr().createRepairFlag(input));
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}
	
	// Route /v1/wearerLostAndFoundItems. It returns the lost items history DTO produced by the
	// manager.
	@ApiOperation(value = "Service for Lost and Found list")
	@PostMapping(value = { "/v1/wearerLostAndFoundItems" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public LostItemsHistoryPerWearerResponseDTO getLostAndFoundItemsForWearer(@RequestBody MUABasicRequestDTO input) {
		
		LostItemsHistoryPerWearerResponseDTO ret = new LostItemsHistoryPerWearerResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getLostAndFoundItemsForWearer(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// The route says inventories, while the Java and manager methods say garments. Both names
	// refer to the same call, getWearerGarments.
	@ApiOperation(value = "Service to get Wearer Inventories")
	@PostMapping(value = { "/v1/getWearerInventories" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public GarmentsPerWearerResponseDTO getWearerGarments(@RequestBody MUABasicRequestDTO input) {

		GarmentsPerWearerResponseDTO ret = new GarmentsPerWearerResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getWearerGarments(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
			return ret;
		}

		return ret;
	}
	
	// The Java method is createLostItemFlag, but the route and manager method are
	// createLostItemFlagAndContact. The catch falls through to the final return without an early
	// exit.
	@ApiOperation(value = "Service to create Lost Item Flags and Contact")
	@PostMapping(value = { "/v1/createLostItemFlagAndContact" }, produces = {
			MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO createLostItemFlag(@RequestBody CreateLostItemFlagAndContactRequestDTO input) {

		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().createLostItemFlagAndContact(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}

	// The Swagger text mentions a phone number, but the handler returns whatever
	// WearerContactInfoResponseDTO the manager fills.
	@ApiOperation(value = "Service to get Wearer Phone Number")
	@PostMapping(value = { "/v1/getWearerContactInfo" }, produces = {	MediaType.APPLICATION_JSON_VALUE })
	public WearerContactInfoResponseDTO getWearerContactInfo(@RequestBody MUABasicRequestDTO input) {

		WearerContactInfoResponseDTO ret = new WearerContactInfoResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().getWearerContactInfo(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}
	
	// Java method deleteLostItemFlags serves /v1/deleteLostItem. The request DTO is passed to the
	// manager as is, and any choice of which records are removed is made there.
	@ApiOperation(value = "Service to remove Pending Lost And Found requests")
	@PostMapping(value = { "/v1/deleteLostItem" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO deleteLostItemFlags(@RequestBody DeleteLostItemRequestDTO input) {

		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = utils.getProxy().getMyUniformAssistantMgr().deleteLostItemFlags(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}
	
	// This handler and the ones after it have no @ApiOperation, so Swagger lists them without a
	// description. It uses the unauthenticated proxy, unlike the validation data endpoint above.
	@PostMapping(value = { "/v1/getPasswordComplexity" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public PasswordComplexityResponseDTO getPasswordComplexity(@RequestBody PasswordComplexityRequestDTO input) {

		PasswordComplexityResponseDTO ret = new PasswordComplexityResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().getPasswordComplexity(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}
	
	// Goes through the unauthenticated proxy, so any check on who may set the password has to
	// happen inside the manager using the request fields.
	@PostMapping(value = { "/v1/saveNewPassword" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO saveNewPassword(@RequestBody SaveNewPasswordRequestDTO input) {

		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().saveNewPassword(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}

		return ret;
	}
	
	// Same unauthenticated path as saveNewPassword, applied to the wearer PIN through
	// SaveNewPinRequestDTO.
	@PostMapping(value = { "/v1/saveNewPin" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO saveNewPin(@RequestBody SaveNewPinRequestDTO input) {

		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().saveNewPin(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}
		
		return ret;
	}

	// Goes through the unauthenticated proxy, matching the other recovery endpoints. The catch
	// only sets the generic code and falls through.
	@PostMapping(value = { "/v1/forgotPassword" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO forgotPassword(@RequestBody ForgotPasswordRequestDTO input) {
		
		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().forgotPassword(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}
		
		return ret;
	}
	
	// Takes the same basic request type as the authenticated read endpoints, yet goes through the
	// unauthenticated proxy like the other recovery calls.
	@PostMapping(value = { "/v1/forgottenPin" }, produces = { MediaType.APPLICATION_JSON_VALUE })
	public MUABasicResponseDTO forgottenPin(@RequestBody MUABasicRequestDTO input) {
		
		MUABasicResponseDTO ret = new MUABasicResponseDTO();
		try {
			ret = Utils.getProxyWithoutAuthentication().getMyUniformAssistantMgr().forgottenPin(input);
		} catch (Exception e) {
			ret.setErrorCode(ErrorCodes.GENERIC_ERROR.getErrorCode());
		}
		
		return ret;
	}
	
}
