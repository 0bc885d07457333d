/*
 * Empties the JSF queue of unhandled exceptions before the wrapped handler runs. Each queued error
 * is logged, and while the response can still change the user is redirected: to the login page
 * when the view expired, or to the error page with the root cause's message stored in the session.
 * The finally block removes each event from the queue in every case, so the wrapped handler sees
 * none of them.
 */
package obvatia.x.util;

import obvatia.x.menu.WebXPage;

import java.util.Iterator;

import javax.faces.FacesException;
import javax.faces.application.ViewExpiredException;
import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.event.ExceptionQueuedEvent;
import javax.faces.event.ExceptionQueuedEventContext;

/**
 * Handles the errors no bean handled: the error is logged and the user is sent to the error page (or to the login
 * page when the view expired, that is, the HTTP session ended).
 */
public class ExceptionHandlerWrapperWebX extends ExceptionHandlerWrapper {

	/** session attribute with the message the error page shows after the redirect */
	public static final String ERROR_MESSAGE = "errorMessage";

	private static final Logger logger = new Logger(ExceptionHandlerWrapperWebX.class);

	public ExceptionHandlerWrapperWebX(ExceptionHandler wrapped) {
		super(wrapped);
	}

	@Override
	public void handle() throws FacesException {
		Iterator<ExceptionQueuedEvent> events = getUnhandledExceptionQueuedEvents().iterator();
		while (events.hasNext()) {
			ExceptionQueuedEventContext eventContext = events.next().getContext();
			Throwable throwable = eventContext.getException();
			FacesContext facesContext = FacesContext.getCurrentInstance();
			try {
				// A completed response cannot be redirected, so the error is only logged; the
				// continue still runs the finally block that removes the event.
				if (facesContext.getResponseComplete()) {
					logger.error("Unhandled error after the response was completed", throwable);
					continue;
				}
				if (facesContext.getExternalContext().isResponseCommitted()) {
					logger.error("Unhandled error after the response was sent", throwable);
				} else if (findCause(throwable, ViewExpiredException.class) != null) {
					logger.info("View expired: " + throwable.getMessage());
					UtilNavigation.navigateToPageRedirect(WebXPage.LOGIN);
				} else {
					Throwable root = rootCause(throwable);
					obvatia.util.ExceptionHandler.handleWithLogOnly(throwable, "Unhandled error");
					facesContext.getExternalContext().getSessionMap().put(ERROR_MESSAGE,
							root.getMessage() != null ? root.getMessage() : root.getClass().getName());
					UtilNavigation.navigateToPageRedirect(WebXPage.GENERIC_ERROR_PAGE);
				}
			} finally {
				events.remove();
			}
		}
		getWrapped().handle();
	}

	private static Throwable findCause(Throwable throwable, Class<? extends Throwable> type) {
		for (Throwable t = throwable; t != null; t = t.getCause()) {
			if (type.isInstance(t)) {
				return t;
			}
		}
		return null;
	}

	private static Throwable rootCause(Throwable throwable) {
		Throwable root = throwable;
		// Stops at a cause that refers to itself, which would otherwise loop forever.
		while (root.getCause() != null && root.getCause() != root) {
			root = root.getCause();
		}
		return root;
	}
}
