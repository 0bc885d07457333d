package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.WebOrder;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Prints web orders (orders by delivery date) of the customer.
 */
public class RptOrderByDateAction {

	/** The report of web orders. */
	public static final String REPORT_NAME = "WebOrdersByDate.rpt";

	private RptOrderByDateAction() {
	}

	/**
	 * Prints web orders. The IDs of the orders are handed to the report as report parameters of one report run.
	 *
	 * @param printDate the date printed on the report
	 * @param departmentID the department the report is limited to, null for all
	 * @param distributionPointID the distribution point the report is limited to, null for all
	 * @param viewOption how the report is shown ({@link ReportUtils} view option)
	 * @param showPrices whether the report shows the prices of the ordered products
	 * @param showDeliveryDate whether the report shows the delivery date of each order
	 * @param orders the web orders to print
	 * @throws Exception when the report cannot be made
	 */
	public static void printWebOrdersReport(Date printDate, Long departmentID, Long distributionPointID, int viewOption,
			boolean showPrices, boolean showDeliveryDate, ArrayList<WebOrder> orders) throws Exception {
		if (orders == null || orders.isEmpty()) {
			return;
		}
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);

		ArrayList<ReportParam> parameters = new ArrayList<>(orders.size());
		for (WebOrder order : orders) {
			ReportParam rp = new ReportParam();
			rp.setNumberValue(order.getID());
			rp.setNumber1Value(order.getWebOrderNumber());
			parameters.add(rp);
		}
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);

		ReportEngineNew ren = new ReportEngineNew(REPORT_NAME);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_PRINTDATE}", String.valueOf(new java.sql.Date(printDate.getTime())));
		ren.setParameter("{?PARAM_DEPARTMENT_ID}", String.valueOf(departmentID == null ? -1L : departmentID.longValue()));
		ren.setParameter("{?PARAM_CONSPOINT_ID}",
				String.valueOf(distributionPointID == null ? -1L : distributionPointID.longValue()));
		ren.setParameter("{?PARAM_SHOWPRICES_YN}", String.valueOf(showPrices));
		ren.setParameter("{?PARAM_SHOWDELIVERYDATE_YN}", String.valueOf(showDeliveryDate));
		if (customer != null) {
			ren.setParameter("{?PARAM_CUSTOMER_NUMBER}", String.valueOf(customer.getNumber()));
			ren.setParameter("{?PARAM_CUSTOMER_NAME}", customer.getName());
		}
		if (webUser != null) {
			ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		}
		WEBUtilities.debugReportPrinting(ren);
		ReportUtils.printReport(ren, viewOption);
	}

}
