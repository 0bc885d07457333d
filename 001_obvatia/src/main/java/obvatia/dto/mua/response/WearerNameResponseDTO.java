package obvatia.dto.mua.response;

public class WearerNameResponseDTO extends MUABasicResponseDTO {
}
