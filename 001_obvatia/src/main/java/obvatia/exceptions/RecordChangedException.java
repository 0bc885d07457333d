/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class RecordChangedException extends Exception {

	public RecordChangedException() {
	}

	public RecordChangedException(String text) {
		super(text);
	}

}
