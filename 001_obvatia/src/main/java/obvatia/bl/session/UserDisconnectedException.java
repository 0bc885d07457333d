package obvatia.bl.session;

/**
 * The session a call names is no longer known to the application server.
 */
public class UserDisconnectedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserDisconnectedException(String message) {
		super(message);
	}
}
