package obvatia.x.util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Handles the errors of printing a report: the error is logged and the user is told, with the given severity, that
 * the report could not be made, and why when the report server cannot be reached.
 */
public class ReportServerExceptionHandler {

	private ReportServerExceptionHandler() {
	}

	public static void handleException(Exception exception, FacesMessage.Severity severity) {
		obvatia.util.ExceptionHandler.handleWithLogOnly(exception, "Report failed");
		String summary = UtilResources.translate("WebClientX_General_Res", "report.error");
		String detail = isReportServerUnreachable(exception)
				? UtilResources.translate("WebClientX_General_Res", "report.error.serverUnreachable")
				: exception.getMessage();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null) {
			facesContext.addMessage(null, new FacesMessage(severity, summary, detail));
		}
	}

	private static boolean isReportServerUnreachable(Throwable exception) {
		for (Throwable t = exception; t != null; t = t.getCause()) {
			if (t instanceof ConnectException || t instanceof UnknownHostException
					|| t instanceof SocketTimeoutException) {
				return true;
			}
		}
		return false;
	}
}
