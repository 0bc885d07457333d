/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class LicenseException extends Exception {

	public LicenseException() {
	}

	public LicenseException(String text) {
		super(text);
	}

}
