package obvatia.newprintingengine;

import com.inet.viewer.SwingReportView;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.session.IAppServer;
import obvatia.newprintingengine.exceptions.ReportServerConnectionException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import org.apache.log4j.Logger;

/**
 * The ABSPrinting engine: finds an available i-net Clear Reports report server, builds the URLs of reports on it and
 * prints reports.
 * <p>
 * The report servers are the ones set with {@link #setReportServers(List)}, else the active servers of the default
 * report server cluster of the connected application server. A server is available when its HTTP port accepts a
 * connection within {@link #getReportServerTimeOut()} milliseconds.
 * <p>
 * A report is printed as the PDF that the report server renders, through <code>javax.print</code> on the print
 * service of the chosen printer.
 */
public class PrintingEngineManager {

	private static final Logger logger = Logger.getLogger(PrintingEngineManager.class);

	public static final PrintingEngineManager INSTANCE = new PrintingEngineManager();


	/** connect time-out towards the report servers, in milliseconds */
	private int reportServerTimeOut = 5000;
	private SwingViewerContextFactory swingViewerContextfactory = new SwingViewerContextFactory();
	private boolean closePreviewAfterPrint;
	/** The report servers set by the program; empty to ask the application server. */
	private final List<ReportServer> reportServers = new CopyOnWriteArrayList<ReportServer>();

	public static PrintingEngineManager getInstance() {
		return INSTANCE;
	}

	public int getReportServerTimeOut() {
		return reportServerTimeOut;
	}

	public SwingViewerContextFactory getSwingViewerContextfactory() {
		return swingViewerContextfactory;
	}

	/**
	 * @return whether the previewer closes a report once it has been printed
	 */
	public boolean isClosePreviewAfterPrint() {
		return closePreviewAfterPrint;
	}

	public void setClosePreviewAfterPrint(boolean closePreviewAfterPrint) {
		this.closePreviewAfterPrint = closePreviewAfterPrint;
	}

	/**
	 * Sets the report servers to use, in order of preference (for instance the one of the configuration file);
	 * <code>null</code> or an empty list to use those of the application server.
	 */
	public void setReportServers(List<ReportServer> servers) {
		reportServers.clear();
		if (servers != null) {
			reportServers.addAll(servers);
		}
	}

	/**
	 * Finds the report server that renders the reports: the first active server that answers.
	 *
	 * @return the report server
	 * @throws IllegalStateException
	 *             when no report server is known or none answers
	 */
	private ReportServer getAvailableReportServer() {
		List<ReportServer> candidates = reportServers.isEmpty() ? getReportServersOfAppServer() : reportServers;
		StringBuilder tried = new StringBuilder();
		for (ReportServer server : candidates) {
			if (server.isActive()) {
				if (isAlive(server)) {
					return server;
				}
				tried.append(' ').append(server.getHostName()).append(':').append(server.getPortNumber());
			}
		}
		throw new IllegalStateException(candidates.isEmpty() ? "No report server is defined"
				: "No report server answers (tried" + tried + ")");
	}

	/**
	 * The active report servers of the default, active report server cluster of the connected application server.
	 */
	private List<ReportServer> getReportServersOfAppServer() {
		List<ReportServer> servers = new ArrayList<ReportServer>();
		ProxyAppServer proxy = ProxyAppServer.getInstance();
		if (proxy.getServerName() == null) {
			return servers;
		}
		IAppServer appServer = ProxyAppServer.createProxy(IAppServer.class, proxy,
				proxy.getUserSession() == null ? null : proxy.getUserSession().getSessionUUID());
		Map<?, ?> clusters = appServer.buildListOfReportServers();
		if (clusters != null) {
			for (Object o : clusters.values()) {
				ReportServerCluster cluster = (ReportServerCluster) o;
				if (cluster.isDefaultServerCluster() && cluster.isActive() && cluster.getAllReportServers() != null) {
					servers.addAll(cluster.getAllReportServers());
				}
			}
		}
		return servers;
	}

	private boolean isAlive(ReportServer server) {
		try {
			URLConnection connection = new URL("http://" + server.getHostName() + ":" + server.getPortNumber() + "/").openConnection();
			connection.setConnectTimeout(reportServerTimeOut);
			connection.connect();
			if (connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			}
			return true;
		} catch (IOException e) {
			logger.info("Report server " + server.getHostName() + ":" + server.getPortNumber() + " does not answer: " + e);
			return false;
		}
	}

	/**
	 * Builds the URL of a report on the report server of the report, or on an available one when the report has none
	 * yet or its server no longer answers: <code>http://host:port/?report=File.rpt&amp;promptNAME=value...</code>
	 * with the prompts without their <code>{?</code> <code>}</code>, the locale and the export format.
	 *
	 * @param ren
	 *            the report
	 * @param exportFormat
	 *            the format the server renders the report in (<code>pdf</code>, <code>html</code>, <code>csv</code>,
	 *            <code>xls</code>), <code>null</code> for the report viewer
	 * @return the URL
	 * @throws IllegalStateException
	 *             when no report server answers
	 */
	public String getURL(ReportEngineNew ren, String exportFormat) {
		ReportServer server = ren.getReportServer();
		if (server == null || !isAlive(server)) {
			server = getAvailableReportServer();
			ren.setReportServer(server);
		}
		StringBuilder url = new StringBuilder("http://").append(server.getHostName()).append(':').append(server.getPortNumber())
				.append("/?report=").append(encode(ren.getReportFileName()));
		for (Map.Entry<String, String> parameter : ren.getParameters().entrySet()) {
			url.append("&prompt").append(encode(getPromptName(parameter.getKey()))).append('=').append(encode(parameter.getValue()));
		}
		if (ren.getLocale() != null) {
			url.append("&locale=").append(encode(ren.getLocale().toString()));
		}
		if (exportFormat != null && !exportFormat.isEmpty()) {
			url.append("&export_fmt=").append(encode(exportFormat));
		}
		return url.toString();
	}

	/** <code>{?PARAM_CUSTOMER_ID}</code> becomes <code>PARAM_CUSTOMER_ID</code>. */
	private static String getPromptName(String parameter) {
		String name = parameter.trim();
		if (name.startsWith("{?") && name.endsWith("}")) {
			name = name.substring(2, name.length() - 1);
		}
		return name;
	}

	private static String encode(String text) {
		return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
	}

	/**
	 * The SQL statement that selects the data of a report with its parameters, as its report server builds it (the
	 * report URL with the export format <code>sql</code>, see {@link #getURL(ReportEngineNew, String)}). The web
	 * portal asks with it whether a report has data before it shows the report.
	 *
	 * @param reportEngineNew
	 *            the report
	 * @return the SQL statement
	 * @throws ReportServerConnectionException
	 *             when no report server answers
	 */
	public String getSQL(ReportEngineNew reportEngineNew) throws ReportServerConnectionException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(getURL(reportEngineNew, "sql")).openConnection();
			connection.setConnectTimeout(reportServerTimeOut);
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				connection.disconnect();
			}
		} catch (IOException | IllegalStateException e) {
			throw new ReportServerConnectionException("The report server does not give the SQL of report "
					+ reportEngineNew.getReportFileName() + ": " + e.getMessage());
		}
	}

	/**
	 * Prints a report shown in the previewer, after asking the user for the printer and the number of copies.
	 *
	 * @see #printView(ReportEngineNew, SwingReportView, boolean)
	 */
	public void printView(ReportEngineNew reportEngineNew, SwingReportView swingReportView) {
		printView(reportEngineNew, swingReportView, false);
	}

	/**
	 * Prints a report shown in the previewer: the report server renders it as PDF, and the PDF goes to the print service
	 * of the printer through <code>javax.print</code>. Unless printing silently, the user first chooses the printer and
	 * the number of copies in the print window; on a machine without a display the report is printed silently.
	 *
	 * @param reportEngineNew
	 *            the report
	 * @param swingReportView
	 *            the view that shows it
	 * @param silent
	 *            <code>true</code> to print one copy on the printer of the report without asking
	 * @throws NoDocumentPrintedFromPrintWindowException
	 *             when there is no report or the user closed the print window without printing
	 * @throws IllegalStateException
	 *             when the printer is unknown or printing fails
	 */
	public void printView(ReportEngineNew reportEngineNew, SwingReportView swingReportView, boolean silent) {
		if (reportEngineNew == null || swingReportView == null) {
			throw new NoDocumentPrintedFromPrintWindowException("There is no report to print");
		}
		String printer = reportEngineNew.getPrinterName();
		if (printer == null) {
			PrintService service = PrintServiceLookup.lookupDefaultPrintService();
			if (service == null) {
				throw new IllegalStateException("No printer is defined to print " + reportEngineNew.getReportFileName());
			}
			printer = service.getName();
		}
		int copies = 1;
		if (!silent && !GraphicsEnvironment.isHeadless()) {
			Object[] choice = askPrinterAndCopies(printer);
			printer = (String) choice[0];
			copies = (Integer) choice[1];
		}
		PrintService service = null;
		for (PrintService candidate : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (candidate.getName().equals(printer)) {
				service = candidate;
			}
		}
		if (service == null) {
			throw new IllegalStateException("Printer " + printer + " is unknown");
		}
		reportEngineNew.setPrinterName(printer);
		String url = getURL(reportEngineNew, "pdf");
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(reportServerTimeOut);
			connection.setReadTimeout(120000);
			byte[] document;
			try (InputStream in = connection.getInputStream()) {
				document = in.readAllBytes();
			}
			PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
			attributes.add(new Copies(copies));
			attributes.add(new JobName(reportEngineNew.getReportFileName(), null));
			service.createPrintJob().print(new SimpleDoc(document, DocFlavor.BYTE_ARRAY.PDF, null), attributes);
			logger.info("Printed " + reportEngineNew.getReportFileName() + " (" + copies + " copies) on " + printer);
		} catch (IOException | PrintException e) {
			throw new IllegalStateException("Printing " + reportEngineNew.getReportFileName() + " on " + printer + " failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Shows the print window.
	 *
	 * @return the printer name and the number of copies
	 */
	private Object[] askPrinterAndCopies(String printer) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("FrameReportServer_Res");
		JComboBox<String> printers = new JComboBox<String>();
		printers.addItem(printer);
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (!service.getName().equals(printer)) {
				printers.addItem(service.getName());
			}
		}
		printers.setEditable(true);
		JSpinner copies = new JSpinner(new SpinnerNumberModel(1, 1, 99, 1));
		JPanel panel = new JPanel(new java.awt.GridLayout(2, 2, 6, 6));
		panel.add(new JLabel(res.getString("lblPrinter")));
		panel.add(printers);
		panel.add(new JLabel(res.getString("lblCopies")));
		panel.add(copies);
		int[] answer = new int[1];
		Runnable ask = () -> answer[0] = JOptionPane.showConfirmDialog(null, panel, res.getString("btnPrint"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				ask.run();
			} else {
				SwingUtilities.invokeAndWait(ask);
			}
		} catch (Exception e) {
			throw new IllegalStateException("The print window failed", e);
		}
		Object chosen = printers.getSelectedItem();
		if (answer[0] != JOptionPane.OK_OPTION || chosen == null || chosen.toString().trim().isEmpty()) {
			throw new NoDocumentPrintedFromPrintWindowException("The print window was closed without printing");
		}
		return new Object[] { chosen.toString().trim(), (Integer) copies.getValue() };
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
