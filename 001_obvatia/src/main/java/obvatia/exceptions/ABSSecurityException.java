/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class ABSSecurityException extends Exception {

	public ABSSecurityException() {
	}

	public ABSSecurityException(String text) {
		super(text);
	}

}
