package obvatia.x.printing.dto;

import java.io.Serializable;

public class GenericLPSDTO implements Serializable {

	private String buCode;
	private String link;
	private String number;
	private Object printerName;
	private boolean reprint;
	private String sysUser;
	private String wsCode;
	private String dialogCode;
	private String reportName;
	private Object noOfCopies;

	public void setBuCode(String text) {
		this.buCode = text;
	}

	public void setLink(String text) {
		this.link = text;
	}

	public void setNumber(String text) {
		this.number = text;
	}

	public void setPrinterName(Object object) {
		this.printerName = object;
	}

	public void setReprint(boolean flag) {
		this.reprint = flag;
	}

	public void setSysUser(String text) {
		this.sysUser = text;
	}

	public void setWsCode(String text) {
		this.wsCode = text;
	}

	public void setDialogCode(String text) {
		this.dialogCode = text;
	}

	public void setReportName(String text) {
		this.reportName = text;
	}

	public void setNoOfCopies(Object object) {
		this.noOfCopies = object;
	}

}
