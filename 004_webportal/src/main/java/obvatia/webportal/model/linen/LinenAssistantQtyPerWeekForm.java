/*
 * Holds a week range and four pick lists (cost centers, departments, delivery points, distribution
 * points) for the customer in the session. postConstruct clears the range, sets it by default to
 * run from three weeks back through the current week, records the current year and week, and loads
 * the pick lists. check, an Ajax listener, and validateForm apply the same ordered rules to the
 * range: no part lies after the current week, the start is not after the end, and the span is at
 * most four weeks. On success, check calls refresh, which clamps each week to the number of weeks
 * in its year.
 */
package obvatia.webportal.model.linen;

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
import obvatia.webportal.util.Utils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class LinenAssistantQtyPerWeekForm extends AbstractBean {

	/**
	 * Number of weeks in fromYear and toYear under the user's locale, filled in by refresh and
	 * used to clamp the selected weeks.
	 */
	private int maxWeeksInFromYear;
	private int maxWeeksInToYear;
	private int fromYear;
	private int fromWeek;
	private int toYear;
	private int toWeek;
	/**
	 * Year and week of today, set once in postConstruct; the validation rules treat them as the
	 * latest allowed period.
	 */
	private int currentYear;
	private int currentWeek;
	private boolean departmentPickListDisabled = false;
	private boolean submitBtnDisabled = false;
	private String errMsg = "";

	/**
	 * Pick lists shown on the form, each filled from the customer's data in postConstruct.
	 */
	protected PickListModel<CostCenter> costCenterPickListModel = new PickListModel<CostCenter>();
	protected PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	protected PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<DeliveryPoint>();
	protected PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<DistributionPoint>();

	@PostConstruct
	public void postConstruct() {
		try {
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			HttpServletRequest request = (HttpServletRequest) context.getRequest();
			HttpSession session = request.getSession();
			Customer customer = (Customer) session.getAttribute("customer");
			Locale locale = (Locale) session.getAttribute("webUserLocale");

			// reset runs first so all range fields start at zero before the defaults below replace
			// them.
			reset();

			Calendar calMax = Calendar.getInstance();

			// Week and year both come from the locale-aware ABSUtil helpers, so they follow the
			// same week numbering as the rest of the form.
			setToWeek(ABSUtil.getWeekNumber(calMax.getTime(), locale));
			setToYear(ABSUtil.getYearNumberOfWeek(calMax.getTime(), locale));

			Calendar calMin = Calendar.getInstance();
			// The start of the default range is the week that getDatePlusWeeks gives for an offset
			// of -3 from today.
			Date date = new Date(calMax.getTime().getTime());
			calMin.setTime(ABSUtil.getDatePlusWeeks(date, -3));
			setFromWeek(ABSUtil.getWeekNumber(calMin.getTime(), locale));
			setFromYear(ABSUtil.getYearNumberOfWeek(calMin.getTime(), locale));

			currentYear = ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis()), locale);
			currentWeek = ABSUtil.getWeekNumber(new Date(System.currentTimeMillis()), locale);

			// The pick lists load in a nested try. An exception there is swallowed, lists after
			// the failing one are not loaded, and the week defaults already set remain.
			try {
				setSubmitBtnDisabled(false);
				initCostCenter(customer.getID());
				initDepartments(session);
				initDeliveryPoints(customer.getID());
				initDistributionPoints(session, customer.getID(), -1);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads all cost centers of the customer; a null result becomes an empty list, so the pick
	 * list is initialised in either case.
	 */
	protected void initCostCenter(long customerId) throws Exception {
		ArrayList<CostCenter> costCenters = ProxyAppServer.getInstance().getCustomerMgr().getAllCostCentersPerCustomer(customerId);
		if (costCenters == null) {
			costCenters = new ArrayList<CostCenter>();
		}
		costCenterPickListModel.initialize(costCenters);
	}

	protected void initDepartments(HttpSession session) {
		// Departments come from the session attribute rather than from the server; a missing
		// attribute gives an empty list.
		ArrayList<Department> departments = (ArrayList<Department>) session.getAttribute("departments");
		if (departments == null) {
			departments = new ArrayList<Department>();
		}
		departmentPickListModel.initialize(departments);
	}

	protected void initDeliveryPoints(long customerId) throws Exception {
		ArrayList<DeliveryPoint> deliveryPoints = ProxyAppServer.getInstance().getCustomerMgr().getAllDeliveryPointsPerCustomer(customerId, "Y", false);
		if (deliveryPoints == null) {
			deliveryPoints = new ArrayList<DeliveryPoint>();
		}
		deliveryPointPickListModel.initialize(deliveryPoints);
	}

	/**
	 * A positive departmentId loads that department's distribution points. Zero or a negative
	 * value, such as the -1 passed by postConstruct, loads the customer's active points for the
	 * session's web user.
	 */
	protected void initDistributionPoints(HttpSession session, long customerId, long departmentId) throws Exception {
		ArrayList<DistributionPoint> distributionPoints = null;
		if (departmentId > 0) {
			distributionPoints = ProxyAppServer.getInstance().getCustomerMgr().getAllDistributionPointsPerDepartment(departmentId, true);
		} else {
			WEBUser webUser = (WEBUser) session.getAttribute("webuser");
			distributionPoints = ProxyAppServer.getInstance().getCustomerMgr().getAllActiveDistrPointsForCust(customerId, webUser.getID());
		}
		if (distributionPoints == null) {
			distributionPoints = new ArrayList<DistributionPoint>();
		}
		distributionPointPickListModel.resetSelection();
		distributionPointPickListModel.initialize(distributionPoints);
	}

	public void check(AjaxBehaviorEvent e) {
		String componentId = e.getComponent().getId();
		// The rules run in a fixed order: the first failure disables submit, adds one message and
		// returns, so only one error shows at a time. Example: current year Y and week 10, with a
		// range from Y week 8 to Y week 12. The first four rules pass; the fifth fails because 12
		// > 10.
		if (fromYear > currentYear) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errFromYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongFromYear"), null));
			return;
		}
		if (fromYear > toYear || toYear > currentYear) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errToYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongToYear"), null));
			return;
		}
		if (fromYear == currentYear && fromWeek > currentWeek) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errFromWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			return;
		}
		if (fromYear == toYear && fromWeek > toWeek) {
			setSubmitBtnDisabled(true);
			// For this rule and the next, the message is placed beside the field that fired the
			// event: errFromWeek for the component with id "fromWeek", errToWeek otherwise.
			if ("fromWeek".equals(componentId)) {
				FacesContext.getCurrentInstance().addMessage("errFromWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			} else {
				FacesContext.getCurrentInstance().addMessage("errToWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			}
			return;
		}
		if (toYear == currentYear && toWeek > currentWeek) {
			setSubmitBtnDisabled(true);
			if ("fromWeek".equals(componentId)) {
				FacesContext.getCurrentInstance().addMessage("errFromWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			} else {
				FacesContext.getCurrentInstance().addMessage("errToWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			}
			return;
		}
		// If getNoWeeksInBetween returns more than 4, for instance 5, the range is refused with
		// the four-weeks message.
		int noOfWeeks = ABSUtil.getNoWeeksInBetween(fromYear, fromWeek, toYear, toWeek);
		if (noOfWeeks > 4) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.fourWeeksPeriod"), null));
			return;
		}
		// Submit is enabled again only when every rule has passed; refresh then clamps the weeks
		// to their years' lengths.
		setSubmitBtnDisabled(false);
		refresh();
	}

	/**
	 * Applies the same rules in the same order as check, but returns false on the first failure
	 * instead of refreshing. Week errors always go to errToWeek. Messages are added to
	 * FacesContext.getCurrentInstance() rather than to the facesContext argument.
	 */
	public boolean validateForm(FacesContext facesContext) {
		if (fromYear > currentYear) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errFromYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongFromYear"), null));
			return false;
		}
		if (fromYear > toYear || toYear > currentYear) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errToYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongToYear"), null));
			return false;
		}
		if (fromYear == currentYear && fromWeek > currentWeek) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errFromWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			return false;
		}
		if (fromYear == toYear && fromWeek > toWeek) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errToWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			return false;
		}
		if (toYear == currentYear && toWeek > currentWeek) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errToWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
			return false;
		}
		int noOfWeeks = ABSUtil.getNoWeeksInBetween(fromYear, fromWeek, toYear, toWeek);
		if (noOfWeeks > 4) {
			setSubmitBtnDisabled(true);
			FacesContext.getCurrentInstance().addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.fourWeeksPeriod"), null));
			return false;
		}
		setSubmitBtnDisabled(false);
		return true;
	}

	/**
	 * Zeroes the range and week maxima and clears both flags; currentYear, currentWeek and the
	 * pick lists are left untouched.
	 */
	public void reset() {
		maxWeeksInFromYear = 0;
		maxWeeksInToYear = 0;
		fromYear = 0;
		toYear = 0;
		fromWeek = 0;
		toWeek = 0;
		departmentPickListDisabled = false;
		submitBtnDisabled = false;
	}

	public void refresh() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("webUserLocale");
		// Clamping keeps a week valid after its year changes. Example: if toWeek is 53 and the
		// locale gives toYear 52 weeks, toWeek becomes 52.
		setMaxWeeksInFromYear(ABSUtil.getWeeksInYear(fromYear, locale));
		if (getFromWeek() > getMaxWeeksInFromYear()) {
			setFromWeek(getMaxWeeksInFromYear());
		}
		setMaxWeeksInToYear(ABSUtil.getWeeksInYear(toYear, locale));
		if (getToWeek() > getMaxWeeksInToYear()) {
			setToWeek(getMaxWeeksInToYear());
		}
	}

	public int getFromYear() {
		return fromYear;
	}

	public void setFromYear(int fromYear) {
		this.fromYear = fromYear;
	}

	public int getFromWeek() {
		return fromWeek;
	}

	public void setFromWeek(int fromWeek) {
		this.fromWeek = fromWeek;
	}

	public int getToYear() {
		return toYear;
	}

	public void setToYear(int toYear) {
		this.toYear = toYear;
	}

	public int getToWeek() {
		return toWeek;
	}

	public void setToWeek(int toWeek) {
		this.toWeek = toWeek;
	}

	public PickListModel<CostCenter> getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public void setCostCenterPickListModel(PickListModel<CostCenter> costCenterPickListModel) {
		this.costCenterPickListModel = costCenterPickListModel;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public void setDepartmentPickListModel(PickListModel<Department> departmentPickListModel) {
		this.departmentPickListModel = departmentPickListModel;
	}

	public PickListModel<DeliveryPoint> getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public void setDeliveryPointPickListModel(PickListModel<DeliveryPoint> deliveryPointPickListModel) {
		this.deliveryPointPickListModel = deliveryPointPickListModel;
	}

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

	public void setDistributionPointPickListModel(PickListModel<DistributionPoint> distributionPointPickListModel) {
		this.distributionPointPickListModel = distributionPointPickListModel;
	}

	public boolean isSubmitBtnDisabled() {
		return submitBtnDisabled;
	}

	public void setSubmitBtnDisabled(boolean submitBtnDisabled) {
		this.submitBtnDisabled = submitBtnDisabled;
	}

	public int getMaxWeeksInFromYear() {
		return maxWeeksInFromYear;
	}

	public void setMaxWeeksInFromYear(int maxWeeksInFromYear) {
		this.maxWeeksInFromYear = maxWeeksInFromYear;
	}

	public int getMaxWeeksInToYear() {
		return maxWeeksInToYear;
	}

	public void setMaxWeeksInToYear(int maxWeeksInToYear) {
		this.maxWeeksInToYear = maxWeeksInToYear;
	}

	public boolean isDepartmentPickListDisabled() {
		return departmentPickListDisabled;
	}

	public void setDepartmentPickListDisabled(boolean departmentPickListDisabled) {
		this.departmentPickListDisabled = departmentPickListDisabled;
	}

}
