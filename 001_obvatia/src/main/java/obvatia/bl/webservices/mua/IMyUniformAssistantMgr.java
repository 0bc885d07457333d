/*
 * Defines the wearer-facing calls as request DTO in, response DTO out. There are two logins, one
 * by garment and one by username and password. Read calls mostly take the basic request and return
 * profile, dashboard, garment, repair, lost-item or contact data. Changes such as a profile
 * update, password, PIN and lost-item flags answer with the basic response, except
 * createRepairFlag, which returns a bare String. Every call may throw ServerArchipelException.
 */
package obvatia.bl.webservices.mua;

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
import obvatia.exceptions.ServerArchipelException;

/**
 * The application-server manager behind the My Uniform Assistant (MUA) app: wearer logins, profile, garments,
 * repairs and lost items. Each answer carries one of the {@link ErrorCodes}.
 */
public interface IMyUniformAssistantMgr {

	/**
	 * Garment login has its own request and response pair, separate from the username-and-password
	 * route below.
	 */
	public LoginWithGarmentResponseDTO loginWithGarment(LoginWithGarmentRequestDTO loginWithGarmentRequestDTO) throws ServerArchipelException;

	public LoginWithUsernameResponseDTO loginWithUsernameAndPassword(LoginWithUsernameRequestDTO loginWithUsernameRequestDTO) throws ServerArchipelException;

	/**
	 * Answers with the basic response only, so no PIN-specific data comes back.
	 */
	public MUABasicResponseDTO checkWearerPin(CheckPinRequestDTO checkPinRequestDTO) throws ServerArchipelException;

	/**
	 * Like most read calls here, takes just the basic request with no call-specific request type.
	 */
	public WearerProfileResponseDTO getWearerProfileDetails(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	/**
	 * Returns garments in their own response type, distinct from the plain garment list of
	 * getWearerGarments.
	 */
	public GarmentsForLostItemsResponseDTO getGarmentsForLostItems(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	public MUABasicResponseDTO updateWearerProfile(UpdateWearerProfileRequestDTO updateWearerProfileRequestDTO) throws ServerArchipelException;

	public DashboardResponseDTO getDashboard(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	public WearerNameResponseDTO getWearerName(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	/**
	 * One of the few reads with its own request type instead of the basic request.
	 */
	public PinResetResponseDTO getDetailsForPinReset(PinResetRequestDTO pinResetRequestDTO) throws ServerArchipelException;

	/**
	 * Needs a dedicated request, unlike the per-wearer reads that take only the basic request.
	 */
	public UniqueItemsPerGarmentResponseDTO getUniqueItemsPerGarment(UniqueItemsPerGarmentRequestDTO uniqueItemsPerGarmentRequestDTO) throws ServerArchipelException;

	/**
	 * One of two password-writing calls; this one and saveNewPassword take different request
	 * types, but both answer with the basic response.
	 */
	public MUABasicResponseDTO changeWearerPassword(ChangeWearerPasswordRequestDTO changeWearerPasswordRequestDTO) throws ServerArchipelException;

	/**
	 * Takes the basic request, whereas getPasswordComplexity below needs its own request type.
	 */
	public ChangePasswordValidationDataResponseDTO getPasswordValidationData(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	public RepairsPerWearerResponseDTO getAllGarmentRepairs(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	/**
	 * Returns a dedicated response type rather than the basic one.
	 */
	public RepairScanResponseDTO validateRepairScan(RepairScanRequestDTO repairScanRequestDTO) throws ServerArchipelException;

	/**
	 * @return the error code of the outcome ({@link ErrorCodes})
	 */
	public String createRepairFlag(CreateRepairFlagRequestDTO createRepairFlagRequestDTO) throws ServerArchipelException;

	public LostItemsHistoryPerWearerResponseDTO getLostAndFoundItemsForWearer(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	public GarmentsPerWearerResponseDTO getWearerGarments(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	/**
	 * Creates the flag and the contact in one call from one request and answers with the basic
	 * response.
	 */
	public MUABasicResponseDTO createLostItemFlagAndContact(CreateLostItemFlagAndContactRequestDTO createLostItemFlagAndContactRequestDTO) throws ServerArchipelException;

	public WearerContactInfoResponseDTO getWearerContactInfo(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;

	/**
	 * Takes a single request object per call and answers with the basic response.
	 */
	public MUABasicResponseDTO deleteLostItemFlags(DeleteLostItemRequestDTO deleteLostItemRequestDTO) throws ServerArchipelException;

	public PasswordComplexityResponseDTO getPasswordComplexity(PasswordComplexityRequestDTO passwordComplexityRequestDTO) throws ServerArchipelException;

	public MUABasicResponseDTO saveNewPassword(SaveNewPasswordRequestDTO saveNewPasswordRequestDTO) throws ServerArchipelException;

	public MUABasicResponseDTO saveNewPin(SaveNewPinRequestDTO saveNewPinRequestDTO) throws ServerArchipelException;

	/**
	 * Has its own request type, while forgottenPin below takes only the basic request.
	 */
	public MUABasicResponseDTO forgotPassword(ForgotPasswordRequestDTO forgotPasswordRequestDTO) throws ServerArchipelException;

	public MUABasicResponseDTO forgottenPin(MUABasicRequestDTO mUABasicRequestDTO) throws ServerArchipelException;
}
