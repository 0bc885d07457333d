/*
 * Unchecked exception marking a cancelled process, with an optional message.
 */
package obvatia.util;

public class ProcessCancelledException extends RuntimeException {

	public ProcessCancelledException() {
	}

	public ProcessCancelledException(String text) {
		super(text);
	}

}
