package obvatia.x.util;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;

import org.primefaces.PrimeFaces;

/**
 * Builds the URLs of the i-net Clear Reports report server for the reports of the x web applications and shows the
 * reports in the browser.
 */
public class ReportUtils {

	public static final int VIEW_RPT_USE_PDF = 2;
	public static final int VIEW_RPT_USE_VIEWER = 3;
	public static final int VIEW_OPTION_EXPORT_TO_CSV = 4;
	public static final int VIEW_OPTION_EXPORT_TO_XLS = 5;

	/** the report of a client delivery note */
	public static final String CLIENT_DELIVERY_NOTE_REPORT = "ClientDeliveryNote.rpt";

	private static final Logger logger = new Logger(ReportUtils.class);

	private ReportUtils() {
	}

	/**
	 * Builds the report server URL of the client delivery note report of a note.
	 *
	 * @param viewOption how the report is produced, one of the <code>VIEW_*</code> constants
	 * @param languageID the language the report is printed in
	 * @param clientDeliveryNoteID the client delivery note
	 * @return the URL that produces the report
	 * @throws Exception when no report server is available
	 */
	public static String setReportURLForCDN(int viewOption, long languageID, long clientDeliveryNoteID)
			throws Exception {
		ReportEngineNew ren = new ReportEngineNew(CLIENT_DELIVERY_NOTE_REPORT);
		ren.setParameter("{?PARAM_LANGUAGE_ID}", String.valueOf(languageID));
		ren.setParameter("{?PARAM_CLIENTDELIVERYNOTE_ID}", String.valueOf(clientDeliveryNoteID));
		ren.setLocale(UtilResources.getCurrentLocale());
		return getURL(ren, viewOption);
	}

	/**
	 * Shows a report as PDF in a new browser window.
	 *
	 * @param ren the report with its parameters
	 * @throws Exception when no report server is available
	 */
	public static void printReport(ReportEngineNew ren) throws Exception {
		printReport(ren, VIEW_RPT_USE_PDF);
	}

	/**
	 * Shows a report in a new browser window.
	 *
	 * @param ren the report with its parameters
	 * @param viewOption how the report is produced, one of the <code>VIEW_*</code> constants
	 * @throws Exception when no report server is available
	 */
	public static void printReport(ReportEngineNew ren, int viewOption) throws Exception {
		ren.setLocale(UtilResources.getCurrentLocale());
		String url = getURL(ren, viewOption);
		String reportFileName = ren.getReportFileName();
		if (reportFileName != null && !reportFileName.isEmpty()) {
			url += "&title=" + reportFileName.split("\\.")[0];
		}
		logger.debug("Opening report window for: " + url);
		PrimeFaces.current().executeScript("window.open('" + url.replace("'", "%27") + "');");
	}

	private static String getURL(ReportEngineNew ren, int viewOption) {
		useReportServerOfWorkstation(ren);
		return PrintingEngineManager.getInstance().getURL(ren, getExtension(viewOption));
	}

	/**
	 * A report without report server is rendered by the first active server of the report server cluster of the
	 * workstation the user logged in at (HTTP session attribute <code>workstation</code>); without one the printing
	 * engine looks for a server itself.
	 */
	private static void useReportServerOfWorkstation(ReportEngineNew ren) {
		if (ren.getReportServer() != null) {
			return;
		}
		Object workstation = Utils.getHttpSessionAttr("workstation");
		ReportServerCluster cluster = workstation instanceof Workstation
				? ((Workstation) workstation).getReportServerCluster() : null;
		if (cluster == null || !cluster.isActive() || cluster.getAllReportServers() == null) {
			return;
		}
		cluster.getAllReportServers().stream().filter(ReportServer::isActive).findFirst()
				.ifPresent(ren::setReportServer);
	}

	private static String getExtension(int viewOption) {
		switch (viewOption) {
		case VIEW_RPT_USE_VIEWER:
			return "html";
		case VIEW_OPTION_EXPORT_TO_CSV:
			return "csv";
		case VIEW_OPTION_EXPORT_TO_XLS:
			return "xls";
		case VIEW_RPT_USE_PDF:
		default:
			return "pdf";
		}
	}
}
