package obvatia.webportal.controller.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Prints the wearers report: the wearers of the customer with their
 * employments, or the details of one wearer.
 */
public class RptWearerAction {

	/**
	 * Prints the wearers report.
	 *
	 * @param allCustomers
	 *          true for the wearers of all customers of the web user, false for
	 *          the current customer only.
	 * @param costCenterPickListModel
	 *          the selected cost centers, null for all.
	 * @param departmentPickListModel
	 *          the selected departments, null for all.
	 * @param distributionPointPickListModel
	 *          the selected consumption points, null for all.
	 * @param customerPickListModel
	 *          the selected customers when allCustomers is true, null for all.
	 * @param reportLayout
	 *          1 list of the wearers, 2 details per wearer.
	 * @param wearerStatus
	 *          0 all wearers, 1 active wearers, 2 inactive wearers.
	 * @param sortOrder
	 *          1 on wearer number, 2 on name.
	 * @param showInventory
	 *          whether the inventory of each wearer is printed too.
	 * @param wearerID
	 *          the wearer to print, -1 for all.
	 * @return false when the report has nothing to show.
	 */
	public static boolean printWearerReport(boolean allCustomers, PickListModel<CostCenter> costCenterPickListModel,
			PickListModel<Department> departmentPickListModel,
			PickListModel<DistributionPoint> distributionPointPickListModel,
			PickListModel<Customer> customerPickListModel, int reportLayout, int wearerStatus, int sortOrder,
			boolean showInventory, long wearerID) throws Exception {

		// This needs a running JSF request whose session holds "webuser" and "customer".
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		ReportEngineNew ren = new ReportEngineNew("WebWearers.rpt");

		// The pick list decides only when all customers are wanted and a model is given. Otherwise
		// the list is the current customer, so all customers with a null model gives "true" and
		// the current customer's ID.
		if (allCustomers && customerPickListModel != null) {
			customerPickListModel.fillReportParameters(ren, "{?PARAM_CUSTOMER_ALL}", "{?PARAM_CUSTOMER_LIST}");
		} else {
			ren.setParameter("{?PARAM_CUSTOMER_ALL}", String.valueOf(allCustomers));
			ren.setParameter("{?PARAM_CUSTOMER_LIST}", String.valueOf(customer.getID()));
		}
		// 2 is passed for all customers; the cost center, department and consumption point lists
		// are filled for that selection.
		int customerSelection = allCustomers ? 2 : RptGarmentOrdersAction.CUSTOMER_SELECTION_CURRENT;
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, costCenterPickListModel, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, departmentPickListModel, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, distributionPointPickListModel, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");

		ren.setParameter("{?PARAM_LAYOUT}", String.valueOf(reportLayout));
		ren.setParameter("{?PARAM_STATUS}", String.valueOf(wearerStatus));
		ren.setParameter("{?PARAM_SORT}", String.valueOf(sortOrder));
		ren.setParameter("{?PARAM_SHOW_INVENTORY}", String.valueOf(showInventory));
		ren.setParameter("{?PARAM_WEARER_ID}", String.valueOf(wearerID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
		// The session ID goes to the report along with the web user's ID.
		ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());

		WEBUtilities.debugReportPrinting(ren);

		// When the preview is refused, nothing is printed and the caller gets false.
		if (!WEBUtilities.allowReportPreview(FacesContext.getCurrentInstance(), ren)) {
			return false;
		}

		ReportUtils.printReport(ren);
		return true;
	}

}
