/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class SysUserLockedOutException extends Exception {

	public SysUserLockedOutException() {
	}

	public SysUserLockedOutException(String text) {
		super(text);
	}

}
