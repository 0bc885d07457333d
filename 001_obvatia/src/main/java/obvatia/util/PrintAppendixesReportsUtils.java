package obvatia.util;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Language;
import obvatia.newprintingengine.ReportEngineNew;

public class PrintAppendixesReportsUtils {

	public Object fillReportParameters(ReportEngineNew reportEngineNew, int number, InvoiceHeader invoiceHeader, Object object, String text, Language language, boolean flag, String text7, long id, String text9) {
		throw new UnsupportedOperationException("fillReportParameters");
	}

}
