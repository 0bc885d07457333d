package obvatia.residential.util;

import obvatia.residential.menu.WebPageResidential;
import obvatia.x.util.Logger;
import obvatia.x.util.UtilNavigation;

import java.util.Iterator;

import javax.faces.FacesException;
import javax.faces.application.ViewExpiredException;
import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.event.ExceptionQueuedEvent;
import javax.faces.event.ExceptionQueuedEventContext;
import javax.servlet.http.HttpSession;

/**
 * Handles the exceptions no bean of the residential delivery handled itself: an expired view sends the user to the
 * login page (or, when still logged in, back to the scan page); any other error is logged and the generic error page
 * is shown with its message (session attribute <code>errorMessage</code>).
 */
public class ExceptionHandlerWrapperWebResidentialDelivery extends ExceptionHandlerWrapper {

	/** session attribute with the message of the last unhandled error, shown by the error page */
	public static final String SESSION_ERROR_MESSAGE = "errorMessage";

	private final Logger logger = new Logger(getClass());

	public ExceptionHandlerWrapperWebResidentialDelivery(ExceptionHandler exceptionHandler) {
		super(exceptionHandler);
	}

	@Override
	public void handle() throws FacesException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Iterator<ExceptionQueuedEvent> events = getUnhandledExceptionQueuedEvents().iterator();
		while (events.hasNext()) {
			ExceptionQueuedEvent event = events.next();
			Throwable exception = ((ExceptionQueuedEventContext) event.getSource()).getException();
			if (facesContext == null || facesContext.getResponseComplete()) {
				// nothing can be shown any more: leave the error to the default handling
				continue;
			}
			try {
				if (isViewExpired(exception)) {
					handleViewExpired(facesContext);
				} else {
					handleError(facesContext, exception);
				}
			} finally {
				events.remove();
			}
		}
		getWrapped().handle();
	}

	private static boolean isViewExpired(Throwable exception) {
		for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
			if (cause instanceof ViewExpiredException) {
				return true;
			}
		}
		return false;
	}

	private void handleViewExpired(FacesContext facesContext) {
		HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
		boolean loggedIn = session != null && session.getAttribute("systemuser") != null
				&& session.getAttribute("workstation") != null;
		logger.info("View expired, going to the " + (loggedIn ? "scan" : "login") + " page");
		UtilNavigation.navigateToPageRedirect(loggedIn ? WebPageResidential.RESIDENTIAL_DELIVERY : WebPageResidential.LOGIN);
	}

	private void handleError(FacesContext facesContext, Throwable exception) {
		Throwable root = exception;
		while (root.getCause() != null && (root instanceof FacesException || root.getMessage() == null)) {
			root = root.getCause();
		}
		obvatia.util.ExceptionHandler.handleWithLogOnly(exception, "Unhandled error in the residential delivery: "
				+ root.getMessage());
		HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(true);
		session.setAttribute(SESSION_ERROR_MESSAGE,
				root.getMessage() != null ? root.getMessage() : root.getClass().getSimpleName());
		UtilNavigation.navigateToPageRedirect(WebPageResidential.GENERIC_ERROR_PAGE);
	}
}
