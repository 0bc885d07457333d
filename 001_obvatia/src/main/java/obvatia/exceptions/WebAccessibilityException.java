/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class WebAccessibilityException extends Exception {

	public WebAccessibilityException() {
	}

	public WebAccessibilityException(String text) {
		super(text);
	}

}
