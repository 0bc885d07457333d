package obvatia.dto.mua.response;

public class LoginWithGarmentResponseDTO extends MUABasicResponseDTO {
}
