package obvatia.dto.mua.response;

/**
 * The wearer a garment login found; whether it still has to enter its PIN ({@code checkWearerPin}).
 */
public class LoginWithGarmentResponseDTO extends MUABasicResponseDTO {

	private long wearerID;
	private boolean pinRequired;

	public long getWearerID() {
		return wearerID;
	}

	public void setWearerID(long wearerID) {
		this.wearerID = wearerID;
	}

	public boolean isPinRequired() {
		return pinRequired;
	}

	public void setPinRequired(boolean pinRequired) {
		this.pinRequired = pinRequired;
	}
}
