/*
 * A view-scoped JSF backing bean for the garment work order search page. On construction it reads
 * the flash "selectedObject": a wearer employment is turned into wearer and employment ids in the
 * flash, and a work order becomes the selected object. initSearchModel builds the search fields
 * and loads product choices from the application server proxy, using the session's customer and
 * web user. The workOrders list feeds the select, unselect and button-enable methods, which act
 * only on orders whose web checkbox is enabled. The status filter flags and search model are
 * marked with SaveProperty.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.model.search.SearchSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class GarmentOrderForm extends GenericForm<WorkOrder> {
	
	/**
	 * Created empty in postConstruct, so the stream-based checks below return false instead of
	 * failing before any results are set.
	 */
	private ArrayList<WorkOrder> workOrders;

	@SaveProperty	
	private SearchCriteriaWebModel<WorkOrder> searchModel;

	/**
	 * Default status filters: in progress, new, completed and waiting for approval are on;
	 * canceled and waiting for customer approval are off.
	 */
	@SaveProperty
	private boolean onlyInProgress = true;
	@SaveProperty
	private boolean newWorkOrder = true;
	@SaveProperty
	private boolean completed = true;
	@SaveProperty
	private boolean waitingForApproval = true;
	@SaveProperty
	private boolean canceled = false;
	@SaveProperty
	private boolean waitingForCustomerApproval = false;
	
	private boolean notSearchForGarments;
	
	

	@PostConstruct
	public void postConstruct() {
		workOrders = new ArrayList<>();
		// A wearer employment is passed on as two flash ids, and the selection is cleared. The
		// early return means "searchOrdersPage" is not set on this path.
		if(Faces.getFlashAttribute("selectedObject") instanceof WearerEmployment) {
			var we = (WearerEmployment)Faces.getFlashAttribute("selectedObject");
			Faces.setFlashAttribute("wearer",we.getWearer().getID());
			Faces.setFlashAttribute("wearerEmployment_id", we.getID());
			setSelectedObject(null);
			Faces.setFlashAttribute("selectedObject", null);
			return;
		}else if (Faces.getFlashAttribute("selectedObject") instanceof WorkOrder) {
			// A work order in the flash becomes the selected object, read through
			// Utils.getToSetFlashAttribute rather than Faces directly.
			setSelectedObject((WorkOrder)Utils.getToSetFlashAttribute("selectedObject"));
		}
		// Reached only when the flash object is not a wearer employment.
		Faces.setFlashAttribute("searchOrdersPage", "true");
	}

	@Override
	public void initSearchModel() {
		try {
			searchModel = new SearchCriteriaWebModel<>();
			searchModel.init();

			// Ids 1 to 8 identify the fields. The third argument is shared by fields of one kind,
			// for example 3 for order and wearer number and 2 for both dates.
			ArrayList<SearchSelectItem> searchForList = new ArrayList<>();
			searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchworkorders.ordernumber"), 3));
			searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchworkorders.wearernumber"), 3));
			searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchworkorders.searchname"), 1));
			searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchworkorders.adminnumber"), 1));
			searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchworkorders.reference"), 1));
			searchForList.add(new SearchSelectItem(6, Utils.translate("option.searchworkorders.creationdate"), 2));
			searchForList.add(new SearchSelectItem(7, Utils.translate("option.searchworkorders.neededdate"), 2));
			searchForList.add(new SearchSelectItem(8, Utils.translate("option.searchworkorders.product"), 7));

			searchModel.setSearchForList(searchForList);
			searchModel.updateCurrentOperators();
			// The date criterion defaults to the current moment.
			searchModel.setSearchDate(new Date(System.currentTimeMillis()));

			// searchModel is already assigned at this point. If loading products throws, the model
			// is left without products and the exception goes to WEBUtilities.handleException.
			initSearchProducts();

		} catch (Exception e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());
		}
	}

	/**
	 * Gets the proxy from the servlet context and the user and customer from the session. It
	 * fetches the customer's garments in the user's language and maps each one to a SelectItem
	 * holding the product id and a label.
	 */
	private void initSearchProducts() throws ServerArchipelException {
		var context = FacesContext.getCurrentInstance().getExternalContext();
		var request = (HttpServletRequest) context.getRequest();
		var session = request.getSession();

		var servletContext = (ServletContext) context.getContext();
		var proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

		var webUser = (WEBUser) session.getAttribute("webuser");

		var customer = (Customer) session.getAttribute("customer");
		var products = proxyAppServer.getWebPortalMgr().getGarmentsForWeb(customer.getID(),
				webUser.getLanguage().getID());

		var prods = new ArrayList<SelectItem>();

		var it = products.iterator();
		while (it.hasNext()) {
			var p = it.next();
			var desc = p.getStrDescription();
			
			// A null description is treated as empty, so the trim checks below cannot fail on it.
			if (desc == null) 
				desc = "";
			
			var code = p.getCode();

			// For description-only users, a non-blank description is shown alone. A blank one
			// becomes the code plus the translated not-found text, or that text alone if the code
			// is null. For example, code "A12" with a blank description gives "A12   " followed by
			// the message.
			if (webUser.isProductDescriptionOnly()) {
				if ("".equals(desc.trim())) {
					desc = ((code != null) ? code + "   " : "") + Utils.translate("error.descriptionNotFound");
				}
			} else {
				if ("".equals(desc.trim())) {
					desc = code + "   " + Utils.translate("error.descriptionNotFound");
				} else {
					desc = code + "   " + desc;
				}
			}
			prods.add(new SelectItem(p.getID(), desc));
		}
		searchModel.setSearchProducts(prods);

	}

	public ArrayList<WorkOrder> getWorkOrders() {
		return workOrders;
	}

	public void setWorkOrders(ArrayList<WorkOrder> workOrders) {
		this.workOrders = workOrders;
	}

	public SearchCriteriaWebModel<WorkOrder> getSearchModel() {
		return searchModel;
	}

	public void setSearchModel(SearchCriteriaWebModel<WorkOrder> searchModel) {
		this.searchModel = searchModel;
	}

	public boolean isOnlyInProgress() {
		return onlyInProgress;
	}

	public void setOnlyInProgress(boolean onlyInProgress) {
		this.onlyInProgress = onlyInProgress;
	}

	public boolean isNewWorkOrder() {
		return newWorkOrder;
	}

	public void setNewWorkOrder(boolean newWorkOrder) {
		this.newWorkOrder = newWorkOrder;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isWaitingForApproval() {
		return waitingForApproval;
	}

	public void setWaitingForApproval(boolean waitingforapproval) {
		this.waitingForApproval = waitingforapproval;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
	
	/**
	 * True when at least one enabled order is still unselected; an empty list gives false.
	 */
	public boolean isMarkAllEnabled() {
		return workOrders.stream().anyMatch(w -> (!w.isSelected() && w.isWebCheckBoxEnabled())); 
	}
	
	/**
	 * Uses the same condition as isUnmarkAllEnabled: at least one enabled order is selected.
	 */
	public boolean isApproveForCustomerEnabled() {
		return workOrders.stream().anyMatch(w -> (w.isSelected() && w.isWebCheckBoxEnabled())); 
	}
	
	public boolean isUnmarkAllEnabled() {
		return workOrders.stream().anyMatch(w -> (w.isSelected() && w.isWebCheckBoxEnabled()));
	}
	
	public void setSelectedState(WorkOrder wo, boolean selected) {
		wo.setSelected(selected);
	}
	
	/**
	 * Orders whose web checkbox is disabled keep their current selected state, here and in
	 * unselectAll.
	 */
	public void selectAll() {
		workOrders.stream()
		.filter(w -> w.isWebCheckBoxEnabled())
		.forEach(w -> w.setSelected(true));
	}
	
	public void unselectAll() {
		workOrders.stream()
				.filter(w -> w.isWebCheckBoxEnabled())
				.forEach(w -> w.setSelected(false));
	}

	public boolean isWaitingForCustomerApproval() {
		return waitingForCustomerApproval;
	}

	public void setWaitingForCustomerApproval(boolean waitingForCustomerApproval) {
		this.waitingForCustomerApproval = waitingForCustomerApproval;
	}

	/**
	 * True only when the customer's internet options enable the wearer web portal and the
	 * session's "wearerWeb" is true. A missing customer or attribute throws on unboxing or
	 * dereference, so the method ends in the catch and returns false.
	 */
	public boolean isWaitingForCustomerApprovalVisible() {
		try {
			var context = FacesContext.getCurrentInstance().getExternalContext();
			var request = (HttpServletRequest) context.getRequest();
			var session = request.getSession();
			var customer = (Customer) session.getAttribute("customer");
			var cio = customer.getCustomerInternetOptions();
			return cio.isWearerWebPortal() && (Boolean)session.getAttribute("wearerWeb");
		} catch (Exception e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());
		}
		return false;
	}

	/**
	 * The filename and the title both return the same fixed string.
	 */
	@Override
	public String getExportFilename() {
		return "Garment Orders";
	}

	@Override
	public String getExportTitle() {
		return "Garment Orders";
	}

	public boolean isNotSearchForGarments() {
		return notSearchForGarments;
	}

	public void setNotSearchForGarments(boolean notSearchForGarments) {
		this.notSearchForGarments = notSearchForGarments;
	}
}
