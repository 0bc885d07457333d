package obvatia.dto.mua.response;

public class DashboardResponseDTO extends MUABasicResponseDTO {
}
