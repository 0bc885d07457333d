package obvatia.dto.mua.request;

/**
 * The PIN a wearer enters after a login with a garment, when the customer asks for two-factor authentication.
 */
public class CheckPinRequestDTO extends MUABasicRequestDTO {

	private String pin;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
