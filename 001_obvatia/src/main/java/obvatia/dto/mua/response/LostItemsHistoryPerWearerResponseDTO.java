package obvatia.dto.mua.response;

public class LostItemsHistoryPerWearerResponseDTO extends MUABasicResponseDTO {
}
