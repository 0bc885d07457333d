/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package obvatia.bl.pwb;

public class PWBException extends Exception {

	public PWBException() {
	}

	public PWBException(String text) {
		super(text);
	}

}
