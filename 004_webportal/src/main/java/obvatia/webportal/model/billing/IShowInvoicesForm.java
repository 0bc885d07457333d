/*
 * Lets the invoice list forms share the selected appendix and the export's file name and title.
 */
package obvatia.webportal.model.billing;

import obvatia.bl.billing.CustomerInvoiceAppendix;

public interface IShowInvoicesForm {

	public CustomerInvoiceAppendix getCurrentAppendix();

	public void setCurrentAppendix(CustomerInvoiceAppendix currentAppendix);

	public String getExportFilename();

	public String getExportTitle();

}
