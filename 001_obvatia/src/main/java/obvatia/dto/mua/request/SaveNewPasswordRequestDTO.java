package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * The new password for the token of the link in a forgot password mail.
 */
public class SaveNewPasswordRequestDTO implements Serializable {

	private String token;
	private String newPassword;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
