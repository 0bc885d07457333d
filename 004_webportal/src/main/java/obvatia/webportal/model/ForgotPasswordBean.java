package obvatia.webportal.model;

public class ForgotPasswordBean {

	private String email;
	private String login;

	public String getEmail() {
		return email;
	}

	public String getLogin() {
		return login;
	}

}
