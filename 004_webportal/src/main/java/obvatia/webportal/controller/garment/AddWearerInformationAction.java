/*
 * Backs the page where a web user creates or edits a wearer together with its wearer employment.
 * loadWearer seeds a blank wearer, picking its number according to a plant setting.
 * loadListsforWearer then fills the combo lists of the injected AddWearerForm from the
 * ProxyAppServer managers. The refresh methods cascade from cost center to departments to
 * distribution points, and from delivery point to banks, lockers and dispensers. saveWearer
 * validates the input, has updateEmployment copy the form selections into the employment according
 * to the chosen uses type, and then adds or updates the wearer and the employment. All page state
 * lives in the form bean; the session's customer, web user and plant are re-read on each call.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.model.garment.AddWearerForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Named and ViewScoped keep one instance for the page view, so the form bean and the wearer-number
 * setting survive the partial refreshes that call the public refresh methods.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class AddWearerInformationAction extends AbstractController {

	
	// ----------------Fields--------------------------------------------
	@Inject
	private AddWearerForm addWearerForm;
	/**
	 * Integer value of the plant setting DEFAULTWEARERNR, read in loadWearer. 1 proposes the first
	 * free wearer number, 2 proposes the maximum number, and any other value leaves the number at
	 * -1. getWearerNumber treats 0 specially in add mode. The field stays 0 until loadWearer has
	 * run.
	 */
	private int systemSettingForWearerNumber;

	// ---------------init method----------------------------------------
	public void loadWearer() {
		// The customer, web user and plant come from HTTP session attributes, which other methods
		// here also read on every call.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		Customer customer = (Customer) session.getAttribute("customer");
		Plant plant = (Plant) session.getAttribute("plant");
		try {
			// A new wearer and a new employment get ID -1. Throughout this class an ID greater
			// than 0 marks a persisted record, so saveWearer will later take the add path.
			Wearer wearer = new Wearer(-1l);
			WearerEmployment wearerEmp = new WearerEmployment(-1l);
			wearerEmp.setWearer(wearer);
			wearerEmp.setSequenceNumber((short) 1);

			long wearerNumber = -1l;
			// The setting is cast to Integer and unboxed into an int, so a missing setting throws
			// and ends up in the catch below, which only logs. In that case the form gets no new
			// wearer.
			systemSettingForWearerNumber = (Integer) ProxyAppServer.getInstance().getSettingValue(plant,
					"DEFAULTWEARERNR");
			// For example, setting 1 asks the garment manager for the customer's first free
			// number, setting 2 asks for its max number, and setting 0 keeps -1.
			if (systemSettingForWearerNumber == 1) {
				wearerNumber = ProxyAppServer.getInstance().getGarmentMgr().getFirstFreeWearerNumber(customer.getID());
			} else if (systemSettingForWearerNumber == 2) {
				wearerNumber = ProxyAppServer.getInstance().getGarmentMgr().getMaxWearerNumber(customer.getID());
			}
			wearer.setWearerNumber(wearerNumber);
			getAddWearerForm().setWearer(wearer);
			getAddWearerForm().setWearerEmployment(wearerEmp);

			// Runs only after the form holds the new wearer and employment, because
			// loadUsesTypeForCombo reads the form wearer's ID and the locker and bank refreshes
			// read the form employment.
			loadListsforWearer();
		} catch (Exception e) {
			Logger.log("Exception in initAddWearer()", e);
		}

	}

	// ---------------Populate method----------------------------------------
	public void loadListsforWearer() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		// The cascaded lists are cleared first. Their loaders are skipped when nothing upstream is
		// selected (for example a cost center ID of 0 or less), and clearing keeps entries from an
		// earlier wearer from lingering.
		getAddWearerForm().setCostCenters(null);
		getAddWearerForm().setDepartments(null);
		getAddWearerForm().setDeliveryPoints(null);
		getAddWearerForm().setDistributionPoints(null);

		try {
			boolean adminNumberObligated = false;

			// The admin number becomes obligatory only for dispenser customers whose dispenser
			// configuration loads and has interface 3 or 4, or interface 2 with UseWearerIDField
			// 1. A failed load is swallowed and leaves the flag false. For example, interface 2
			// with the field at 0 gives false.
			if (customer.isUsesGarmentDispenser()) {
				CustomerGarmentDispenser customerGarmentDispenser = null;
				try {
					customerGarmentDispenser = (CustomerGarmentDispenser) ProxyAppServer.getInstance().getWebPortalMgr()
							.genericLoad(customer.getID(), CustomerGarmentDispenser.class, false);
				} catch (Exception ex) {
				}

				// sets field obligation value
				adminNumberObligated = (customerGarmentDispenser != null)
						&& (customerGarmentDispenser.getInterfaceI() == 3
								|| customerGarmentDispenser.getInterfaceI() == 4
								|| (customerGarmentDispenser.getInterfaceI() == 2
								&& customerGarmentDispenser.getUseWearerIDField() == 1));
			}

			// Order matters. loadUsesTypeForCombo sets the selected uses type that
			// loadWearerFunctions later reads. loadCostCenters may auto-select the only cost
			// center before departments load. refreshDeliveryPoints fills the detailed list and
			// may auto-select before loadCurrentDeliveryPoint and the locker, bank and dispenser
			// lists, which all filter by the selected delivery point.
			getAddWearerForm().setAdminNumberObligated(adminNumberObligated);
			loadUsesTypeForCombo(customer);
			loadFlags(webUser);
			loadCostCenters(customer.getID(), webUser.getID());
			refreshDepartmentsForCostCenter();
			refreshDeliveryPoints();
			getAddWearerForm().loadCurrentDeliveryPoint();
			refreshLockers();
			refreshBanks();
			refreshDispensers();
			loadWearerFunctions(customer);
		} catch (Exception e) {
			// An exception in any step skips every step after it, and the form keeps whatever
			// lists were already set.
			MainServlet.logInfo("error in loadListsForWearer:" + e);
		}

	}

	/**
	 * The plant is loaded only for its language, which prepareMLCollection receives beside the web
	 * user's language. The query keeps flags with flagType 1 that are marked for the web
	 * application. Item values are the flag IDs, sorted by strDescription.
	 */
	public void loadFlags(WEBUser webUser) {
		try {
			Plant plant = (Plant) ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(webUser.getPlant().getID(),
					Plant.class);

			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("flagType", 1, 1, 9);
			sc.addCondition("useinwebapplication", 1, Boolean.TRUE, 9);
			ArrayList<Flag> flags = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, Flag.class);
			if (flags == null) {
				flags = new ArrayList<Flag>();
			}

			WEBUtilities.prepareMLCollection(flags, webUser.getLanguage(), plant.getLanguage(), null);
			WEBUtilities.sortCollection(flags, "strDescription");

			ArrayList<SelectItem> wflags = new ArrayList<SelectItem>();
			for (int i = 0; i < flags.size(); i++) {
				Flag flag = flags.get(i);
				String desc = flag.getStrDescription();
				// Flags without a description show their code instead.
				wflags.add(new SelectItem(flag.getID(), desc != null ? desc : flag.getCode()));
			}
			getAddWearerForm().setFlags(wflags);
		} catch (Exception e) {
			MainServlet.logInfo("error in renderFlags:" + e);
		}
	}

	/**
	 * Each cost center becomes one item labeled with its description, concatenated onto an empty
	 * string, so a null description shows as "null". When the customer has exactly one cost center
	 * it is also selected, so the department cascade can start without user input.
	 */
	public void loadCostCenters(long customerID, long webUserID) {
		try {
			ArrayList<CostCenter> costCentersal = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllCostCentersForCustomerForWeb(customerID, webUserID);
			WEBUtilities.sortCollection(costCentersal, "code");

			if (costCentersal == null) {
				costCentersal = new ArrayList<CostCenter>();
			}

			ArrayList<SelectItem> costcenters = new ArrayList<SelectItem>();
			for (int i = 0; i < costCentersal.size(); i++) {
				CostCenter cc = costCentersal.get(i);
				costcenters.add(new SelectItem(cc.getID(), "" + cc.getDescription()));
				if (costCentersal.size() == 1) {
					getAddWearerForm().setSelectedCostCenterID(cc.getID());
				}
			}
			getAddWearerForm().setCostCenters(costcenters);
		} catch (Exception e) {
			MainServlet.logInfo("error in renderCostCenters:" + e);
		}
	}

	/**
	 * Departments are deduplicated by ID, and the department is auto-selected when the list
	 * collapses to a single entry. The check runs on the last row, so three rows that all carry ID
	 * 7 yield one item with 7 selected. The last argument limits the result to the session web
	 * user.
	 */
	public void loadDepartmentsByCostCenter(long costCenterID, long customerID) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		try {
			ArrayList<Department> departmentsAjax = ProxyAppServer.getInstance().getCustomerMgr()
					.getDepartmentsByCostCenter(customerID, costCenterID, webUser.getID());
			WEBUtilities.sortCollection(departmentsAjax, "number");
			if (departmentsAjax == null) {
				departmentsAjax = new ArrayList<Department>();
			}

			ArrayList<SelectItem> departments = new ArrayList<SelectItem>();
			StringBuilder labels = new StringBuilder();
			for (int i = 0; i < departmentsAjax.size(); i++) {
				Department department = departmentsAjax.get(i);
				// labels holds seen IDs as "___5___12". Appending "___" before the test lets the
				// final ID match, and the leading separators keep 2 from matching inside 12. For
				// example, ID 12 tests "___5___12___" for "___12___" and is skipped.
				if (!(labels.toString() + "___").contains("___" + department.getID() + "___")) {
					SelectItem selectItem = new SelectItem(department.getID(), department.getDescription());
					departments.add(selectItem);

					labels.append("___");
					labels.append(department.getID());
				}
				// reloadDepartments for default selected costCenter
				if (departments.size() == 1 && i == departmentsAjax.size() - 1) {
					getAddWearerForm().setSelectedDepartmentID(department.getID());
				}
			}

			// Logs the deduplicated count, not the raw row count.
			MainServlet.logInfo("Wearer Departments Count per cost center: " + departments.size());
			getAddWearerForm().setDepartments(departments);
		} catch (Exception e) {
			MainServlet.logInfo("error in renderDepartmentsForCostCenter:" + e);
		}
	}

	/**
	 * Loads the distribution points matching the department and cost center and sorts them by
	 * description. The only entry is auto-selected when the list has exactly one element.
	 */
	private void loadDistributionPointsForDepartment(long departMentID, long costCenterID, long customerId) {
		try {
			ArrayList<DistributionPoint> consumptionpointssal = ProxyAppServer.getInstance().getCustomerMgr()
					.getDistributionPointsForCustomerAndDepartment(customerId, departMentID, costCenterID, true);
			WEBUtilities.sortCollection(consumptionpointssal, "description");

			if (consumptionpointssal == null) {
				consumptionpointssal = new ArrayList<DistributionPoint>();
			}

			ArrayList<SelectItem> consumptionpoints = new ArrayList<SelectItem>();
			for (int i = 0; i < consumptionpointssal.size(); i++) {
				DistributionPoint distPoint = consumptionpointssal.get(i);

				consumptionpoints.add(new SelectItem(distPoint.getID(), distPoint.getDescription()));
				// reloadcombo for default selected department
				if (i == consumptionpointssal.size() - 1 && consumptionpointssal.size() == 1) {
					getAddWearerForm().setSelectedDistributionPointID(distPoint.getID());
				}
			}

			getAddWearerForm().setDistributionPoints(consumptionpoints);
		} catch (Exception e) {
			MainServlet.logInfo("error in renderDistributionPointsForDepartment:" + e);
		}

	}

	/**
	 * Loads departments only when a cost center is selected, then chains straight into
	 * distribution points so that a department auto-selected by loadDepartmentsByCostCenter is
	 * used right away. With no cost center selected both lists are left as they are.
	 */
	public void refreshDepartmentsForCostCenter() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		Customer customer = (Customer) session.getAttribute("customer");

		if (getAddWearerForm().getSelectedCostCenterID() > 0) {
			loadDepartmentsByCostCenter(getAddWearerForm().getSelectedCostCenterID(), customer.getID());
			refreshDistributionPointsForDepartment();
		}

	}

	/**
	 * Needs a selected department. It passes the currently selected cost center too, so the
	 * distribution points must match both selections.
	 */
	public void refreshDistributionPointsForDepartment() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		Customer customer = (Customer) session.getAttribute("customer");
		if (getAddWearerForm().getSelectedDepartmentID() > 0) {

			loadDistributionPointsForDepartment(getAddWearerForm().getSelectedDepartmentID(),
					getAddWearerForm().getSelectedCostCenterID(), customer.getID());
		}
	}

	/**
	 * Fetches the customer's delivery points with the "Y" argument and hands the detailed objects
	 * to the form for loadCurrentDeliveryPoint. A failed or null fetch yields an empty combo
	 * rather than null, and a single delivery point is auto-selected.
	 */
	public void refreshDeliveryPoints() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		Customer customer = (Customer) session.getAttribute("customer");

		ArrayList<DeliveryPoint> deliveryPoints = null;

		try {
			deliveryPoints = ProxyAppServer.getInstance().getCustomerMgr().getAllDeliveryPointsPerCustomer(customer.getID(), "Y"); 	
			getAddWearerForm().setDetailedDeliveryPoints(deliveryPoints);
		} catch (Exception e) {
			MainServlet.logInfo(" Exception generated: " + e);
		}

		if (deliveryPoints == null) {
			deliveryPoints = new ArrayList<DeliveryPoint>();
		}

		WEBUtilities.sortCollection(deliveryPoints, "description");

		ArrayList<SelectItem> deliverypoints = new ArrayList<SelectItem>();
		for (Iterator<DeliveryPoint> iter = deliveryPoints.iterator(); iter.hasNext();) {
			DeliveryPoint deliverypoint = iter.next();

			deliverypoints.add(new SelectItem(deliverypoint.getID(), deliverypoint.getDescription()));
			// reloadcombo for default selected delivery point
			if (deliveryPoints.size() == 1) {
				getAddWearerForm().setSelectedDeliveryPointID(deliverypoint.getID());
			}
		}

		getAddWearerForm().setDeliveryPoints(deliverypoints);

	}

	/**
	 * Rebuilds the three lists that depend on the selected delivery point. Banks come first, and
	 * lockers do not depend on the bank list because refreshLockers reads only the selected bank.
	 */
	public void refreshLockerBankAndDispenserForDeliveryPoint() {
		refreshBanks();
		refreshLockers();
		refreshDispensers();
	}

	/**
	 * Uses the selected bank, or else the bank of the employment's current locker, and asks for
	 * lockers with status 1 at the selected delivery point. The result may be null when loading
	 * fails.
	 */
	public void refreshLockers() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		WearerEmployment wEmp = getAddWearerForm().getWearerEmployment();
		String bank = getAddWearerForm().getSelectedBank();
		if (bank == null) {
			bank = wEmp.getLocker() != null ? wEmp.getLocker().getBank() : null;
		}

		ArrayList<SelectItem> wearerLockers = getLockerListForCombobox(customer, 1,
				getAddWearerForm().getSelectedDeliveryPointID(), bank, wEmp);
		getAddWearerForm().setLockers(wearerLockers);

	}

	/**
	 * Stores the bank combo for the selected delivery point. getBankListForCombobox never returns
	 * null, so the form always gets a list here.
	 */
	public void refreshBanks() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		WearerEmployment wEmp = getAddWearerForm().getWearerEmployment();
		ArrayList<SelectItem> wearerBanks = getBankListForCombobox(customer, true,
				getAddWearerForm().getSelectedDeliveryPointID(), wEmp);
		getAddWearerForm().setBankList(wearerBanks);

	}

	/**
	 * The form receives null instead of a list when no delivery point is selected (-1) or the
	 * lookup fails.
	 */
	public void refreshDispensers() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		Customer customer = (Customer) session.getAttribute("customer");
		ArrayList<SelectItem> garmentDispenser = getDispenserListForCombobox(customer,
				getAddWearerForm().getSelectedDeliveryPointID());
		getAddWearerForm().setDispensers(garmentDispenser);

	}

	/**
	 * existWearer holds only for a persisted wearer (ID > 0). External-locker customers (main type
	 * 3 with locker management) with a delivery point query lockers under their sort customer,
	 * passing the customer and wearer IDs only for an existing wearer and -1 otherwise. All other
	 * cases query the customer's own lockers.
	 */
	public ArrayList<SelectItem> getLockerListForCombobox(Customer customer, int lockerStatus, long deliveryPointId,
			String bank, WearerEmployment wEmp) {
		ArrayList<SelectItem> wearerLockers = null;
		boolean existWearer = false;

		if (wEmp != null && wEmp.getWearer() != null && wEmp.getWearer().getID() > 0) {
			existWearer = true;
		}
		try {
			ArrayList<Locker> lockers;
			if (deliveryPointId != -1) {

				if (customer.getMainCustomerType() == 3
						&& customer.isLockerManagement()) {

					lockers = ProxyAppServer.getInstance().getGarmentMgr()
							.getAllExternalLockersForDeliveryPointAndCustomer(
									customer.getSortCustomer().getID(), deliveryPointId,
									existWearer ? customer.getID() : -1, lockerStatus,
									existWearer ? wEmp.getWearer().getID() : -1);

				} else {
					lockers = ProxyAppServer.getInstance().getGarmentMgr()
							.getAllLockersForDeliveryPointAndCustomer(customer.getID(), deliveryPointId, lockerStatus);
				}

			} else {
				lockers = ProxyAppServer.getInstance().getGarmentMgr()
						.getAllLockersForDeliveryPointAndCustomer(customer.getID(), deliveryPointId, lockerStatus);
			}

			wearerLockers = new ArrayList<SelectItem>();

			// A locker is listed when its bank equals the chosen bank, or when it has no bank at
			// all. With bank "A", lockers in bank A and bankless lockers appear and bank B is
			// hidden. With no bank chosen, only bankless lockers appear.
			for (Locker locker : lockers) {
				if (locker != null && bank != null && locker.getBank() != null && locker.getBank().equals(bank)) {
					wearerLockers.add(new SelectItem(locker.getID(), "" + locker.getLocker()));

				} else if (locker != null && locker.getBank() == null) {

					wearerLockers.add(new SelectItem(locker.getID(), "" + locker.getLocker()));

				}
			}

			// Outside the external-locker case, the wearer's current locker is reloaded and
			// appended when it sits at the same delivery point and passes the same bank rule. This
			// keeps it selectable even if the status-filtered query left it out, unless an equal
			// SelectItem is already listed.
			if ((customer.getMainCustomerType() != 3
					|| !customer.isLockerManagement() || wEmp.getExternalLocker() == null)) {
				if (wEmp != null && wEmp.getLocker() != null) {
					Locker locker = (Locker) ProxyAppServer.getInstance().getGarmentMgr()
							.getLocker(wEmp.getLocker().getID());

					// A bank value of "-1" counts the same as no bank selected.
					if (bank != null && ! "-1".equals(bank)) {// If bank is selected
						if (locker != null && locker.getBank() != null
								&& locker.getDeliveryPoint().getID() == deliveryPointId
								&& locker.getBank().equals(bank)) {

							if (!wearerLockers
									.contains(new SelectItem(locker.getID(), "" + locker.getLocker()))) {
								wearerLockers.add(new SelectItem(locker.getID(), "" + locker.getLocker()));
							}
						}
					} else {
						if (locker != null && locker.getLocker() != null
								&& locker.getDeliveryPoint().getID() == deliveryPointId && locker.getBank() == null
								&& !wearerLockers.contains(new SelectItem(locker.getID(), "" + locker.getLocker()))) {

							wearerLockers.add(new SelectItem(locker.getID(), "" + locker.getLocker()));
						}
					}
				}

			}
		} catch (Exception ex) {
			// On failure the result is null if the error came before the list was created,
			// otherwise the partly filled list.
			MainServlet.logInfo("error in renderLockerListForCombobox:" + ex);
		}

		return wearerLockers;
	}

	/**
	 * External-locker customers whose delivery point maps to a main-customer delivery point read
	 * banks under the sort customer for that mapped point. Everyone else reads banks for their own
	 * customer and delivery point. The lockerStatus argument does not enter the queries.
	 */
	public ArrayList<SelectItem> getBankListForCombobox(Customer customer, boolean lockerStatus, long deliveryPointId,
			WearerEmployment wEmp) {
		List<String> banks = new ArrayList<String>();
		ArrayList<SelectItem> wearerBanks = new ArrayList<SelectItem>();
		try {
			if (deliveryPointId != -1) {
				DeliveryPoint dp = getAddWearerForm().getDeliveryPointByID(deliveryPointId);

				if (customer.getMainCustomerType() == 3
						&& customer.isLockerManagement() && dp != null && dp.getMainCustomerDeliveryPoint() != null) {
					banks = ProxyAppServer.getInstance().getGarmentMgr().getAllBanksForCustomer(
							customer.getSortCustomer().getID(), false, dp.getMainCustomerDeliveryPoint().getID());

				} else {

					banks = ProxyAppServer.getInstance().getGarmentMgr().getAllBanksForCustomer(customer.getID(),
							false, deliveryPointId);
				}

			} else {
				banks = ProxyAppServer.getInstance().getGarmentMgr().getAllBanksForCustomer(customer.getID(), false,
						deliveryPointId);
			}

			wearerBanks = new ArrayList<SelectItem>();

			Iterator<String> bankIter = banks.iterator();

			while (bankIter.hasNext()) {
				String bank = bankIter.next();

				// Null and whitespace-only banks are dropped. For example, ["A", " ", null] yields
				// just A.
				if (bank != null && !"".equals(bank.trim())) {
					wearerBanks.add(new SelectItem(bank, "" + bank));

				}
			}

			// The current locker's bank is appended when the raw bank list lacks it and the locker
			// sits at the requested delivery point. With banks ["A"] and a locker in bank "C" at
			// that point, the items are A and C.
			if (wEmp != null && wEmp.getLocker() != null) {
				Locker locker = (Locker) ProxyAppServer.getInstance().getGarmentMgr()
						.getLocker(wEmp.getLocker().getID());

				if (locker != null && locker.getBank() != null && !banks.contains(locker.getBank())
						&& locker.getDeliveryPoint().getID() == deliveryPointId) {
					wearerBanks.add(new SelectItem(locker.getBank(), "" + locker.getBank()));
				}
			}

		} catch (Exception ex) {
			MainServlet.logInfo("error in renderBankLockerListForCombo" + ex);
		}

		// Never null, because the list is created before the try, but it can be partly filled
		// after an exception.
		return wearerBanks;
	}

	/**
	 * Returns null when no delivery point is selected (-1), when the query returns null or when it
	 * fails. Otherwise there is one item per dispenser of this customer at that delivery point,
	 * labeled by description.
	 */
	public ArrayList<SelectItem> getDispenserListForCombobox(Customer customer, long deliveryPointId) {
		ArrayList<SelectItem> wdispensers = null;
		try {
			if (deliveryPointId == -1) {
				return wdispensers;
			}
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer_id", 1, customer.getID(), 9);
			sc.addCondition("deliveryPoint", 1, deliveryPointId, 9);
			List<GarmentDispenser> dispensers = ProxyAppServer.getInstance().getGarmentMgr()
					.genericGetAll(sc, GarmentDispenser.class);
			if (dispensers != null) {
				wdispensers = new ArrayList<SelectItem>();
				for (int i = 0; i < dispensers.size(); i++) {
					GarmentDispenser gd = dispensers.get(i);
					wdispensers.add(new SelectItem(gd.getID(), "" + gd.getDescription()));
				}
			}

		} catch (Exception ex) {
			MainServlet.logInfo("error in renderDispenserListForCombo:" + ex);
		}

		return wdispensers;
	}

	/**
	 * Loads the customer's wearer functions sorted by code. The full objects go to the form for
	 * refreshBudget, and the combo items use String IDs, unlike the long IDs of the other combos.
	 */
	private void loadWearerFunctions(Customer customer) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", 1, customer.getID(), 9);

		try {
			ArrayList<WearerFunction> wearerFunctions = ProxyAppServer.getInstance().getGarmentMgr()
					.genericGetAll(sc, WearerFunction.class);
			WEBUtilities.sortCollection(wearerFunctions, "code");

			if (wearerFunctions == null) {
				wearerFunctions = new ArrayList<WearerFunction>();
			}

			getAddWearerForm().setWearerFunctions(wearerFunctions);
			ArrayList<SelectItem> functions = new ArrayList<SelectItem>();

			for (int i = 0; i < wearerFunctions.size(); i++) {
				WearerFunction function = wearerFunctions.get(i);
				String ID = String.valueOf(function.getID());
				functions.add(new SelectItem(ID, "" + function.getDescription()));

				// display default selected combo
				if (i == wearerFunctions.size() - 1 && functions.size() == 1
						&& getAddWearerForm().isFunctionObligated()) {
					getAddWearerForm().setSelectedFunctionID(function.getID());
				}
			}

			getAddWearerForm().setFunctions(functions);
			actionShowFunctionFieldAsMandatory();
			MainServlet.logInfo("Wearer Functions Count : " + functions.size());

		} catch (Exception ex) {
			MainServlet.logInfo("error in renderWearerFunctions:" + ex);
		}
	}

	/**
	 * Option 1 (bank/locker) is offered to everyone except external-locker customers, who get
	 * option 4 instead. Option 2 (delivery point) is always offered, and option 3 is added for
	 * dispenser customers. The values are the strings "1" to "4".
	 */
	public void loadUsesTypeForCombo(Customer customer) {
		ArrayList<SelectItem> usesTypeList = new ArrayList<SelectItem>();

		if (!customer.isLockerManagement() || customer.getMainCustomerType() != 3) {
			usesTypeList
					.add(new SelectItem(String.valueOf(1),
							Utils.translate("promt.inventoryform.banklockeruses")));
		}

		usesTypeList.add(new SelectItem(String.valueOf(2),
				Utils.translate("promt.inventoryform.delivpointuses")));

		if (customer.isUsesGarmentDispenser()) {
			usesTypeList.add(new SelectItem(String.valueOf(3),
					Utils.translate("promt.inventoryform.garmentdispuses")));
		}

		if (customer.isLockerManagement()
				&& customer.getMainCustomerType() == 3) {
			usesTypeList.add(new SelectItem(String.valueOf(4),
					Utils.translate("promt.inventoryform.externalbanklockeruses")));
		}

		getAddWearerForm().setUsesTypes(usesTypeList);

		int usesType = 2;
		getAddWearerForm().setDeliverGarmentsVisible(true);

		// If the load throws, this default instance stays in place, so the non-null checks below
		// pass with its default values. If the load returns null, both dispenser-obligated
		// branches are skipped. The dispenser existence check runs only for a persisted wearer.
		CustomerGarmentDispenser customerGarmentDispenser = new CustomerGarmentDispenser();
		Wearer wearer = getAddWearerForm().getWearer();
		boolean existsGarmentDispenser = false;

		try {
			customerGarmentDispenser = (CustomerGarmentDispenser) ProxyAppServer.getInstance().getWebPortalMgr()
					.genericLoad(customer.getID(), CustomerGarmentDispenser.class, false);
			if (wearer.getID() > 0) {
				existsGarmentDispenser = ProxyAppServer.getInstance().getGarmentMgr()
						.existsGarmentDispenserForCustomer(wearer.getID());
			}
		} catch (Exception e) {
		}

		// The default uses type is picked in priority order. An obligated dispenser configuration
		// gives 3, a dispenser without locker management gives 3, locker management with main type
		// below 3 gives 1, and type 3 with locker management gives 4. Otherwise it stays 2. For
		// example, locker management, main type 2 and no dispenser select 1.
		if ((customer.isUsesGarmentDispenser() && customerGarmentDispenser != null
				&& customerGarmentDispenser.isUseDispenserObligated())) {
			usesType = 3;

		} else if (customer.isUsesGarmentDispenser() && !customer.isLockerManagement()) {
			usesType = 3;

		} else if (customer.isLockerManagement()
				&& customer.getMainCustomerType() < 3) {
			usesType = 1;

		} else if (customer.isLockerManagement()
				&& customer.getMainCustomerType() == 3) {
			usesType = 4;
		}

		getAddWearerForm().setSelectedUsesType(usesType);
		getAddWearerForm().setDeliverGarmentsVisible(true);

		// Garment delivery is hidden when the customer's locker management makes lockers
		// obligatory. It is also hidden when the dispenser is obligatory and an existing wearer
		// has no dispenser yet. New wearers are never hidden by that second rule.
		if (customer.isLockerManagement() && customer.getCustomerLockerManagement() != null
				&& customer.getCustomerLockerManagement().isUseLockerObligated()) {
			getAddWearerForm().setDeliverGarmentsVisible(false);

		} else if (customer.isUsesGarmentDispenser() && customerGarmentDispenser != null
				&& customerGarmentDispenser.isUseDispenserObligated()
				&& wearer.getID() > 0 && !existsGarmentDispenser) {
			getAddWearerForm().setDeliverGarmentsVisible(false);
		}

	}

	public void refreshBudget() {
		// reset budget field on change of selected wearer function
		for (WearerFunction wf : getAddWearerForm().getWearerFunctions()) {

			if (wf.getID() == getAddWearerForm().getSelectedFunctionID()) {
				getAddWearerForm().setCalculatedTotalBudget(String.valueOf(wf.getInitialWearerBudget()));
				break;
			}
		}
	}

	// reads the session attribute "wearerGarmentsBudget"
	public boolean isWearerGarmentBudget() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();

		// The attribute is cast and unboxed, so it must be present in the session before the page
		// asks for it.
		return (Boolean) session.getAttribute("wearerGarmentsBudget");
	}

	// budget transactions need the budget setting and the web user's permission
	public boolean isAllowWearerGarmentBudgetTrans() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// The web user's permission counts only when its value is exactly 1.
		return (Boolean) session.getAttribute("wearerGarmentsBudget")
				&& (webUser.getAllowCreateBudgetTransactions() == 1);

	}

	/**
	 * Returns true only after both the wearer and its employment are persisted. Every validation
	 * or persistence failure adds a translated error FacesMessage and returns false. The form
	 * objects may already be modified at that point.
	 */
	public boolean saveWearer() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser loggerWebUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		// An empty inactive date is replaced by the ABS maximum date before the comparison. This
		// changes the form's wearer even when saving later fails.
		if (getAddWearerForm().getWearer().getDateInactive() == null) {
			getAddWearerForm().getWearer().setDateInactive(ABSUtil.getABSMaxDate());

		}

		// Check to see if the inactive date is before the active date
		Date sd = new Date(getAddWearerForm().getWearer().getDateActive().getTime());
		Date ed = new Date(getAddWearerForm().getWearer().getDateInactive().getTime());

		// A positive result means the active date lies after the inactive date, which is rejected.
		if (ABSUtil.compareSQLDates(sd, ed) > 0) {

			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR,
					Utils.translate("error.monthdefinition.dates"), null);
			FacesContext.getCurrentInstance().addMessage(null, message);
			return false;
		}

		Wearer wearer = getAddWearerForm().getWearer();
		WearerEmployment wearerEmp = getAddWearerForm().getWearerEmployment();
		// The locker held before updateEmployment replaces it is kept so that a switch to a
		// different locker can be detected below.
		Locker existingLocker = wearerEmp.getLocker();
		wearerEmp.setWearer(wearer);

		// Only exactly 0 is rejected here. The -1 left when no numbering setting applies passes
		// this check.
		if (getAddWearerForm().getWearer().getWearerNumber() == 0) {
			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR,
					Utils.translate("error.wearer.wearerNumberPositive"), null);
			FacesContext.getCurrentInstance().addMessage(null, message);
			return false;

		}

		/*
		 * the wearer is created and from the wearer comes automatically the wearer
		 * employment with locker
		 */
		try {

			// The admin number must be unique per customer number only for dispenser customers
			// with the obligation flag. Any other wearer holding the same customer employee number
			// blocks the save. For a new wearer (ID -1) any match blocks.
			if ((customer.isUsesGarmentDispenser() && (addWearerForm.isAdminNumberObligated()))) {

				Wearer wearerWithSameAdminNumber = ProxyAppServer.getInstance().getCustomerMgr()
						.getWearerByAdminNumber(customer.getNumber(), wearer.getCustomerEmployeeNumber());

				if (wearerWithSameAdminNumber != null && wearerWithSameAdminNumber.getID() != wearer.getID()) {
					String msg = Utils.translate("error.wearerForm.AdminNrUnique") + " "
							+ Utils.translate("formmenu.inventories.wearer") + " "
							+ wearerWithSameAdminNumber.getWearerNumber() + " "
							+ Utils.translate("error.wearerForm.SameAdminNr");

					FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, null);
					FacesContext.getCurrentInstance().addMessage(null, message);
					return false;
				}
			}

			// A flag ID of 0 or less means no flag. The flag start date is copied only when a flag
			// is set.
			wearer.setFlag((getAddWearerForm().getSelectedFlagID() <= 0) ? null
					: new Flag(getAddWearerForm().getSelectedFlagID()));

			if (wearer.getFlag() != null) {
				wearer.setFlagStartDate(new Date(getAddWearerForm().getSelectedFlagStartDate().getTime()));
			}
			wearer.setRemark(getAddWearerForm().getSelectedRemark());
			wearer.setEmblemNameOption(7);

			// A form sequence number below 2 becomes 1, and anything higher is kept. For a
			// persisted employment the number is reread from the server. Only that number
			// survives, because updateEmployment then returns the form's own employment object in
			// place of the reloaded one.
			short seqNo = 1;
			if (wearerEmp.getSequenceNumber() < 2) {
				seqNo = 1;
			} else {
				seqNo = wearerEmp.getSequenceNumber();
			}

			if (wearerEmp.getID() > 0) {
				wearerEmp = ProxyAppServer.getInstance().getGarmentMgr()
						.getWearerEmploymentForWEB(customer.getID(), wearerEmp.getID());
				seqNo = wearerEmp.getSequenceNumber();
			}

			wearerEmp = updateEmployment();
			wearerEmp.setSequenceNumber(seqNo);
			wearerEmp.setWebUserID(loggerWebUser.getID());
			// The wearer is given a fresh list so that it carries exactly this one employment when
			// sent to the server.
			wearer.setWearerEmployments(new ArrayList<WearerEmployment>());
			wearer.setCustomer(customer);

			if (wearerEmp.getLocker() != null) {
				wearerEmp.getLocker().setCustomer(customer);
			}

			// The locker is resolved by bank, locker name, customer and delivery point. For uses
			// type 1, updateEmployment clears the employment's delivery point, so the form
			// selection usually supplies it. Moving from one persisted locker to a different one
			// needs status 1 on the new locker, otherwise lockerUnavailable is shown.
			if (wearerEmp.getLocker() != null) {
				long deliveryPointId = -1;

				if (wearerEmp.getDeliveryPoint() != null) {
					deliveryPointId = wearerEmp.getDeliveryPoint().getID();
				} else if (getAddWearerForm().getSelectedDeliveryPointID() > 0) {
					deliveryPointId = getAddWearerForm().getSelectedDeliveryPointID();
				}

				Locker loc = (Locker) ProxyAppServer.getInstance().getGarmentMgr().getLocker(
						wearerEmp.getLocker().getBank(), wearerEmp.getLocker().getLocker(), customer.getID(),
						deliveryPointId);
				if (existingLocker != null && loc != null && existingLocker.getID() > 0 && loc.getID() > 0
						&& existingLocker.getID() != loc.getID()) {

					if (loc.getLockerStatus() != 1) {

						FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR,
								Utils.translate("error.wearer.lockerUnavailable"), null);
						FacesContext.getCurrentInstance().addMessage(null, message);
						return false;

					}
				}
				if (loc != null) {
					// Adopts the resolved locker's ID, so the server receives the existing record
					// instead of a new one.
					wearerEmp.getLocker().setID(loc.getID());
				}
			}

			if (isWearerGarmentBudget()) {
				wearerEmp.setGarmentsBudgetChangeDate(new Date(System.currentTimeMillis()));
			}

			wearerEmp.setWebUserID(loggerWebUser.getID());
			wearer.getWearerEmployments().add(wearerEmp);
			try {
				// A persisted wearer is updated, while a new one is added together with its locker
				// and receives the ID the server returns. A unique-constraint failure reports a
				// duplicate wearer number. Any other failure is reported as a locker already in
				// use.
				if (wearer.getID() > 0) {
					ProxyAppServer.getInstance().getGarmentMgr().updateWearer(wearer, false, loggerWebUser.getID());
					Utils.logWebUserAction(WebEventType.WEARER_EDIT,
							wearer.getWearerNumber() + " " + wearer.getFullName());

				} else {

					wearer.setID(ProxyAppServer.getInstance().getGarmentMgr().addWearerAndLocker(wearer));
					Utils.logWebUserAction(WebEventType.WEARER_ADD,
							wearer.getWearerNumber() + " " + wearer.getFullName());
					MainServlet.logInfo(" Wearer added successfully - New wearer id is :" + wearer.getID());
				}

			} catch (UniqueConstrainedException uex) {

				FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
						Utils.translate("error.wearer.wearerNumberExists"), null));
				return false;

			} catch (Exception ex) {

				FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
						Utils.translate("error.locker.alreadyinuse"), null));

				return false;
			}

			wearerEmp.setWearer(wearer);
			// A persisted employment is updated on its own. For a new one the wearer is reloaded
			// and its first employment taken, so the form holds the server-side IDs afterwards.
			try {
				if (wearerEmp.getID() > 0) {
					ProxyAppServer.getInstance().getGarmentMgr().updateWearerEmployment(wearerEmp, false,
							loggerWebUser.getID());
				} else {
					wearer = (Wearer) ProxyAppServer.getInstance().getGarmentMgr().genericLoad(wearer.getID(),
							Wearer.class);
					wearerEmp = (WearerEmployment) wearer.getWearerEmployments().get(0);
					wearerEmp.setWearer(wearer);
				}
			} catch (Exception ex) {

				FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, ex.getMessage(), null);
				FacesContext.getCurrentInstance().addMessage(null, messages);

				return false;
			}

			DistributionPoint tmpDistributionPoint = null;

			// Replaces the ID-only distribution point from updateEmployment with full objects
			// loaded for the distribution point, its department and its cost center, so the form
			// can display their data.
			if (wearerEmp.getDistributionPoint() != null && wearerEmp.getDistributionPoint().getDepartment() != null
					&& wearerEmp.getDistributionPoint().getDepartment().getID() > 0) {
				tmpDistributionPoint = (DistributionPoint) ProxyAppServer.getInstance().getWebPortalMgr()
						.genericLoad(wearerEmp.getDistributionPoint().getID(), DistributionPoint.class);
				Department tmpDepartment = (Department) ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(
						wearerEmp.getDistributionPoint().getDepartment().getID(), Department.class);
				tmpDistributionPoint.setDepartment(tmpDepartment);
			}
			if (wearerEmp.getDistributionPoint() != null && wearerEmp.getDistributionPoint().getCostCenter() != null
					&& wearerEmp.getDistributionPoint().getCostCenter().getID() > 0) {
				CostCenter tmpCostCenter = (CostCenter) ProxyAppServer.getInstance().getWebPortalMgr()
						.genericLoad(wearerEmp.getDistributionPoint().getCostCenter().getID(), CostCenter.class);
				tmpCostCenter.setDescription(tmpCostCenter.getDescription());
				if (tmpDistributionPoint != null) {
					tmpDistributionPoint.setCostCenter(tmpCostCenter);
				}
				wearerEmp.setDistributionPoint(tmpDistributionPoint);
			}
			getAddWearerForm().setWearerEmployment(wearerEmp);
		} catch (Exception ex) {
			// Any other failure is passed to WEBUtilities with its localized message, and the
			// stack trace is printed.
			WEBUtilities.handleException(ex.getLocalizedMessage(), ex, FacesContext.getCurrentInstance());
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Mutates and returns the form's own employment object. Distribution point, department and
	 * cost center are set as ID-only stubs, and a function ID that is null or 0 or less clears the
	 * function. Each uses-type block either fills its own fields or clears them, so only the
	 * selected type's data remains.
	 */
	public WearerEmployment updateEmployment() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WearerEmployment wearerEmployment = getAddWearerForm().getWearerEmployment();

		wearerEmployment.setDistributionPoint((getAddWearerForm().getSelectedDistributionPointID() <= 0) ? null
				: new DistributionPoint(getAddWearerForm().getSelectedDistributionPointID()));
		if (wearerEmployment.getDistributionPoint() != null) {
			wearerEmployment.getDistributionPoint().setDepartment(new Department(getAddWearerForm().getSelectedDepartmentID()));
			wearerEmployment.getDistributionPoint().setCostCenter(
					new CostCenter(getAddWearerForm().getSelectedCostCenterID()));
		}
		Long wfId = getAddWearerForm().getSelectedFunctionID();
		wearerEmployment.setWearerFunction((wfId != null) && (wfId > 0) ? new WearerFunction(wfId) : null);

		if (getAddWearerForm().getSelectedUsesType() == 1) {
			// A picked locker ID (> -1) is used only while the combo is shown. Otherwise a new
			// locker named by the typed text is created. Either way the selected delivery point
			// and bank are attached afterwards.
			if (getAddWearerForm().getSelectedLockerID() > -1 && showBankLockerCombo()) {
				wearerEmployment.setLocker(new Locker(getAddWearerForm().getSelectedLockerID()));
				
				//find corresponding name for selected id 
				for(SelectItem item :  getAddWearerForm().getLockers()) {					
					// Combo item values are boxed long locker IDs, and the cast unboxes them. The
					// loop copies the visible locker label onto the ID stub.
					long itemId = (long) item.getValue();
					if(itemId == wearerEmployment.getLocker().getID()) {						
						wearerEmployment.getLocker().setLocker(item.getLabel());
					}
				}
			} else {
				wearerEmployment.setLocker(new Locker());
				wearerEmployment.getLocker().setLocker(getAddWearerForm().getSelectedLocker());
			}
			wearerEmployment.getLocker()
					.setDeliveryPoint(new DeliveryPoint(getAddWearerForm().getSelectedDeliveryPointID()));
			wearerEmployment.getLocker().setBank(getAddWearerForm().getSelectedBank());

			// Without locker management the locker ID is looked up from bank, name, customer and
			// delivery point. It is set to -1 when the locker is not found or the lookup throws.
			if (!customer.isLockerManagement()) {
				if (wearerEmployment.getLocker() != null) {
					Locker loc = null;
					try {
						loc = (Locker) ProxyAppServer.getInstance().getGarmentMgr()
								.getLocker(wearerEmployment.getLocker().getBank(),
										wearerEmployment.getLocker().getLocker(), customer.getID(),
										wearerEmployment.getLocker().getDeliveryPoint().getID());
					} catch (Exception e) {
						MainServlet.logStackTrace(e);
					}
					if (loc != null) {
						wearerEmployment.getLocker().setID(loc.getID());
					} else {
						wearerEmployment.getLocker().setID(-1l);
					}
				}
			}

		} else {
			wearerEmployment.setLocker(null);
		}

		// Only uses type 2 keeps a delivery point on the employment itself. The other types clear
		// it.
		if (getAddWearerForm().getSelectedUsesType() == 2) {
			wearerEmployment.setDeliveryPoint((getAddWearerForm().getSelectedDeliveryPointID() <= 0) ? null
					: new DeliveryPoint(getAddWearerForm().getSelectedDeliveryPointID()));
		} else {
			wearerEmployment.setDeliveryPoint(null);
		}
		// Card number, dispense credit and dispenser apply only to uses type 3. The dispenser stub
		// is tied to the selected delivery point, and other types reset the credit to 0.
		if (getAddWearerForm().getSelectedUsesType() == 3) {
			wearerEmployment
					.setGarmentDispenser((getAddWearerForm().getSelectedGarmentDispenserID() <= 0) ? null
							: new GarmentDispenser(getAddWearerForm().getSelectedGarmentDispenserID()));
			wearerEmployment.setCardNumber(getAddWearerForm().getSelectedCardNumber());
			wearerEmployment.setDispenseCredit(getAddWearerForm().getSelectedDispenseCredit());
			if (wearerEmployment.getGarmentDispenser() != null) {
				wearerEmployment.getGarmentDispenser()
						.setDeliveryPoint(new DeliveryPoint(getAddWearerForm().getSelectedDeliveryPointID()));
			}
		} else {
			wearerEmployment.setGarmentDispenser(null);
			wearerEmployment.setCardNumber(null);
			wearerEmployment.setDispenseCredit(0);
		}
		// Uses type 4 builds an external locker from the selected ID, the typed locker text and
		// the bank, linked back to the employment. The regular locker starts as null from the
		// type-1 branch. It is then set to the customer's own locker with that ID if one exists.
		// Otherwise, for a sort customer, a copy of the loaded locker is made with ID -1, no sort
		// group, this delivery point and a link to the employment.
		if (getAddWearerForm().getSelectedUsesType() == 4) {
			wearerEmployment.setExternalLocker(new Locker(getAddWearerForm().getSelectedLockerID()));
			wearerEmployment.getExternalLocker().setLocker(getAddWearerForm().getLockerString());
			wearerEmployment.getExternalLocker().setBank(getAddWearerForm().getSelectedBank());
			wearerEmployment.getExternalLocker().setConnectedWearerEmp(wearerEmployment);

			Locker loc = null;
			try {
				ArrayList<Locker> list = ProxyAppServer.getInstance().getGarmentMgr()
						.getAllLockersForCustomer(customer.getID());
				if (list != null) {
					for (Locker l : list) {
						if (l != null && l.getID() == getAddWearerForm().getSelectedLockerID()) {
							loc = l;
							break;
						}
					}
				}
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
			if (loc != null) {
				wearerEmployment.setLocker(loc);
			} else if (customer.getSortCustomer() != null) {
				try {
					loc = (Locker) ProxyAppServer.getInstance().getGarmentMgr()
							.getLocker(getAddWearerForm().getSelectedLockerID());
					loc.setLockerSortGroup(null);
					loc.setConnectedWearerEmp(wearerEmployment);
					loc.setDeliveryPoint(new DeliveryPoint(getAddWearerForm().getSelectedDeliveryPointID()));
					loc.setID(-1);
				} catch (Exception e) {
					MainServlet.logStackTrace(e);
				}
				wearerEmployment.setLocker(loc);
			}

		} else {
			wearerEmployment.setExternalLocker(null);
		}
		// A null bank is stored as an empty string.
		if (wearerEmployment.getLocker() != null && wearerEmployment.getLocker().getBank() == null) {
			wearerEmployment.getLocker().setBank("");
		}
		return wearerEmployment;
	}

	
	/**
	 * Copies a persisted wearer and employment back into the form selections. The department is
	 * set after refreshDepartmentsForCostCenter, and the distribution point after its refresh, so
	 * the employment's values override any auto-selection. An employment matching none of the four
	 * cases keeps the previous uses type.
	 */
	public void refreshAddWearer() {
		Wearer w = addWearerForm.getWearer();
		WearerEmployment we = addWearerForm.getWearerEmployment();

		addWearerForm.setSelectedBank(we.getLocker() != null ? we.getLocker().getBank() : "");
		addWearerForm.setSelectedLocker(we.getLocker() != null ? we.getLocker().getLocker() : "");
		addWearerForm.setSelectedLockerID(we.getLocker() != null ? we.getLocker().getID(): -1);
		addWearerForm.setSelectedCardNumber(we.getCardNumber());

		addWearerForm.setSelectedCostCenterID(((we.getDistributionPoint() != null)
				&& (we.getDistributionPoint().getCostCenter() != null)) ? we.getDistributionPoint().getCostCenter()
						.getID() : -1);
		refreshDepartmentsForCostCenter();
		addWearerForm.setSelectedDepartmentID(((we.getDistributionPoint() != null)
				&& (we.getDistributionPoint().getDepartment() != null)) ? we.getDistributionPoint().getDepartment()
						.getID() : -1);
		refreshDistributionPointsForDepartment();
		refreshDeliveryPoints();
		addWearerForm.loadCurrentDeliveryPoint();
		addWearerForm.setSelectedDispenseCredit(we.getDispenseCredit());
		addWearerForm.setSelectedDistributionPointID((we.getDistributionPoint() != null) ? we.getDistributionPoint()
				.getID() : -1);

		addWearerForm.setSelectedFlagID((w.getFlag() != null) ? w.getFlag().getID() : -1);

		addWearerForm.setSelectedFlagStartDate((w.getFlag() != null) ? w.getFlagStartDate() : null);
		addWearerForm.setSelectedFunctionID((we.getWearerFunction() != null) ? we.getWearerFunction().getID() : -1);

		addWearerForm.setSelectedGarmentDispenserID((we.getGarmentDispenser() != null) ? we.getGarmentDispenser()
				.getID() : -1);
		addWearerForm.setSelectedRemark((w.getRemark() != null) ? w.getRemark() : "");

		// External locker is checked first because a type-4 employment also carries a regular
		// locker, which would otherwise map it to type 1. The precedence is 4, then 1, then 3,
		// then 2.
		if (we.getExternalLocker() != null) {
			addWearerForm.setSelectedUsesType(4);
		} else if (we.getLocker() != null) {
			addWearerForm.setSelectedUsesType(1);
		} else if (we.getGarmentDispenser() != null) {
			addWearerForm.setSelectedUsesType(3);
		} else if (we.getDeliveryPoint() != null) {
			addWearerForm.setSelectedUsesType(2);
		}
	}

	public AddWearerForm getAddWearerForm() {
		return addWearerForm;
	}

	public void setAddWearerForm(AddWearerForm addWearerForm) {
		this.addWearerForm = addWearerForm;
	}

	public int getSystemSettingForWearerNumber() {
		return this.systemSettingForWearerNumber;
	}

	/**
	 * Writes straight into the form's wearer and relies on loadWearer having set one.
	 */
	public void setWearerNumber(Long wearerNumber) {
		addWearerForm.getWearer().setWearerNumber(wearerNumber);
	}

	public Long getWearerNumber() {
		// When the setting is 0 the field shows empty (null) in add mode. With setting 1 or 2, or
		// in edit mode, it shows the wearer's number.
		return systemSettingForWearerNumber == 0 && addWearerForm.isAddMode() ? null
				: addWearerForm.getWearer().getWearerNumber();
	}

	public boolean showBankLockerCombo() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		// For uses types 1 and 4 this is true when the customer manages lockers or the web user
		// may not type lockers. It is the exact complement of showBankLockerInputField within
		// those types, and both are false for types 2 and 3.
		return ((addWearerForm.getSelectedUsesType() == 1) || (addWearerForm
				.getSelectedUsesType() == 4))
				&& (customer.isLockerManagement() || (!customer.isLockerManagement() && !webUser.isAllowLockerEntry()));
	}

	public boolean showBankLockerInputField() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		// True only for uses types 1 or 4 without locker management and with locker entry allowed.
		// In that case updateEmployment takes the typed locker name rather than a combo ID.
		return ((addWearerForm.getSelectedUsesType() == 1) || (addWearerForm
				.getSelectedUsesType() == 4))
				&& !customer.isLockerManagement() && (webUser.isAllowLockerEntry());

	}

	public void actionShowFunctionFieldAsMandatory() {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");

		if (addWearerForm.getSelectedUsesType() == 3) {
			// The function is obligatory when the customer uses functions or the rent
			// specification is 6. For uses type 3 it is also obligatory when a dispenser is
			// selected whose interface check below succeeds.
			addWearerForm.setFunctionObligated(customer.getCustomerInternetOptions().isGarmentsUseFunctions()
					// for garment dispenser walknclosed: obligatory to
					// choose a wearer function
					|| customer.getGarmentRentSpecification() == 6 || (addWearerForm
					.getSelectedGarmentDispenserID() > 0 && isInterfaceWalkNCloset()));
		} else {
			addWearerForm.setFunctionObligated(customer.getCustomerInternetOptions().isGarmentsUseFunctions()
					|| customer.getGarmentRentSpecification() == 6);
		}
	}

	public boolean isInterfaceWalkNCloset() {
		// Loads the selected dispenser. A failed load is logged and yields false, as does any
		// interface type other than 6.
		GarmentDispenser garmentDispenser = null;
		try {
			garmentDispenser = (GarmentDispenser) ProxyAppServer.getInstance().getWebPortalMgr()
					.genericLoad(addWearerForm.getSelectedGarmentDispenserID(), GarmentDispenser.class, false);
		} catch (Exception e) {
			MainServlet.logInfo("Garment Dispenser could not be loaded" + e);
		}

		return (garmentDispenser != null)
				&& (garmentDispenser.getInterfaceType() == 6);
	}

}
