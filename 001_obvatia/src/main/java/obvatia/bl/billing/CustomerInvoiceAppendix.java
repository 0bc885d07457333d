/*
 * Persistent invoice appendix a customer can choose. It names a report, with report and appendix
 * type numbers and a description.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CustomerInvoiceAppendix extends PersistentObject {

	private int reportType;
	private int invoiceAppendixType;
	private String reportName;
	private String description;

	public CustomerInvoiceAppendix() {
		this(-1);
	}

	public CustomerInvoiceAppendix(long ID) {
		super(ID);
	}

	/**
	 * Only the two strings become empty; both type numbers stay 0.
	 */
	public void fillDefaultValues() {
		reportName = "";
		description = "";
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

	/**
	 * @return the description of the appendix the customer chooses it by
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Description is the only field with a setter.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
