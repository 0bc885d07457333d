package obvatia.newprintingengine;

import com.inet.viewer.ReportView;
import obvatia.bl.applicationaccess.ReportServer;

public class ReportEngineNew {

	private ReportView reportView;
	private String printerName;
	private ReportServer reportServer;
	private String reportURL;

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

}
