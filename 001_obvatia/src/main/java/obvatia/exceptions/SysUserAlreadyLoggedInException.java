/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class SysUserAlreadyLoggedInException extends Exception {

	public SysUserAlreadyLoggedInException() {
	}

	public SysUserAlreadyLoggedInException(String text) {
		super(text);
	}

}
