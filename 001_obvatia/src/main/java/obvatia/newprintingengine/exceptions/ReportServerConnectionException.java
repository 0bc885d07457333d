/*
 * Checked exception holding only an optional message passed to Exception.
 */
package obvatia.newprintingengine.exceptions;

public class ReportServerConnectionException extends Exception {

	public ReportServerConnectionException() {
	}

	public ReportServerConnectionException(String text) {
		super(text);
	}

}
