/*
 * Checked exception holding only an optional message; it adds no state.
 */
package obvatia.newprintingengine.exceptions;

public class PathIncorrectException extends Exception {

	public PathIncorrectException() {
	}

	public PathIncorrectException(String text) {
		super(text);
	}

}
