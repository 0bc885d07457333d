package obvatia.newprintingengine;

import com.inet.viewer.ReportView;
import java.util.Locale;
import obvatia.bl.applicationaccess.ReportServer;

public class ReportEngineNew {

	private ReportView reportView;
	private String printerName;
	private ReportServer reportServer;
	private String reportURL;
	private Locale locale;
	private String reportFileName;

	public ReportEngineNew(String text) {
	}

	public ReportView getReportView() {
		return reportView;
	}

	public String getPrinterName() {
		return printerName;
	}

	public ReportServer getReportServer() {
		return reportServer;
	}

	public void setPrinterName(String text) {
		this.printerName = text;
	}

	public String getReportURL() {
		return reportURL;
	}

	public void setReportView(ReportView reportView) {
		this.reportView = reportView;
	}

	public void setParameter(String text, String text1) {
		// TODO
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getReportFileName() {
		return reportFileName;
	}

}
