/*
 * Backs the wearer search page: initSearchModel builds the search-for and filter-on option lists,
 * reads the customer, customer list and web user from the HTTP session, and loads the source lists
 * for the filter pick list. Those source lists are departments from the session, delivery points,
 * functions and cost centers from the application server, and a fixed gender list.
 * changePickListData then loads one of these lists into the search model's pick list according to
 * the chosen filter code, so it only shows data once initSearchModel has filled the lists. The
 * post-construct hook takes a wearer employment or work order handed over through the flash as the
 * selected object. resetAllForUI clears the results, filters and source lists.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.model.search.SearchSelectItem;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Backing bean for the wearer search form: search options, filter pick lists
 * and result filtering.
 */

@Named
@ViewScoped
public class SearchWearerForm extends GenericForm<WearerEmployment> {

	/**
	 * Result list; the post-construct hook and resetAllForUI both set it to an empty list, not
	 * null.
	 */
	private ArrayList<WearerEmployment> wearers;

	@SaveProperty
	private SearchCriteriaWebModel<PersistentObject> searchModel = new SearchCriteriaWebModel<PersistentObject>();

	@SaveProperty
	String searchOnly = "1";

	// below is for filtering the results
	private String filterActive;
	private Date filterDateActive = null;
	private Date filterDateInactive = null;
	private Date filterFlagStartDate = null;
	private ArrayList<SelectItem> wflags;

	/**
	 * Source lists for the filter pick list; changePickListData picks one by the filterOn code: 1
	 * functions, 2 cost centers, 3 departments, 4 delivery points, 5 gender.
	 */
	private ArrayList<PersistentObject> dept;
	private ArrayList<PersistentObject> deliverypoints;
	private ArrayList<PersistentObject> functions;
	private ArrayList<PersistentObject> costCenters;
	/**
	 * Created lazily in initSearchModel and not touched by resetAllForUI.
	 */
	private ArrayList<PersistentObject> gender;
	/*
	 * this holds the option to search for a wearer within all customers of the
	 * session
	 */
	@SaveProperty
	private boolean searchWithinAllCustomers = false;

	/**
	 * True when extended wearer search is on but the session holds exactly one customer, so there
	 * is nothing else to search.
	 */
	@SaveProperty
	private boolean searchWithinAllCustomersDisabled = false;

	@PostConstruct
	public void searchWearerFormInit() {
		wearers = new ArrayList<WearerEmployment>();
		// this is for the case when a wearer is selected and passed on via the flash
		if (Faces.getFlashAttribute("selectedObject") instanceof WearerEmployment) {
			// The type test reads the flash through Faces while the value is fetched through
			// Utils.getToSetFlashAttribute; both use the key selectedObject.
			setSelectedObject(((WearerEmployment) Utils.getToSetFlashAttribute("selectedObject")));
		} else if (Faces.getFlashAttribute("selectedObject") instanceof WorkOrder) {
			// a work order was passed: select its wearer employment
			setSelectedObject(((WorkOrder) Utils.getToSetFlashAttribute("selectedObject")).getWearerEmployment());
		}

		// The return values are discarded; these calls are made only for their effect on the flash
		// entries wearer and wearerEmployment_id.
		Utils.getToSetFlashAttribute("wearer");
		Utils.getToSetFlashAttribute("wearerEmployment_id");
	}

	/**
	 * Rebuilds the pick list for the current filterOn value; the event argument is not read, so
	 * null is passed.
	 */
	@Override
	public void actionAfterWebUserSettingsInjected() {
		// just for cleanup
		changePickListData(null);
	}

	@Override
	public void initSearchModel() {
		// The search date starts as the current moment.
		searchModel.setSearchDate(new java.util.Date(System.currentTimeMillis()));
		// Each option gets an id from 1 to 7 and a third value: 1 for the text options, 3 for the
		// two number options and 2 for the active-date option.
		ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>();
		searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchwearers.searchname"), 1));
		searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchwearers.name"), 1));
		searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchwearers.number"), 3));
		searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchwearers.adminnumber"), 3));
		searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchwearers.bank"), 1));
		searchForList.add(new SearchSelectItem(6, Utils.translate("option.searchwearers.locker"), 1));
		searchForList.add(new SearchSelectItem(7, Utils.translate("option.searchwearers.dateactive"), 2));
		searchModel.setSearchForList(searchForList);

		// Filter options
		ArrayList<AbsSelectItem> filterOptions = new ArrayList<>(5);
		// The second values 1 to 5 are the same codes that changePickListData compares filterOn
		// against, so the two places must change together.
		filterOptions.add(new AbsSelectItem(1l, 1, Utils.translate("wearer.search.filteron.function")));
		filterOptions.add(new AbsSelectItem(2l, 2, Utils.translate("wearer.search.filteron.costCenter")));
		filterOptions.add(new AbsSelectItem(3l, 3, Utils.translate("wearer.search.filteron.dept")));
		filterOptions.add(new AbsSelectItem(4l, 4, Utils.translate("wearer.search.filteron.deliveryP")));
		filterOptions.add(new AbsSelectItem(5l, 5, Utils.translate("wearer.search.filteron.gender")));

		searchModel.setFilterOptionsList(filterOptions);

		// The session supplies the current customer, the list of customers and the web user; the
		// casts are unchecked, so an attribute of another type fails with ClassCastException.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		ArrayList<Customer> customers = (ArrayList<Customer>) session.getAttribute("customers");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		// Any exception, including a NullPointerException when no customer or web user is in the
		// session, is caught below; fields assigned before the failure keep their new values and
		// the rest keep their old ones.
		try {
			// Clean up
			searchWithinAllCustomers = false;
			searchWithinAllCustomersDisabled = false;

			// Example: extended search 1 with three customers sets searchWithinAllCustomers; with
			// one customer only the disabled flag is set; with a null list or any other setting
			// both stay false.
			if ((webUser.getExtendedWearerSearch() == 1) && (customers != null)) {
				if (customers.size() > 1) {
					searchWithinAllCustomers = true;
				} else {
					// the option is disabled as there is only 1 customer
					searchWithinAllCustomersDisabled = true;
				}
			}
			// A missing departments attribute becomes an empty list, so the department filter
			// never gets null from here.
			dept = (ArrayList<PersistentObject>) session.getAttribute("departments");
			if (dept == null)
				dept = new ArrayList<PersistentObject>();

			// The delivery points are copied into a list of PersistentObject because an ArrayList
			// of DeliveryPoint cannot be assigned to that type; a null result leaves
			// deliverypoints null.
			ArrayList<DeliveryPoint> dips = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllDeliveryPointsPerCustomer(customer.getID(), "Y", false);
			deliverypoints = null;
			if (dips != null) {
				deliverypoints = new ArrayList<PersistentObject>(dips.size());
				for (DeliveryPoint d : dips) {
					deliverypoints.add(d);
				}
			}
			// get wearer functions for this customer
			SelectionCriteria funcCriteria = new SelectionCriteria();
			funcCriteria.addCondition("customer", 1, customer.getID(), 9);
			functions = ProxyAppServer.getInstance().getGarmentMgr().getAllWearerFunctionsShort(funcCriteria);
			costCenters = ProxyAppServer.getInstance().getCustomerMgr().getAllCostCentersPerCustomer(customer.getID(),
					false);
			// Each call adds M and F to the existing gender list.
			if (gender == null)
				gender = new ArrayList<PersistentObject>();
			gender.add(new GenderPo(1L, "M", "M"));
			gender.add(new GenderPo(2L, "F", "F"));

			/*
			 * initialize result view to true as initially results for active employments
			 * are returned
			 */
			setFilterActive("true");
			// The search model is initialised before the pick list is built, so changePickListData
			// reads the filterOn value that init leaves.
			searchModel.init();
			// init picklists
			changePickListData(null);
			Logger.debug("Initialization search wearer form.");
		} catch (Exception t) {
			// Logged with an empty message; the stack trace also goes to standard error.
			Logger.log("", t);
			t.printStackTrace();
		}
	}

	/**
	 * Afterwards the source lists are null and filterActive is empty, whereas initSearchModel sets
	 * it to "true"; a pick-list rebuild before the next initSearchModel passes null lists to the
	 * pick list model.
	 */
	public void resetAllForUI() {
		getSearchModel().reset();
		setWearers(new ArrayList<WearerEmployment>());
		setDept(null);
		setDeliverypoints(null);
		setFunctions(null);
		setCostCenters(null);

		// below is for filtering the results
		setFilterActive("");
		setFilterDateActive(null);
		setFilterDateInactive(null);
		setFilterFlagStartDate(null);
		searchWithinAllCustomers = false;
		searchWithinAllCustomersDisabled = false;
	}

	/**
	 * Example: filterOn 2 loads costCenters. A value outside 1 to 5 leaves the pick list content
	 * as it was, but the selection is still cleared.
	 */
	public void changePickListData(AjaxBehaviorEvent e) {
		// resets the pick list depending on the change of the 'search'
		// picklist select box
		if (searchModel.getFilterOn() == 1) {
			searchModel.getFilterPickListModel().initialize(functions);
		} else if (searchModel.getFilterOn() == 2) {
			searchModel.getFilterPickListModel().initialize(costCenters);
		} else if (searchModel.getFilterOn() == 3) {
			// department
			searchModel.getFilterPickListModel().initialize(dept);
		} else if (searchModel.getFilterOn() == 4) {
			// delivery pts
			searchModel.getFilterPickListModel().initialize(deliverypoints);
		} else if (searchModel.getFilterOn() == 5) {
			searchModel.getFilterPickListModel().initialize(gender);
		}
		searchModel.getFilterPickListModel().resetSelection();

	}

	// ************** getters and setters **********************

	public SearchCriteriaWebModel getSearchModel() {
		return searchModel;
	}

	public void setSearchModel(SearchCriteriaWebModel<PersistentObject> searchModel) {
		this.searchModel = searchModel;
	}

	public ArrayList<WearerEmployment> getWearers() {
		return wearers;
	}

	public void setWearers(ArrayList<WearerEmployment> wearers) {
		this.wearers = wearers;
	}

	public String getSearchOnly() {
		return searchOnly;
	}

	public void setSearchOnly(String searchOnly) {
		this.searchOnly = searchOnly;
	}

	public String getFilterActive() {
		return filterActive;
	}

	public void setFilterActive(String filterActive) {
		this.filterActive = filterActive;
	}

	public Date getFilterDateActive() {
		return filterDateActive;
	}

	public void setFilterDateActive(Date filterDateActive) {
		this.filterDateActive = filterDateActive;
	}

	public Date getFilterDateInactive() {
		return filterDateInactive;
	}

	public void setFilterDateInactive(Date filterDateInactive) {
		this.filterDateInactive = filterDateInactive;
	}

	public Date getFilterFlagStartDate() {
		return filterFlagStartDate;
	}

	public void setFilterFlagStartDate(Date filterFlagStartDate) {
		this.filterFlagStartDate = filterFlagStartDate;
	}

	@Override
	public String getExportFilename() {
		// Export name is fixed; only the title below is translated.
		return "Wearers";
	}

	@Override
	public String getExportTitle() {
		return Utils.translate("appmenu.garment.searchWearer");
	}

	public ArrayList<SelectItem> getWflags() {
		return wflags;
	}

	public void setWflags(ArrayList<SelectItem> wflags) {
		this.wflags = wflags;
	}

	public ArrayList<PersistentObject> getDept() {
		return dept;
	}

	public void setDept(ArrayList<PersistentObject> dept) {
		this.dept = dept;
	}

	public ArrayList<PersistentObject> getDeliverypoints() {
		return deliverypoints;
	}

	public void setDeliverypoints(ArrayList<PersistentObject> deliverypoints) {
		this.deliverypoints = deliverypoints;
	}

	public ArrayList<PersistentObject> getFunctions() {
		return functions;
	}

	public void setFunctions(ArrayList<PersistentObject> functions) {
		this.functions = functions;
	}

	public ArrayList<PersistentObject> getCostCenters() {
		return costCenters;
	}

	public void setCostCenters(ArrayList<PersistentObject> costCenters) {
		this.costCenters = costCenters;
	}

	public ArrayList<PersistentObject> getGender() {
		return gender;
	}

	public void setGender(ArrayList<PersistentObject> gender) {
		this.gender = gender;
	}

	public boolean isSearchWithinAllCustomers() {
		return searchWithinAllCustomers;
	}

	public void setSearchWithinAllCustomers(boolean searchWithinAllCustomers) {
		this.searchWithinAllCustomers = searchWithinAllCustomers;
	}

	public boolean isSearchWithinAllCustomersDisabled() {
		return searchWithinAllCustomersDisabled;
	}

	public void setSearchWithinAllCustomersDisabled(boolean searchWithinAllCustomersDisabled) {
		this.searchWithinAllCustomersDisabled = searchWithinAllCustomersDisabled;
	}

}
