/*
 * Backs the work-order details page, which is opened either from the search list or from the
 * wearer details page. init reads flash attributes to decide where "back" leads, and redirects to
 * the search page when no order was passed. The selected order in the form drives printing,
 * cancelling, customer approval and the jump to the wearer. Navigation passes the order and the
 * wearer IDs onward as flash attributes.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.garment.GarmentOrderDetailsForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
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
public class GarmentOrderDetailsAction extends AbstractController {

	@Inject
	private GarmentOrderDetailsForm form;

	/**
	 * True when the page was opened from the search page or when no origin flag was given; it
	 * chooses the target of navigateToPreviousPage.
	 */
	private boolean fromSearchOrders;

	public GarmentOrderDetailsForm getForm() {
		return form;
	}

	@PostConstruct
	public void init() {
		String isFromSearchOrders = (String) Faces.getFlashAttribute("searchOrdersPage");
		// A null flag counts as coming from search, so only an explicit value other than "true",
		// such as "false", sends back to wearer details.
		fromSearchOrders = isFromSearchOrders == null ||  "true".equals(isFromSearchOrders);
		// When no order was passed through the flash, the page leaves at once for the search page.
		if (Faces.getFlashAttribute("selectedObject") == null){
			UtilsController.navigateFromPage("/pages/garment/searchworkorder");
		}
	}

	public void setForm(GarmentOrderDetailsForm form) {
		this.form = form;
	}

	public void printWorkOrderAction() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		WorkOrder wo = form.getSelectedObject();
		try {
			//we need two dates
			java.sql.Date woDate = wo.getEntryDate();
			// The entry date is used as both ends of the report date range, and the order's own ID
			// is passed as well.
			RptGarmentOrdersAction.printWorkOrderReport(RptGarmentOrdersAction.REPORT_TYPE_WORKORDER, woDate, woDate,
					1, 1,
					1, null, null, null, null, null, wo.getID(), -1L);
		} catch (Exception t) {
			WEBUtilities.handleException("Report garment order", t,
					facesContext);
		}
	}

	public void cancelWorkOrder() {
		ExternalContext context = FacesContext
				.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context
				.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext
				.getAttribute("KEY_PROXYAPPSERVER");
		try {
			// Only status code "05", compared case-insensitively, may be cancelled. Any other
			// status adds a message under the client ID "cannotcancel" and sends nothing to the
			// server.
			if (!form.getSelectedObject().getStatus().getCode().equalsIgnoreCase("05")) {
				FacesMessage message = new FacesMessage(Utils
						.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(),"error.workorder.cannotcancel", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()));
				facesContext.addMessage("cannotcancel", message);
				return;
			}
			proxyAppServer.getGarmentMgr().cancelWorkOrderWEB(form.getSelectedObject().getID());
			// Runs only after the server cancel returns; the log text is the wearer number and the
			// work order number joined by a space. If the cancel throws, logging and navigation
			// are skipped.
			Utils.logWebUserAction(WebEventType.WORKORDER_CANCEL,
					form.getSelectedObject().getWearerEmployment().getWearer().getWearerNumber()+" "+form.getSelectedObject().getWorkOrderNumber());
			//navigate back
			navigateToPreviousPage();

			} catch (Exception t) {
			WEBUtilities.handleException("Display work order form", t,
					facesContext);
		}
	}

	public boolean isWearerGarmentBudget(){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		// Unboxing throws NullPointerException when the session holds no "wearerGarmentsBudget"
		// attribute.
		return (Boolean) session.getAttribute("wearerGarmentsBudget");
	}

	public void approveForCustomer() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext
				.getAttribute("KEY_PROXYAPPSERVER");
		try {
			if (form.getSelectedObject() == null) {
				return;
			}
			// Wraps the single ID in the ArrayList form that updateApprovedByCustomer takes. The
			// local flag is set only after the call returns, unlike the search page, which marks
			// orders before its call.
			proxyAppServer.getGarmentMgr().updateApprovedByCustomer(
					Arrays.asList(form.getSelectedObject().getID()).stream()
							.collect(Collectors.toCollection(ArrayList<Long>::new)));
			form.getSelectedObject().setApprovedByCustomer(true);
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces
					.getContext());
		}
	}

	public void forwardToViewWearerDetailsPage() {
		// Wearer and employment IDs are passed only when the whole chain is non-null. The tab and
		// this page's path are always set, so the wearer page opens on garment orders.
		if (form.getSelectedObject() != null && form.getSelectedObject().getWearerEmployment() != null
				&& form.getSelectedObject().getWearerEmployment().getWearer() != null) {
			Faces.setFlashAttribute("wearer", form.getSelectedObject().getWearerEmployment().getWearer().getID());
			Faces.setFlashAttribute("wearerEmployment_id", form.getSelectedObject().getWearerEmployment().getID());
		}
		if (form.getSelectedObject() != null) {
			Faces.setFlashAttribute("selectedObject", form.getSelectedObject());
		}
		Faces.setFlashAttribute("tab", ViewWearerDetailsAction.TAB_GARMENT_ORDERS);
		Faces.setFlashAttribute("page", "/pages/garment/garmentOrdersDetails");
		UtilsController.navigateFromPage("/pages/garment/wearerDetails");
	}

	@Override
	public String getPageTitle() {
		return Utils.translate("prompt.workorder.garmentorders");
	}

	@Override
	public void navigateToPreviousPage() {
		// From search, the order goes back to the search page. Otherwise the wearer ID needs both
		// employment and wearer present, while the employment ID needs only the employment.
		if (fromSearchOrders) {
			Faces.setFlashAttribute("selectedObject", form.getSelectedObject());
			UtilsController.navigateFromPage("/pages/garment/searchworkorder");
		}else{
			if (form.getSelectedObject() != null && form.getSelectedObject().getWearerEmployment() != null
					&& form.getSelectedObject().getWearerEmployment().getWearer() != null) {
				Faces.setFlashAttribute("wearer", form.getSelectedObject().getWearerEmployment().getWearer().getID());
			}
			if (form.getSelectedObject() != null && form.getSelectedObject().getWearerEmployment() != null ) {
				Faces.setFlashAttribute("wearerEmployment_id", form.getSelectedObject().getWearerEmployment().getID());
			}
			UtilsController.navigateFromPage("/pages/garment/wearerDetails");
		}
	}

	@Override
	public boolean isBackButtonVisible(){
		// The back button is always shown, and it relies on navigateToPreviousPage for the target.
		return true;
	}
}
