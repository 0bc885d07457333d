package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CustomerInvoiceAppendix extends PersistentObject {

	private int reportType;
	private int invoiceAppendixType;
	private String reportName;

	public CustomerInvoiceAppendix() {
		this(-1);
	}

	public CustomerInvoiceAppendix(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		reportName = "";
	}

	public int getReportType() {
		return reportType;
	}

	public int getInvoiceAppendixType() {
		return invoiceAppendixType;
	}

	public String getReportName() {
		return reportName;
	}

}
