package obvatia.dto.mua.response;

public class ChangePasswordValidationDataResponseDTO extends MUABasicResponseDTO {
}
