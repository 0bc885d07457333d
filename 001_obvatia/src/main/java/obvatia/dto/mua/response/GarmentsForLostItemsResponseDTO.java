package obvatia.dto.mua.response;

public class GarmentsForLostItemsResponseDTO extends MUABasicResponseDTO {
}
