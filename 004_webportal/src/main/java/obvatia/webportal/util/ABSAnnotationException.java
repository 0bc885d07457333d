/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package obvatia.webportal.util;

public class ABSAnnotationException extends Exception {

	public ABSAnnotationException() {
	}

	public ABSAnnotationException(String text) {
		super(text);
	}

}
