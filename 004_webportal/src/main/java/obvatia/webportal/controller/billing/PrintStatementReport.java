package obvatia.webportal.controller.billing;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

/**
 * Prints a statement of the customer.
 */
public class PrintStatementReport {

	/** The report of a statement. */
	public static final String REPORT_NAME = "Statement.rpt";

	private PrintStatementReport() {
	}

	/**
	 * Prints the statement with the given number.
	 *
	 * @param statementNumber the number of the statement (its invoice number)
	 * @throws Exception when the report cannot be made
	 */
	public static void printStatement(long statementNumber) throws Exception {
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);

		ArrayList<ReportParam> parameters = new ArrayList<>(1);
		parameters.add(new ReportParam(statementNumber));
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);

		ReportEngineNew ren = new ReportEngineNew(REPORT_NAME);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_STATEMENT_NUMBER}", String.valueOf(statementNumber));
		if (customer != null) {
			ren.setParameter("{?PARAM_CUSTOMER_NUMBER}", String.valueOf(customer.getNumber()));
		}
		if (webUser != null) {
			ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		}
		ReportUtils.printReport(ren);
	}

}
