package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * The token of the link in a forgotten PIN mail.
 */
public class PinResetRequestDTO implements Serializable {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
