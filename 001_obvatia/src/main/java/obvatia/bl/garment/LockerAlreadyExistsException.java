package obvatia.bl.garment;

import obvatia.exceptions.ServerArchipelException;

/**
 * Raised by the application server when a wearer employment gets a locker that
 * another wearer employment already uses.
 */
public class LockerAlreadyExistsException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public LockerAlreadyExistsException() {
	}

	public LockerAlreadyExistsException(String text) {
		super(text);
	}

}
