/*
 * Holds a wearer's phone number and e-mail address as plain strings, next to the error code every
 * MUABasicResponseDTO carries.
 */
package obvatia.dto.mua.response;

/**
 * How the wearer can be contacted.
 */
public class WearerContactInfoResponseDTO extends MUABasicResponseDTO {

	private String phoneNumber;
	private String email;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
