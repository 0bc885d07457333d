package obvatia.newprintingengine;

import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.SwingViewerContext;

import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/**
 * Creates the context of the report viewer of the print previewer: the errors of the viewer (a report that cannot be
 * read from the report server, a file that cannot be saved) are logged and shown to the user.
 */
public class SwingViewerContextFactory {

	/**
	 * @param swingReportViewer
	 *            the viewer the context belongs to
	 * @return the context
	 */
	public SwingViewerContext createSwingViewerContext(SwingReportViewer swingReportViewer) {
		return new SwingViewerContext(swingReportViewer) {
			@Override
			public void showError(Throwable error) {
				ExceptionHandler.handleWithDialog(error, ABSResourceBundle.getBundle("FrameReportServer_Res").getString("msgReportError"));
			}
		};
	}

}
