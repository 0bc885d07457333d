package obvatia.exceptions;

/**
 * Raised by the application server when saving an object would break a unique
 * constraint, e.g. a number that another object already has.
 */
public class UniqueConstrainedException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public UniqueConstrainedException() {
	}

	public UniqueConstrainedException(String text) {
		super(text);
	}

}
