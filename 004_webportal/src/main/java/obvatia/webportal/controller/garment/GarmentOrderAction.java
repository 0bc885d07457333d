/*
 * Backs the work-order search page. searchAction builds a SelectionCriteria from the session
 * customer, one chosen search field and the ticked status flags. It first asks the garment manager
 * for a row count and fetches the orders only when that count is within the configured limit. The
 * orders are stored in the injected form, each reason code is cut down to one description, and the
 * customer-approval checkbox state is derived. approveForCustomer sends the chosen orders to the
 * server, and selectWorkOrderAction passes one order to the details page through flash attributes.
 * Apart from the form, state comes from session attributes and a ProxyAppServer held in the
 * servlet context.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerInternetOptions;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.GarmentOrderForm;
import obvatia.webportal.util.BackButtonReloadSearchListController;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.stream.Collectors;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
@AbsMainPage(value = "/pages/garment/searchworkorder")
public class GarmentOrderAction extends AbstractSearchController {

	@Inject
	private GarmentOrderForm form;

	public GarmentOrderForm getForm() {
		return form;
	}

	public void setForm(GarmentOrderForm form) {
		this.form = form;
	}

	@Override
	public String searchAction() {
		// Clears the results first, so an over-limit count, zero matches or an exception leaves an
		// empty list rather than the previous rows.
		form.setWorkOrders(new ArrayList<WorkOrder>());
		ExternalContext context = FacesContext.getCurrentInstance()
				.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext
				.getAttribute("KEY_PROXYAPPSERVER");
		// Both attributes are first dereferenced inside the try below, so a missing one surfaces
		// through handleException.
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		try {
			SelectionCriteria sc = new SelectionCriteria();
			//add customer condition
			sc.addCondition("customer", 1, customer.getID(), 9);

			//search by search value
			switch (form.getSearchModel().getSearchFor()){
				// searchFor picks the field that the typed value or date is matched against, using
				// the model's searchType as the comparison; any other value adds no field
				// condition, leaving only the customer and status filters.
				case 1:
					sc.addCondition("workOrderNumber", form.getSearchModel().getSearchType(),
							form.getSearchModel().getValue(), 9);
					break;
				case 2:
					sc.addCondition("wearerNumber", form.getSearchModel().getSearchType(),
							form.getSearchModel().getValue(), 9);
					break;
				case 3:
					sc.addCondition("searchName", form.getSearchModel().getSearchType(),
							form.getSearchModel().getValue(), 9);
					break;
				case 4:
					sc.addCondition("customerEmployeeNumber", form.getSearchModel().getSearchType(),
							form.getSearchModel().getValue(), 9);
					break;
				case 5:
					sc.addCondition("referenceNumber", form.getSearchModel().getSearchType(),
							form.getSearchModel().getValue(), 9);
					break;
				// The date cases convert to java.sql.Date; a null search date throws here and is
				// reported by the outer catch.
				case 6:
					sc.addCondition("entryDate", form.getSearchModel().getSearchType(),
							new java.sql.Date(form.getSearchModel().getSearchDate().getTime()),
							9);
					break;
				case 7:
					sc.addCondition("neededDate", form.getSearchModel().getSearchType(),
							new java.sql.Date(form.getSearchModel().getSearchDate().getTime()),
							9);
					break;
				case 8:
					sc.addCondition("webSearchProduct", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(),
						9);
					break;
				default: //do nothing
					break;
			}

			// Each ticked status flag adds its own "Y" condition; how several of them combine is
			// left to the server-side criteria handling.
			if (form.isWaitingForApproval()) {
				sc.addCondition("status_waitForApprove", 1,
						"Y", 9);
			}
			if (form.isNewWorkOrder()) {
				sc.addCondition("status_new", 1,
						"Y", 9);
			}
			if (form.isOnlyInProgress()) {
				sc.addCondition("status_inprogress", 1,
						"Y", 9);
			}
			if (form.isCompleted()) {
				sc.addCondition("status_completed", 1,
						"Y", 9);
			}
			if (form.isCanceled()) {
				sc.addCondition("status_cancelled", 1,
						"Y", 9);
			}
			if (form.isWaitingForCustomerApproval()){
				sc.addCondition("status_waitForCustomerApprove", 1, "Y", 9);
			}
			//count rows here
			ArrayList<?> workOrders = new ArrayList<>();

			// With a -1 customer or user ID no call is made, the list stays empty and count
			// becomes 0. The fourth argument true asks for a count, which is expected as a
			// one-element list holding an Integer.
			if (customer.getID() != -1 && webUser.getID() != -1){
				workOrders = proxyAppServer
						.getGarmentMgr()
						.getCollectionForWeb(sc, false, webUser.getLanguage().getID(), true,
								customer.getID(), webUser.getID());
			}

			// Any other shape, null or a size other than one, yields 0. For example, a result of
			// [250] with maxSearchRows 200 produces the message with parameters "200" and "250",
			// and no orders are loaded.
			int count = (workOrders != null && workOrders.size() == 1 ? ((Integer) workOrders.get(0)).intValue() : 0);
			int maxSearchRows = ServletInitParams.getInstance().getMaxSearchRows();
			if (count > maxSearchRows) {
				// tell user to complete cryteria
				Object[] resParams = new Object[2];
				resParams[0] = String.valueOf(maxSearchRows);
				resParams[1] = String.valueOf(count);
				FacesContext.getCurrentInstance().addMessage(null, Utils.getMessageFromResourceFile(
						"error.search.noofrecords", resParams));
				return null;
			} else if (count <= 0) {
				// No matches: the method returns with the empty list set at the start and shows no
				// message.
				return null;
			} else {
				// get the work orders themselves
				if (customer.getID() != -1 && webUser.getID() != -1){
					// Same criteria, but false as the fourth argument, to fetch the WorkOrder
					// objects themselves.
					workOrders = proxyAppServer
							.getGarmentMgr()
							.getCollectionForWeb(sc, false, webUser.getLanguage().getID(), false,
									customer.getID(), webUser.getID());
				}
				WEBUtilities.sortCollection(workOrders, "workOrderNumber");

				// keep only the reason code description in the user's language
				for (Iterator it = workOrders.iterator(); it.hasNext();) {
					// Replaces all of the order's reason-code descriptions with a single one: the
					// user-language description with its language cleared, or, when none exists, a
					// placeholder with code 'X' and empty text.
					WorkOrder wo = (WorkOrder) it.next();
					DescriptionObject dObj = wo.getReasonCode().getDescription(webUser.getLanguage());
					if (dObj == null) {
						dObj = new DescriptionObject('X', null, "");
					} else {
						dObj.setLanguage(null);
					}
					wo.getReasonCode().setAllDescriptions(new ArrayList<DescriptionObject>());
					wo.getReasonCode().addDescription(dObj);

				}
				WEBUtilities.sortCollection(workOrders, "workOrderNumber");
				form.setWorkOrders((ArrayList<WorkOrder>) workOrders);
				// Must run after the form holds the new list, because
				// calculateMarkForApproveEnabled reads the orders from the form.
				calculateMarkForApproveEnabled();
			}
		} catch (Exception e) {
			// Any exception, including failed casts or missing session data, is reported to the
			// Faces context; the method still returns null and stays on the page.
			WEBUtilities.handleException(e.getMessage(), e, Faces
					.getContext());
		}
		return null;
	}

  /**
   * Only when the customer has the wearer web portal option and the session flag "wearerWeb" is
   * true: orders already approved by the customer are preselected, and the checkbox is enabled
   * only for unapproved orders with status code "05". Otherwise the flags are left as they are. A
   * missing "wearerWeb" attribute fails on unboxing and is reported by the catch.
   */
  private void calculateMarkForApproveEnabled(){
		ArrayList<WorkOrder> workOrders = form.getWorkOrders();
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		CustomerInternetOptions cio = customer.getCustomerInternetOptions();
		try {
			if (cio.isWearerWebPortal() && (Boolean) session.getAttribute("wearerWeb")) {
				for (WorkOrder wo : workOrders) {
					wo.setSelected(wo.isApprovedByCustomer());
					wo.setWebCheckBoxEnabled(!wo.isApprovedByCustomer()
                                && wo.getStatus().getCode().equals("05"));
				}
			}
		} catch (Exception e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces
					.getContext());
		}
  }

	/**
	 * Same condition that calculateMarkForApproveEnabled uses; here there is no catch, so a
	 * missing customer or "wearerWeb" attribute throws to the caller.
	 */
	public boolean isWaitingForCustomerApprovalVisible() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		CustomerInternetOptions cio = customer.getCustomerInternetOptions();
		return cio.isWearerWebPortal() && (Boolean) session.getAttribute("wearerWeb");
	}

  public void approveForCustomer(){
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext servletContext = (ServletContext) context.getContext();
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext
        .getAttribute("KEY_PROXYAPPSERVER");
    try {
      // Only orders that are both selected and enabled are sent, with duplicate IDs removed. peek
      // marks them approved in the form before the server call, so they stay flagged even if the
      // update throws. The recalculation afterwards keeps them selected and disables their
      // checkboxes.
      ArrayList<Long> workOrderIDs = form.getWorkOrders().stream()
          .filter(wo -> wo.isSelected())
          .filter(wo -> wo.isWebCheckBoxEnabled())
          .peek(wo -> wo.setApprovedByCustomer(true))
          .map(wo -> wo.getID()).distinct().collect(Collectors.toCollection(ArrayList<Long>::new));
      proxyAppServer.getGarmentMgr().updateApprovedByCustomer(workOrderIDs);
      calculateMarkForApproveEnabled();
    } catch (ServerArchipelException e) {
      WEBUtilities.handleException(e.getMessage(), e, Faces
          .getContext());
    }
  }

	/**
	 * Registers this page for back-button reload and passes the chosen order with searchOrdersPage
	 * "true" so the details page returns here, then navigates to it.
	 */
	public void selectWorkOrderAction() {
		BackButtonReloadSearchListController.getInstance().addPage(getClass());
		Faces.setFlashAttribute("selectedObject", form.getSelectedObject());
		Faces.setFlashAttribute("searchOrdersPage", "true");
		UtilsController.navigateFromPage("/pages/garment/garmentOrdersDetails");
	}
}
