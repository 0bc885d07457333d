package obvatia.newprintingengine;

import com.inet.viewer.ReportView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import obvatia.bl.applicationaccess.ReportServer;

/**
 * One report of the ABSPrinting engine: the report file (<code>*.rpt</code>) on the i-net Clear Reports report
 * server, the values of its prompts, the language it is printed in and, once it is shown or printed, the report server
 * that renders it, the printer it goes to and the view of the previewer that shows it.
 * <p>
 * The URL of the report on the report server is built by {@link PrintingEngineManager#getURL(ReportEngineNew, String)}.
 */
public class ReportEngineNew {

	private final String reportFileName;
	/** The prompt values by prompt name (for instance <code>{?PARAM_CUSTOMER_ID}</code>), in the order they were set. */
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private Locale locale;
	private ReportServer reportServer;
	private String printerName;
	private ReportView reportView;
	/** The URL the previewer reads, built on first use. */
	private String reportURL;

	/**
	 * @param reportFileName
	 *            the report file on the report server, for instance <code>Invoice.rpt</code>
	 */
	public ReportEngineNew(String reportFileName) {
		this.reportFileName = reportFileName;
	}

	public String getReportFileName() {
		return reportFileName;
	}

	/**
	 * Sets the value of a prompt of the report; a <code>null</code> value is passed as an empty value.
	 *
	 * @param name
	 *            the prompt, as the report names it (<code>{?PARAM_CUSTOMER_ID}</code>)
	 * @param value
	 *            the value
	 */
	public void setParameter(String name, String value) {
		parameters.put(name, value == null ? "" : value);
		reportURL = null;
	}

	/**
	 * @return the prompt values by prompt name, in the order they were set
	 */
	public Map<String, String> getParameters() {
		return Collections.unmodifiableMap(parameters);
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
		reportURL = null;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * @return the report server that renders the report, <code>null</code> as long as no URL has been built
	 */
	public ReportServer getReportServer() {
		return reportServer;
	}

	public void setReportServer(ReportServer reportServer) {
		this.reportServer = reportServer;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public ReportView getReportView() {
		return reportView;
	}

	public void setReportView(ReportView reportView) {
		this.reportView = reportView;
	}

	/**
	 * The URL the report viewer reads the report from; built by the {@link PrintingEngineManager} on the first call
	 * and again after a prompt or the locale has changed.
	 *
	 * @return the URL of the report on an available report server
	 */
	public String getReportURL() {
		if (reportURL == null) {
			reportURL = PrintingEngineManager.getInstance().getURL(this, null);
		}
		return reportURL;
	}

}
