package obvatia.dto.mua.response;

public class WearerProfileResponseDTO extends MUABasicResponseDTO {
}
