/*
 * Loads a wearer employment's work orders into a view-scoped form with two calls to the garment
 * manager. The first call returns only a count, which is checked against the configured maximum
 * search rows. The second call fetches the orders themselves, which are then sorted by work order
 * number. Each order's reason code is reduced to one description in the user's language, or to a
 * blank placeholder when no translation exists. The class can also print a pending orders report
 * for the form's wearer and open the order details page with the selected order passed as a flash
 * attribute.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.WearerOrdersForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javax.enterprise.inject.Default;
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
@AbsMainPage("/pages/garment/searchWearer")
public class WearerOrdersAction extends AbstractController {

	@Inject
	@Default
	private WearerOrdersForm form;

	public WearerOrdersForm getForm() {
		return form;
	}

	public void setForm(WearerOrdersForm form) {
		this.form = form;
	}

	public void initializeOrders(long wearerEmploymentID) {
		// reset orders list
		form.setWorkOrders(new ArrayList<WorkOrder>());
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");
		try {
			form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
			SelectionCriteria sc = new SelectionCriteria();
			// The customer comes from the session and the wearer from the form; each of the six
			// status flags is set to "Y", so orders in any of those statuses match.
			sc.addCondition("customer", 1, customer.getID(), 9);
			sc.addCondition("wearer", 1, form.getWearer().getID(), 9);
			sc.addCondition("wearerEmployment", 1, wearerEmploymentID, 9);
			sc.addCondition("status_waitForApprove", 1, "Y", 9);
			sc.addCondition("status_new", 1, "Y", 9);
			sc.addCondition("status_inprogress", 1, "Y", 9);
			sc.addCondition("status_completed", 1, "Y", 9);
			sc.addCondition("status_cancelled", 1, "Y", 9);
			sc.addCondition("status_waitForCustomerApprove", 1, "Y", 9);


			ArrayList<?> workOrders = new ArrayList<>();

			// If the customer or user ID is -1, no query runs, the list stays empty, the count
			// below is 0 and the form keeps the empty list set at the start.
			if (customer.getID() != -1 && webUser.getID() != -1) {
				workOrders = proxyAppServer.getGarmentMgr().getCollectionForWeb(sc, false,
						webUser.getLanguage().getID(), true, customer.getID(), webUser.getID());
			}

			// With the fourth argument true, the result is read as a one-element list holding the
			// count: a result of [37] gives 37, and any other size gives 0.
			int count = workOrders != null && workOrders.size() == 1 ? (Integer) workOrders.get(0) : 0;
			int maxSearchRows = ServletInitParams.getInstance().getMaxSearchRows();
			// Returning here leaves the form with the empty list set at the start, so a result
			// over the limit shows no orders, only the message.
			if (count > maxSearchRows) {
				Object[] resParams = new Object[2];
				resParams[0] = String.valueOf(maxSearchRows);
				resParams[1] = String.valueOf(count);
				FacesContext.getCurrentInstance().addMessage(null, Utils.getMessageFromResourceFile("error.search.noofrecords", resParams));
				return;
			}
			if (count > 0) {
				// A count above zero can only come from the first query, so both IDs are already
				// known to differ from -1 here; the false flag asks for the WorkOrder objects
				// instead of the count.
				if (customer.getID() != -1 && webUser.getID() != -1) {
					workOrders = proxyAppServer.getGarmentMgr().getCollectionForWeb(sc, false,
							webUser.getLanguage().getID(), false, customer.getID(), webUser.getID());
				}
				WEBUtilities.sortCollection(workOrders, "workOrderNumber");

				// The cast relies on the second call returning WorkOrder elements.
				Iterator<WorkOrder> it = (Iterator<WorkOrder>) workOrders.iterator();
				while (it.hasNext()) {
					WorkOrder wo = it.next();

					// getDescription returns null when there is no translation available
					DescriptionObject dObj = wo.getReasonCode().getDescription(webUser.getLanguage());

					if (dObj == null) {
						// no translation available for the user language, use a dummy object
						dObj = new DescriptionObject('X', null, "");
					} else {
						dObj.setLanguage(null);
					}
					// keep this description as the only one
					wo.getReasonCode().setAllDescriptions(new ArrayList<DescriptionObject>());
					wo.getReasonCode().addDescription(dObj);
				}
				WEBUtilities.sortCollection(workOrders, "workOrderNumber");

				form.setWorkOrders((ArrayList<WorkOrder>) workOrders);

			}
		} catch (Exception e) {
			// The exception's own message is passed as the context text.
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());
		}
	}

	public void printPendingOrders() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {
			// Prints over the widest date range ABSUtil provides, with the form's wearer ID as the
			// last argument; any failure is reported on the current page.
			RptGarmentOrdersAction.printWorkOrderReport(RptGarmentOrdersAction.REPORT_TYPE_LIST, ABSUtil.getABSMinDate(),
					ABSUtil.getABSMaxDate(), 1, 1,
					1, null, null, null, null, null, -1L, form.getWearer().getID());
		} catch (Exception t) {
			WEBUtilities.handleException("Report work orders", t, facesContext);
		}
	}

	public void selectWorkOrderAction() {
		// The selected order and the string "false" for searchOrdersPage go to the details page as
		// flash attributes.
		Faces.setFlashAttribute("selectedObject", form.getSelectedObject());
		Faces.setFlashAttribute("searchOrdersPage", "false");
		UtilsController.navigateFromPage("/pages/garment/garmentOrdersDetailsWearer");
	}

}
