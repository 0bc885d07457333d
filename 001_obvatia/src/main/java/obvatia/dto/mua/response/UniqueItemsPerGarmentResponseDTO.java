package obvatia.dto.mua.response;

public class UniqueItemsPerGarmentResponseDTO extends MUABasicResponseDTO {
}
