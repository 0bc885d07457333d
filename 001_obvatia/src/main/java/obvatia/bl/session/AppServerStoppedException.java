package obvatia.bl.session;

/**
 * The application server is shutting down and takes no more calls.
 */
public class AppServerStoppedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppServerStoppedException(String message) {
		super(message);
	}
}
