package obvatia.x.printing.dto;

import java.io.Serializable;

/**
 * A print job for the label printing service (LPS): a report, given by the URL that produces it, to be printed on a
 * printer for a business unit, workstation and system user.
 */
public class GenericLPSDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String buCode;
	private String wsCode;
	private String sysUser;
	private String dialogCode;
	private String reportName;
	private String link;
	private String number;
	private String printerName;
	private int noOfCopies = 1;
	private boolean reprint;

	public String getBuCode() {
		return buCode;
	}

	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

	public String getWsCode() {
		return wsCode;
	}

	public void setWsCode(String wsCode) {
		this.wsCode = wsCode;
	}

	public String getSysUser() {
		return sysUser;
	}

	public void setSysUser(String sysUser) {
		this.sysUser = sysUser;
	}

	public String getDialogCode() {
		return dialogCode;
	}

	public void setDialogCode(String dialogCode) {
		this.dialogCode = dialogCode;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * @return the URL that produces the document to print
	 */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the number of the printed document, for example the note number
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public int getNoOfCopies() {
		return noOfCopies;
	}

	public void setNoOfCopies(int noOfCopies) {
		this.noOfCopies = noOfCopies;
	}

	public boolean isReprint() {
		return reprint;
	}

	public void setReprint(boolean reprint) {
		this.reprint = reprint;
	}

	@Override
	public String toString() {
		return "GenericLPSDTO[report=" + reportName + ", number=" + number + ", printer=" + printerName + ", copies="
				+ noOfCopies + ", bu=" + buCode + ", ws=" + wsCode + ", user=" + sysUser + ", reprint=" + reprint + "]";
	}
}
