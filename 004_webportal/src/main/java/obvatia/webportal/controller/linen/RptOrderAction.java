package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Prints the counts and orders of internet orders (stock count orders) of a customer.
 */
public class RptOrderAction {

	/** The report of the counts and orders of internet orders. */
	public static final String REPORT_NAME = "WebInternetOrders.rpt";

	private RptOrderAction() {
	}

	/**
	 * Prints the counts and/or orders of internet orders. The IDs of the orders are handed to the report as report
	 * parameters of one report run.
	 *
	 * @param proxyAppServer the proxy of the application server
	 * @param customer the customer of the orders
	 * @param orders the internet orders to print
	 * @param showCounts whether the report shows the counted quantities
	 * @param showOrders whether the report shows the ordered quantities
	 * @param printDate the date printed on the report
	 * @param viewOption how the report is shown ({@link ReportUtils} view option, e.g. PDF)
	 * @param showDepartments whether the report shows the department of each order
	 * @param showDistributionPoints whether the report shows the distribution point of each order
	 * @throws Exception when the report cannot be made
	 */
	public static void printWebOrderReport(ProxyAppServer proxyAppServer, Customer customer, ArrayList<InternetOrder> orders,
			boolean showCounts, boolean showOrders, Date printDate, int viewOption, boolean showDepartments,
			boolean showDistributionPoints) throws Exception {
		if (orders == null || orders.isEmpty()) {
			return;
		}
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);

		ArrayList<ReportParam> parameters = new ArrayList<>(orders.size());
		for (InternetOrder order : orders) {
			ReportParam rp = new ReportParam();
			rp.setNumberValue(order.getID());
			parameters.add(rp);
		}
		long reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters);

		ReportEngineNew ren = new ReportEngineNew(REPORT_NAME);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_CUSTOMER_NUMBER}", String.valueOf(customer.getNumber()));
		ren.setParameter("{?PARAM_CUSTOMER_NAME}", customer.getName());
		ren.setParameter("{?PARAM_SHOWCOUNTS_YN}", String.valueOf(showCounts));
		ren.setParameter("{?PARAM_SHOWORDERS_YN}", String.valueOf(showOrders));
		ren.setParameter("{?PARAM_PRINTDATE}", String.valueOf(new java.sql.Date(printDate.getTime())));
		ren.setParameter("{?PARAM_SHOWDEPARTMENT_YN}", String.valueOf(showDepartments));
		ren.setParameter("{?PARAM_SHOWCONSPOINT_YN}", String.valueOf(showDistributionPoints));
		if (webUser != null) {
			ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
			ren.setParameter("{?PARAM_PRODUCTDESCRIPTIONONLY}", String.valueOf(webUser.isProductDescriptionOnly()));
		}
		WEBUtilities.debugReportPrinting(ren);
		ReportUtils.printReport(ren, viewOption);
	}

}
