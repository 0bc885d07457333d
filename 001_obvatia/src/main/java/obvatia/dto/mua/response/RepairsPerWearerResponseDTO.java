package obvatia.dto.mua.response;

public class RepairsPerWearerResponseDTO extends MUABasicResponseDTO {
}
