/*
 * A checked exception that carries only an optional message and adds no state.
 */
package obvatia.exceptions;

public class InvalidWorkstationException extends Exception {

	public InvalidWorkstationException() {
	}

	public InvalidWorkstationException(String text) {
		super(text);
	}

}
