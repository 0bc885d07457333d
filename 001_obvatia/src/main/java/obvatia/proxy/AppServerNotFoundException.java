package obvatia.proxy;

/**
 * None of the configured application servers could be reached.
 */
public class AppServerNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppServerNotFoundException(String message) {
		super(message);
	}
}
