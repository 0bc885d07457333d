package obvatia.util;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.newprintingengine.ReportEngineNew;

/**
 * Fills the parameters of the reports that print the appendixes of an invoice.
 */
public class PrintAppendixesReportsUtils {

	/**
	 * Sets the report parameters of an invoice appendix report.
	 *
	 * @param ren the report to fill
	 * @param invoiceAppendixType the type of the appendix
	 * @param invoiceHeader the invoice the appendix belongs to
	 * @param businessUnit the business unit of the customer (may be null)
	 * @param languageCode the code of the language the report is printed in
	 * @param language the language the report is printed in (may be null)
	 * @param filterOnCustLanguage whether the descriptions are taken in the customer's language (else the plant's)
	 * @param weightUnit the weight unit of the system settings
	 * @param reportRunID the ID of the stored report parameters, -1 when there are none
	 * @param companyShortName the short name of the company, printed on the report
	 */
	public void fillReportParameters(ReportEngineNew ren, int invoiceAppendixType, InvoiceHeader invoiceHeader,
			BusinessUnit businessUnit, String languageCode, Language language, boolean filterOnCustLanguage,
			String weightUnit, long reportRunID, String companyShortName) {
		ren.setParameter("{?PARAM_INVOICE_ID}", String.valueOf(invoiceHeader.getID()));
		ren.setParameter("{?PARAM_INVOICE_NUMBER}", String.valueOf(invoiceHeader.getInvoiceNumber()));
		ren.setParameter("{?PARAM_INVOICE_APPENDIX_TYPE}", String.valueOf(invoiceAppendixType));
		ren.setParameter("{?PARAM_CUSTOMER_ID}",
				String.valueOf(invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getID() : -1L));
		ren.setParameter("{?PARAM_BU_ID}", String.valueOf(businessUnit != null ? businessUnit.getID() : -1L));
		ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode == null ? "" : languageCode);
		ren.setParameter("{?PARAM_LANGUAGE_ID}", String.valueOf(language != null ? language.getID() : -1L));
		ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGE}", String.valueOf(filterOnCustLanguage));
		ren.setParameter("{?PARAM_WEIGHTUNIT}", weightUnit == null ? "" : weightUnit);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_COMPANY_SHORTNAME}", companyShortName == null ? "" : companyShortName);
	}

}
