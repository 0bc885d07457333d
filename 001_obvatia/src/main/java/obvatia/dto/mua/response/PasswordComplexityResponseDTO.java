package obvatia.dto.mua.response;

/**
 * The rules a new password has to meet, for the page of the link in a forgot password mail.
 */
public class PasswordComplexityResponseDTO extends ChangePasswordValidationDataResponseDTO {

}
