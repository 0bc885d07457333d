/*
 * Prints one appendix report for an invoice during a JSF request. printInvoiceAppendixReport loads
 * the invoice header and finds the report file name. It looks first in the appendix list held in
 * the HTTP session, then in the appendixes loaded for the invoice. It then picks a language, fills
 * the report parameters and passes the engine to the printing utility. The weight-unit setting is
 * read once and kept in a static field that all requests share.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.WebNoInvoiceFoundException;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.PrintAppendixesReportsUtils;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrintInvoiceAppendix {

	/**
	 * Stays null until the first print. A failed lookup stores an empty string, which is not
	 * fetched again because only null triggers a reload.
	 */
	private static String strWEIGHTUNIT = null;

	private static String getWeightUnitSystemSetting() {
		String s;
		try {
			s = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
		} catch (Exception e) {
			Logger.log("", e);
			s = "";
		}

		return s;
	}

	@SuppressWarnings("unchecked")
	private static String getReportFileName(HttpSession session, int invAppType) {
		String rptFileName = null;
		ArrayList<CustomerInvoiceAppendix> data = (ArrayList<CustomerInvoiceAppendix>) session
				.getAttribute("CUSTOMER_INVOICE_APPENDIXES");

		if (data != null && !data.isEmpty()) {
			Iterator<CustomerInvoiceAppendix> it = data.iterator();
			while (rptFileName == null && it.hasNext()) {
				CustomerInvoiceAppendix cia = (CustomerInvoiceAppendix) it.next();
				if (cia != null && cia.getInvoiceAppendixType() == invAppType) {
					rptFileName = cia.getReportName();
				}
			}
		}

		return rptFileName;

	}

	/**
	 * Always returns null. It throws WebNoInvoiceFoundException when the id is not positive, when
	 * the lookup throws (the error is logged) or when the lookup finds no invoice.
	 */
	public static String printInvoiceAppendixReport(long invoiceId, int invoiceAppendixType) throws Exception {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		InvoiceHeader ih = null;

		try {
			// A non-positive id skips the lookup, so ih stays null and the exception below is
			// thrown.
			if (invoiceId > 0) {
				ih = ProxyAppServer.getInstance().getBillingMgr().getInvoiceInfoForPrinting(invoiceId);
			}
		} catch (Exception e) {
			Logger.log("", e);
			ih = null;
		}

		if (ih == null) {
			throw new WebNoInvoiceFoundException("",
					"Printing invoice appendix type " + invoiceAppendixType + " not possible for invoice id "
							+ invoiceId);
		} else {
			String reportFileName = getReportFileName(session, invoiceAppendixType);
			if (reportFileName == null) {

				// Fallback used only when the session list had no match. It uses the proxy stored
				// in the servlet context rather than the singleton used elsewhere in this method.
				List<CustomerInvoiceAppendix> data = proxyAppServer.getWebPortalMgr()
						.loadAllDelToCustomerInvoiceAppendixes(invoiceId);

				if (data != null && !data.isEmpty()) {
					Iterator<CustomerInvoiceAppendix> it = data.iterator();
					while (reportFileName == null && it.hasNext()) {
						CustomerInvoiceAppendix cia = (CustomerInvoiceAppendix) it.next();
						if (cia != null && cia.getInvoiceAppendixType() == invoiceAppendixType) {
							reportFileName = cia.getReportName();
						}
					}
				}
			}

			// language
			String languageCode = "";
			boolean filterOnCustLanguage = false;
			Language usedLanguage = null;
			// The invoice customer's language is used only when that language translates
			// descriptions, and only then is the language filter on. Otherwise the plant language
			// of the customer's default business unit is used, or the web user's language when the
			// invoice has no customer.
			if (ih.getCustomer() != null && ih.getCustomer().getLanguage() != null
					&& ih.getCustomer().getLanguage().isTranslateDescription()) {
				languageCode = ih.getCustomer().getLanguage().getCode();
				usedLanguage = ih.getCustomer().getLanguage();
				filterOnCustLanguage = true;
			} else {

				String languageCodePlant = "";
				Language languagePlant = null;
				if (ih.getCustomer() != null) {
					languagePlant = ih.getCustomer().getDefaultBU().getPlant().getLanguage();
				} else {
					languagePlant = webUser.getLanguage();
				}
				languageCodePlant = languagePlant.getCode();
				languageCode = languageCodePlant;
				usedLanguage = languagePlant;
				filterOnCustLanguage = false;
			}

			if (strWEIGHTUNIT == null) {
				strWEIGHTUNIT = getWeightUnitSystemSetting();
			}

			ReportEngineNew ren = new ReportEngineNew(reportFileName);
			// The business unit here comes from the customer in the session, not from the invoice
			// customer.
			new PrintAppendixesReportsUtils().fillReportParameters(ren, invoiceAppendixType, ih, customer.getDefaultBU(), languageCode, usedLanguage,
					filterOnCustLanguage, strWEIGHTUNIT, -1L, ProxyAppServer.getInstance().getCompanyShortName());

			// Debug output is written before the report is printed.
			WEBUtilities.debugReportPrinting(ren);
			ReportUtils.printReport(ren);
		}
		return null;
	}

}
