package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * The new PIN for the token of the link in a forgotten PIN mail.
 */
public class SaveNewPinRequestDTO implements Serializable {

	private String token;
	private String pin;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
