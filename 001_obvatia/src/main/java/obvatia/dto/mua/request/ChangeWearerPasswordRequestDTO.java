/*
 * Carries a logged-in wearer's current and new password; the wearer ID comes from
 * MUABasicRequestDTO, so one request holds three values.
 */
package obvatia.dto.mua.request;

/**
 * A logged in wearer changes its password.
 */
public class ChangeWearerPasswordRequestDTO extends MUABasicRequestDTO {

	private String currentPassword;
	private String newPassword;

	public String getCurrentPassword() {
		return currentPassword;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
