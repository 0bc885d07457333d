package obvatia.dto.mua.response;

public class PinResetResponseDTO extends MUABasicResponseDTO {
}
