package obvatia.webportal.model;

import java.io.Serializable;

import javax.enterprise.context.RequestScoped;
import javax.inject.Named;

/**
 * The data entered on the forgot password page: the login name and the e-mail address of the web user.
 */
@Named
@RequestScoped
public class ForgotPasswordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String email = "";
	private String login = "";

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

}
