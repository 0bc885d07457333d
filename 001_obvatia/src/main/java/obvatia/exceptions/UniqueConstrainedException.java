package obvatia.exceptions;

public class UniqueConstrainedException extends Exception {

	public UniqueConstrainedException() {
	}

	public UniqueConstrainedException(String text) {
		super(text);
	}

}
