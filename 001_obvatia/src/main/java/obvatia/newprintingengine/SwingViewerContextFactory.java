package obvatia.newprintingengine;

import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.SwingViewerContext;

public class SwingViewerContextFactory {

	public SwingViewerContext createSwingViewerContext(SwingReportViewer swingReportViewer) {
		throw new UnsupportedOperationException("createSwingViewerContext");
	}

}
