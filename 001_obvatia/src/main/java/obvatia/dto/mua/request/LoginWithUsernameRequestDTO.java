package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * Login with the wearer's user name or e-mail address and password.
 */
public class LoginWithUsernameRequestDTO implements Serializable {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
