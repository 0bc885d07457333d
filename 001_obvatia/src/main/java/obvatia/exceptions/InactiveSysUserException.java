/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class InactiveSysUserException extends Exception {

	public InactiveSysUserException() {
	}

	public InactiveSysUserException(String text) {
		super(text);
	}

}
