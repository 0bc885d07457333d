package obvatia.dto.mua.response;

/**
 * The name the top bar shows.
 */
public class WearerNameResponseDTO extends MUABasicResponseDTO {

	private String wearerName;

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}
}
