package obvatia.dto.mua.response;

public class PasswordComplexityResponseDTO extends MUABasicResponseDTO {
}
