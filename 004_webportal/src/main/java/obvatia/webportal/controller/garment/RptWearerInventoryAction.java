package obvatia.webportal.controller.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.Product;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Prints the wearer inventory report: the garments each wearer is entitled to.
 */
public class RptWearerInventoryAction {

	/**
	 * Prints the wearer inventory report.
	 *
	 * @param customerSelection
	 *          1 for the current customer restricted by the cost center,
	 *          department, delivery point and consumption point pick lists,
	 *          otherwise the customers of the customer pick list.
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
	 * @param productPickListModel
	 *          the selected products, null for all.
	 * @param reportLayout
	 *          1 totals per product, 2 inventory per wearer.
	 * @param inventoryStatus
	 *          1 active inventory lines, 2 inactive ones, 3 all.
	 * @param wearerID
	 *          the wearer to print, -1 for all.
	 * @return false when the report has nothing to show.
	 */
	public static boolean printWearerInventoryReport(int customerSelection, PickListModel<Customer> customerPickListModel,
			PickListModel<CostCenter> costCenterPickListModel, PickListModel<Department> departmentPickListModel,
			PickListModel<DeliveryPoint> deliveryPointPickListModel,
			PickListModel<DistributionPoint> distributionPointPickListModel, PickListModel<Product> productPickListModel,
			int reportLayout, int inventoryStatus, long wearerID) throws Exception {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		ReportEngineNew ren = new ReportEngineNew("WebWearerInventory.rpt");

		if (customerSelection == RptGarmentOrdersAction.CUSTOMER_SELECTION_CURRENT || customerPickListModel == null) {
			ren.setParameter("{?PARAM_CUSTOMER_ALL}", String.valueOf(false));
			ren.setParameter("{?PARAM_CUSTOMER_LIST}", String.valueOf(customer.getID()));
		} else {
			customerPickListModel.fillReportParameters(ren, "{?PARAM_CUSTOMER_ALL}", "{?PARAM_CUSTOMER_LIST}");
		}
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, costCenterPickListModel, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, departmentPickListModel, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, deliveryPointPickListModel, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
		RptGarmentOrdersAction.fillReportParameters(ren, customerSelection, distributionPointPickListModel, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");
		if (productPickListModel != null) {
			productPickListModel.fillReportParameters(ren, "{?PARAM_PRODUCT_ALL}", "{?PARAM_PRODUCT_LIST}");
		} else {
			PickListModel.fillDefaultReportParameters(ren, "{?PARAM_PRODUCT_ALL}", "{?PARAM_PRODUCT_LIST}");
		}

		ren.setParameter("{?PARAM_LAYOUT}", String.valueOf(reportLayout));
		ren.setParameter("{?PARAM_STATUS}", String.valueOf(inventoryStatus));
		ren.setParameter("{?PARAM_WEARER_ID}", String.valueOf(wearerID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
		ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());

		WEBUtilities.debugReportPrinting(ren);

		if (!WEBUtilities.allowReportPreview(FacesContext.getCurrentInstance(), ren)) {
			return false;
		}

		ReportUtils.printReport(ren);
		return true;
	}

}
