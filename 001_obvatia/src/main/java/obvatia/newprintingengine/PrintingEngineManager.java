package obvatia.newprintingengine;

import com.inet.viewer.SwingReportView;

public class PrintingEngineManager {

	public static final PrintingEngineManager INSTANCE = new PrintingEngineManager();

	/** connect time-out towards the report servers, in milliseconds */
	private int reportServerTimeOut = 5000;
	private SwingViewerContextFactory swingViewerContextfactory;
	private boolean closePreviewAfterPrint;

	public static PrintingEngineManager getInstance() {
		return INSTANCE;
	}

	public int getReportServerTimeOut() {
		return reportServerTimeOut;
	}

	public SwingViewerContextFactory getSwingViewerContextfactory() {
		return swingViewerContextfactory;
	}

	public boolean isClosePreviewAfterPrint() {
		return closePreviewAfterPrint;
	}

	public void printView(ReportEngineNew reportEngineNew, SwingReportView swingReportView, boolean flag) {
		// TODO
	}

	public void printView(ReportEngineNew reportEngineNew, SwingReportView swingReportView) {
		// TODO
	}

	public String getURL(ReportEngineNew reportEngineNew, String text) {
		throw new UnsupportedOperationException("getURL");
	}

	public String getSQL(ReportEngineNew reportEngineNew) {
		throw new UnsupportedOperationException("getSQL");
	}

	/**
	 * The user closed the print window without printing.
	 */
	public static class NoDocumentPrintedFromPrintWindowException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public NoDocumentPrintedFromPrintWindowException(String message) {
			super(message);
		}
	}

}
