package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * The user name or e-mail address of the wearer who forgot its password.
 */
public class ForgotPasswordRequestDTO implements Serializable {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
