/*
 * Describes how one dialog's form is printed: workstation and printer names, the predefined report
 * and the copy count, under a PersistentObject ID.
 */
package obvatia.dto.printserver;

import obvatia.bl.PersistentObject;

public class DTOFormPrintConfiguration extends PersistentObject {

	private String dialogCode;
	private String printerPerWorkstationName;
	private String printerName;
	private String predefinedReportName;
	private int numberOfCopies;

	public DTOFormPrintConfiguration() {
		this(-1);
	}

	public DTOFormPrintConfiguration(long ID) {
		super(ID);
	}

	public String getDialogCode() {
		return dialogCode;
	}

	public String getPrinterPerWorkstationName() {
		return printerPerWorkstationName;
	}

	public String getPrinterName() {
		return printerName;
	}

	public String getPredefinedReportName() {
		return predefinedReportName;
	}

	public int getNumberOfCopies() {
		return numberOfCopies;
	}

	/**
	 * Only the four strings get empty defaults; numberOfCopies keeps 0, the int default.
	 */
	public void fillDefaultValues() {
		dialogCode = "";
		printerPerWorkstationName = "";
		printerName = "";
		predefinedReportName = "";
	}

}
