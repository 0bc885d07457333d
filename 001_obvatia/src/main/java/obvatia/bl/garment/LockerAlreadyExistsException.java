package obvatia.bl.garment;

public class LockerAlreadyExistsException extends Exception {

	public LockerAlreadyExistsException() {
	}

	public LockerAlreadyExistsException(String text) {
		super(text);
	}

}
