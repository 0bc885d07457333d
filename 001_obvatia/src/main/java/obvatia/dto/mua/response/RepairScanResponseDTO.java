package obvatia.dto.mua.response;

public class RepairScanResponseDTO extends MUABasicResponseDTO {
}
