/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class ChangePasswordException extends Exception {

	public ChangePasswordException() {
	}

	public ChangePasswordException(String text) {
		super(text);
	}

}
