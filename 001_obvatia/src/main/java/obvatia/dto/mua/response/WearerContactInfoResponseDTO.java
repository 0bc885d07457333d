package obvatia.dto.mua.response;

public class WearerContactInfoResponseDTO extends MUABasicResponseDTO {
}
