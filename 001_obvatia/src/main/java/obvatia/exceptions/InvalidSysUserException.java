/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class InvalidSysUserException extends Exception {

	public InvalidSysUserException() {
	}

	public InvalidSysUserException(String text) {
		super(text);
	}

}
