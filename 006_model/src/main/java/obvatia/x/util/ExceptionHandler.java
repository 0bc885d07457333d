package obvatia.x.util;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Handles the errors the beans of the x web applications catch: the error is logged (log4j and the error log file of
 * the application) and shown to the user as a general error message of the current page.
 */
public class ExceptionHandler {

	private ExceptionHandler() {
	}

	/**
	 * Logs the error and shows the given message to the user.
	 *
	 * @param message what went wrong, in words; when empty the message of the error is shown
	 * @param exception the error
	 */
	public static void handleException(String message, Throwable exception) {
		String text = message != null && !message.trim().isEmpty() ? message : describe(exception);
		obvatia.util.ExceptionHandler.handleWithLogOnly(exception, text);
		addErrorMessage(text);
	}

	/**
	 * Logs the error and shows its message to the user.
	 *
	 * @param exception the error
	 */
	public static void handleException(Throwable exception) {
		handleException(null, exception);
	}

	private static String describe(Throwable exception) {
		if (exception == null) {
			return UtilResources.translate("WebClientX_General_Res", "error.general");
		}
		Throwable cause = exception;
		while ((cause.getMessage() == null || cause.getMessage().trim().isEmpty()) && cause.getCause() != null) {
			cause = cause.getCause();
		}
		String text = cause.getMessage();
		return text != null && !text.trim().isEmpty() ? text : cause.getClass().getSimpleName();
	}

	private static void addErrorMessage(String text) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null || facesContext.getResponseComplete()) {
			return;
		}
		facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, text, null));
	}
}
