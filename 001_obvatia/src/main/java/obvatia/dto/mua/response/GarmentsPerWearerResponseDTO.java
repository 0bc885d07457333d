package obvatia.dto.mua.response;

public class GarmentsPerWearerResponseDTO extends MUABasicResponseDTO {
}
