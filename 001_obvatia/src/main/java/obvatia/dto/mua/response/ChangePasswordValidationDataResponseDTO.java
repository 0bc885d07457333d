/*
 * Carries a password policy as one minimum length and three requirement flags, alongside the error
 * code inherited from MUABasicResponseDTO.
 */
package obvatia.dto.mua.response;

/**
 * The rules a new password has to meet.
 */
public class ChangePasswordValidationDataResponseDTO extends MUABasicResponseDTO {

	/**
	 * The length defaults to 0, which on its own sets no lower bound.
	 */
	private int minimumLength;
	/**
	 * Each flag left unset reads false, so that kind of character is not demanded.
	 */
	private boolean uppercaseRequired;
	private boolean digitRequired;
	private boolean specialCharacterRequired;

	public int getMinimumLength() {
		return minimumLength;
	}

	public void setMinimumLength(int minimumLength) {
		this.minimumLength = minimumLength;
	}

	public boolean isUppercaseRequired() {
		return uppercaseRequired;
	}

	public void setUppercaseRequired(boolean uppercaseRequired) {
		this.uppercaseRequired = uppercaseRequired;
	}

	public boolean isDigitRequired() {
		return digitRequired;
	}

	public void setDigitRequired(boolean digitRequired) {
		this.digitRequired = digitRequired;
	}

	public boolean isSpecialCharacterRequired() {
		return specialCharacterRequired;
	}

	public void setSpecialCharacterRequired(boolean specialCharacterRequired) {
		this.specialCharacterRequired = specialCharacterRequired;
	}
}
