package obvatia.webportal.controller.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Prints the garment orders (work orders) reports: the list of the work
 * orders of a period, or the document of one work order.
 */
public class RptGarmentOrdersAction {

	/** Report type: the work orders of a period (of a wearer or of the selection). */
	public static final int REPORT_TYPE_LIST = 1;
	/** Report type: the document of one work order. */
	public static final int REPORT_TYPE_WORKORDER = 2;

	/** Customer selection: the current customer, restricted by the pick lists. */
	public static final int CUSTOMER_SELECTION_CURRENT = 1;

	/**
	 * Prints a work orders report.
	 *
	 * @param reportType
	 *          REPORT_TYPE_LIST or REPORT_TYPE_WORKORDER.
	 * @param fromDate
	 *          the first day of the period.
	 * @param toDate
	 *          the last day of the period.
	 * @param workOrderStatus
	 *          the status of the work orders to print (1 pending, 2 completed, 3 all).
	 * @param dateSelection
	 *          the date the period applies to (1 entry date, 2 completion date).
	 * @param customerSelection
	 *          CUSTOMER_SELECTION_CURRENT for the current customer restricted by the
	 *          cost center, department, delivery point and consumption point pick
	 *          lists, otherwise the customers of the customer pick list.
	 * @param customerPickListModel
	 *          the selected customers, null for all.
	 * @param costCenterPickListModel
	 *          the selected cost centers, null for all.
	 * @param departmentPickListModel
	 *          the selected departments, null for all.
	 * @param deliveryPointPickListModel
	 *          the selected delivery points, null for all.
	 * @param distributionPointPickListModel
	 *          the selected consumption points, null for all.
	 * @param workOrderID
	 *          the work order to print, -1 for all.
	 * @param wearerID
	 *          the wearer whose work orders are printed, -1 for all.
	 * @return false when the report has nothing to show.
	 */
	public static boolean printWorkOrderReport(int reportType, Date fromDate, Date toDate, int workOrderStatus,
			int dateSelection, int customerSelection, PickListModel<Customer> customerPickListModel,
			PickListModel<CostCenter> costCenterPickListModel, PickListModel<Department> departmentPickListModel,
			PickListModel<DeliveryPoint> deliveryPointPickListModel,
			PickListModel<DistributionPoint> distributionPointPickListModel, long workOrderID, long wearerID)
			throws Exception {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		ReportEngineNew ren = new ReportEngineNew(reportType == REPORT_TYPE_WORKORDER ? "WorkOrder.rpt" : "WebWorkOrders.rpt");

		ren.setParameter("{?PARAM_FROM_DATE}", sdf.format(fromDate));
		ren.setParameter("{?PARAM_TO_DATE}", sdf.format(toDate));
		ren.setParameter("{?PARAM_STATUS}", String.valueOf(workOrderStatus));
		ren.setParameter("{?PARAM_DATE_SELECTION}", String.valueOf(dateSelection));
		ren.setParameter("{?PARAM_WORKORDER_ID}", String.valueOf(workOrderID));
		ren.setParameter("{?PARAM_WEARER_ID}", String.valueOf(wearerID));

		if (customerSelection == CUSTOMER_SELECTION_CURRENT || customerPickListModel == null) {
			ren.setParameter("{?PARAM_CUSTOMER_ALL}", String.valueOf(false));
			ren.setParameter("{?PARAM_CUSTOMER_LIST}", String.valueOf(customer.getID()));
		} else {
			customerPickListModel.fillReportParameters(ren, "{?PARAM_CUSTOMER_ALL}", "{?PARAM_CUSTOMER_LIST}");
		}
		fillReportParameters(ren, customerSelection, costCenterPickListModel, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
		fillReportParameters(ren, customerSelection, departmentPickListModel, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
		fillReportParameters(ren, customerSelection, deliveryPointPickListModel, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
		fillReportParameters(ren, customerSelection, distributionPointPickListModel, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");

		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
		ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());

		WEBUtilities.debugReportPrinting(ren);

		if (!WEBUtilities.allowReportPreview(sdf.format(fromDate), sdf.format(toDate), ren)) {
			return false;
		}

		ReportUtils.printReport(ren);
		return true;
	}

	/**
	 * Passes the selection of a pick list to the report; a missing pick list,
	 * or any pick list when the report is not restricted to the current
	 * customer, selects all.
	 */
	static void fillReportParameters(ReportEngineNew ren, int customerSelection, PickListModel<?> pickListModel,
			String paramAll, String paramList) {
		if (customerSelection == CUSTOMER_SELECTION_CURRENT && pickListModel != null) {
			pickListModel.fillReportParameters(ren, paramAll, paramList);
		} else {
			PickListModel.fillDefaultReportParameters(ren, paramAll, paramList);
		}
	}

}
