package obvatia.webportal.model.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.product.Activity;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

/**
 * Common part of the forms of the delivered products (pieces) reports: the pick
 * lists that restrict the report to cost centers, departments, delivery
 * points, product groups, activities and products, and the levels on which
 * the report totals the customer side and the product side.
 */
public abstract class AbstractDeliveredProductsForm extends AbstractBean {

	/** Customer level: totals per customer. */
	public static final int CUSTOMER_LEVEL_CUSTOMER = 1;
	/** Customer level: totals per cost center. */
	public static final int CUSTOMER_LEVEL_COSTCENTER = 2;
	/** Customer level: totals per department. */
	public static final int CUSTOMER_LEVEL_DEPARTMENT = 3;
	/** Customer level: totals per delivery point. */
	public static final int CUSTOMER_LEVEL_DELIVERYPOINT = 4;

	/** Product level: totals per product group. */
	public static final int PRODUCT_LEVEL_PRODUCTGROUP = 1;
	/** Product level: totals per product. */
	public static final int PRODUCT_LEVEL_PRODUCT = 2;

	protected PickListModel<CostCenter> costCenterPickListModel = new PickListModel<CostCenter>();
	protected PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	protected PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<DeliveryPoint>();
	protected PickListModel<ProductGroup> productGroupPickListModel = new PickListModel<ProductGroup>();
	protected PickListModel<Activity> activityPickListModel = new PickListModel<Activity>();
	protected PickListModel<Product> productPickListModel = new PickListModel<Product>();

	private int customerLevel;
	private int productLevel;
	private List<SelectItem> customerLevelList = new ArrayList<SelectItem>();
	private List<SelectItem> productLevelList = new ArrayList<SelectItem>();

	/**
	 * Fills the department pick list with the departments the web user may
	 * see, which the login left in the session.
	 *
	 * @param session
	 *          the session of the web user.
	 */
	@SuppressWarnings("unchecked")
	public void initDepartments(HttpSession session) {
		ArrayList<Department> departments = (ArrayList<Department>) session.getAttribute("departments");
		if (departments == null) {
			departments = new ArrayList<Department>();
		}
		departmentPickListModel.initialize(departments);
	}

	/**
	 * Fills the cost center pick list with the cost centers of the customer.
	 *
	 * @param customerId
	 *          identifies the customer.
	 */
	public void initCostCenter(long customerId) throws Exception {
		ArrayList<CostCenter> costCenters = ProxyAppServer.getInstance().getCustomerMgr()
				.getAllCostCentersPerCustomer(customerId);
		if (costCenters == null) {
			costCenters = new ArrayList<CostCenter>();
		}
		costCenterPickListModel.initialize(costCenters);
	}

	/**
	 * Fills the list of the customer levels the report can total on and
	 * selects the customer level when none is selected yet.
	 */
	public void initCustomerLevel() {
		if (customerLevel <= 0) {
			customerLevel = CUSTOMER_LEVEL_CUSTOMER;
		}
		customerLevelList = new ArrayList<SelectItem>();
		customerLevelList.add(new SelectItem(CUSTOMER_LEVEL_CUSTOMER, Utils.translate("app.reportdeliveredproducts.label.customer")));
		customerLevelList.add(new SelectItem(CUSTOMER_LEVEL_COSTCENTER, Utils.translate("app.reportdeliveredproducts.label.costcenter")));
		customerLevelList.add(new SelectItem(CUSTOMER_LEVEL_DEPARTMENT, Utils.translate("app.reportdeliveredproducts.label.department")));
		customerLevelList.add(new SelectItem(CUSTOMER_LEVEL_DELIVERYPOINT, Utils.translate("app.reportdeliveredproducts.label.deliverypoint")));
	}

	/**
	 * Fills the list of the product levels the report can total on and selects
	 * the product level when none is selected yet.
	 */
	public void initProductLevel() {
		if (productLevel <= 0) {
			productLevel = PRODUCT_LEVEL_PRODUCT;
		}
		productLevelList = new ArrayList<SelectItem>();
		productLevelList.add(new SelectItem(PRODUCT_LEVEL_PRODUCTGROUP, Utils.translate("app.reportdeliveredproducts.label.productgroup")));
		productLevelList.add(new SelectItem(PRODUCT_LEVEL_PRODUCT, Utils.translate("app.reportdeliveredproducts.label.product")));
	}

	public PickListModel<CostCenter> getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public PickListModel<DeliveryPoint> getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public PickListModel<ProductGroup> getProductGroupPickListModel() {
		return productGroupPickListModel;
	}

	public PickListModel<Activity> getActivityPickListModel() {
		return activityPickListModel;
	}

	public PickListModel<Product> getProductPickListModel() {
		return productPickListModel;
	}

	public int getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(int customerLevel) {
		this.customerLevel = customerLevel;
	}

	public int getProductLevel() {
		return productLevel;
	}

	public void setProductLevel(int productLevel) {
		this.productLevel = productLevel;
	}

	public List<SelectItem> getCustomerLevelList() {
		return customerLevelList;
	}

	public List<SelectItem> getProductLevelList() {
		return productLevelList;
	}

}
