/*
 * Runs once after the view is built. It reads the customer, web user, locale and the cached
 * customer and department lists from the HTTP session. It sets the report period to the current
 * week and fills the five pick lists, loading cost centers, delivery points and consumption points
 * of the session customer from the application server. The page then reads and changes the period,
 * the customer selection mode and the pick lists through the getters and setters.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Logger;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Model backing bean of the wearer prices report: the period in years and
 * weeks and the selection of customers, or of the cost centers, departments,
 * delivery points and consumption points of the current customer.
 */
@Named
@ViewScoped
public class RptWearerPricesForm extends AbstractBean {

	/** The report is restricted to the current customer. */
	public static final int CUSTOMER_SELECTION_CURRENT = 1;
	/** The report covers the customers chosen in the customer pick list. */
	public static final int CUSTOMER_SELECTION_LIST = 2;

	private int periodFromYear;
	private int periodFromWeek;
	private int periodToYear;
	private int periodToWeek;
	/**
	 * Holds one of the two selection constants; it starts on the current customer.
	 */
	private int customerSelection = CUSTOMER_SELECTION_CURRENT;

	/**
	 * The pick lists are built with the bean, so their getters never return null, even when init
	 * fails before filling them.
	 */
	private PickListModel<Customer> customerPickListModel = new PickListModel<Customer>();
	private PickListModel<CostCenter> costCenterPickListModel = new PickListModel<CostCenter>();
	private PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	private PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<DeliveryPoint>();
	private PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<DistributionPoint>();

	/**
	 * Proposes the current week as period and fills the pick lists with the
	 * customers of the web user and the cost centers, departments, delivery
	 * points and consumption points of the current customer.
	 */
	@PostConstruct
	@SuppressWarnings("unchecked")
	public void init() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		// The locale may be missing from the session; the week helpers are then called without
		// one.
		Locale locale = (Locale) session.getAttribute("webUserLocale");

		// Week and year come from the same date and the same locale choice, so from and to start
		// as one and the same week.
		Date today = new Date(System.currentTimeMillis());
		int week = locale != null ? ABSUtil.getWeekNumber(today, locale) : ABSUtil.getWeekNumber(today);
		int year = locale != null ? ABSUtil.getYearNumberOfWeek(today, locale) : ABSUtil.getYearNumberOfWeek(today);
		periodFromYear = year;
		periodFromWeek = week;
		periodToYear = year;
		periodToWeek = week;

		try {
			// An attribute that is not an ArrayList raises a ClassCastException, which the catch
			// below logs. A missing attribute gives an empty list.
			ArrayList<Customer> customers = (ArrayList<Customer>) session.getAttribute("customers");
			customerPickListModel.initialize(customers != null ? customers : new ArrayList<Customer>());

			// A missing customer or web user in the session makes these calls throw inside the
			// try. The pick lists filled before that point keep their items, and the later ones
			// stay as constructed.
			ArrayList<CostCenter> costCenters = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllCostCentersPerCustomer(customer.getID());
			costCenterPickListModel.initialize(costCenters != null ? costCenters : new ArrayList<CostCenter>());

			ArrayList<Department> departments = (ArrayList<Department>) session.getAttribute("departments");
			departmentPickListModel.initialize(departments != null ? departments : new ArrayList<Department>());

			ArrayList<DeliveryPoint> deliveryPoints = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllDeliveryPointsPerCustomer(customer.getID(), "Y", false);
			deliveryPointPickListModel.initialize(deliveryPoints != null ? deliveryPoints : new ArrayList<DeliveryPoint>());

			// Unlike the other lists, the consumption points also depend on the web user.
			ArrayList<DistributionPoint> distributionPoints = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllActiveDistrPointsForCust(customer.getID(), webUser.getID());
			distributionPointPickListModel.initialize(distributionPoints != null ? distributionPoints
					: new ArrayList<DistributionPoint>());
		} catch (Exception e) {
			// Failures are only logged; the page still opens with the default week and whatever
			// pick lists were filled.
			Logger.log("Initialization of the wearer prices report form", e);
		}
	}

	/**
	 * The period setters store the page input as given. They check neither the week range nor that
	 * from comes before to.
	 */
	public int getPeriodFromYear() {
		return periodFromYear;
	}

	public void setPeriodFromYear(int periodFromYear) {
		this.periodFromYear = periodFromYear;
	}

	public int getPeriodFromWeek() {
		return periodFromWeek;
	}

	public void setPeriodFromWeek(int periodFromWeek) {
		this.periodFromWeek = periodFromWeek;
	}

	public int getPeriodToYear() {
		return periodToYear;
	}

	public void setPeriodToYear(int periodToYear) {
		this.periodToYear = periodToYear;
	}

	public int getPeriodToWeek() {
		return periodToWeek;
	}

	public void setPeriodToWeek(int periodToWeek) {
		this.periodToWeek = periodToWeek;
	}

	public int getCustomerSelection() {
		return customerSelection;
	}

	/**
	 * Any int is accepted; only the two selection constants have a meaning here.
	 */
	public void setCustomerSelection(int customerSelection) {
		this.customerSelection = customerSelection;
	}

	public PickListModel<Customer> getCustomerPickListModel() {
		return customerPickListModel;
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

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

}
