package obvatia.dto.mua.response;

/**
 * Whose PIN the token of a forgotten PIN mail resets, and how many digits the new PIN has.
 */
public class PinResetResponseDTO extends MUABasicResponseDTO {

	private String wearerName;
	private int pinLength;

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public int getPinLength() {
		return pinLength;
	}

	public void setPinLength(int pinLength) {
		this.pinLength = pinLength;
	}
}
