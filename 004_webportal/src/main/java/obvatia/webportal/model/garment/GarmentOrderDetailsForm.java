/*
 * View-scoped JSF bean that shows one work order and its lines. init checks the flash
 * "selectedObject": a WearerEmployment sends the user to the work order search page with wearer
 * and employment IDs in the flash, while a WorkOrder becomes the selected object. For a selected
 * order it refreshes the employment and wearer from the application server and then fetches the
 * order lines. The date getters hide the ABS maximum date by returning null.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class GarmentOrderDetailsForm extends GenericForm<WorkOrder> {

	private List<WorkOrderLine> workOrderLines;

	@PostConstruct
	public void init()
	{
		if(Faces.getFlashAttribute("selectedObject")instanceof WearerEmployment) {

			WearerEmployment we = (WearerEmployment)Faces.getFlashAttribute("selectedObject");
			// These keys match AddWearerForm.PARAM_WEARER and PARAM_WEARER_EMPL, which carry the
			// IDs to the next page.
			Faces.setFlashAttribute("wearer", we.getWearer().getID());
			Faces.setFlashAttribute("wearerEmployment_id", we.getID());
			// The selected object and its flash entry are cleared so the null check below ends
			// init after navigating away.
			setSelectedObject(null);
			Faces.setFlashAttribute("selectedObject", null);

			UtilsController.navigateFromPage("/pages/garment/searchworkorder");

		} else if(Faces.getFlashAttribute("selectedObject")instanceof WorkOrder) {
			setSelectedObject((WorkOrder)Utils.getToSetFlashAttribute("selectedObject"));
		}

		if(getSelectedObject() != null && getSelectedObject().getWearerEmployment() != null && getSelectedObject().getWearerEmployment().getWearer() != null) {
			// Puts the order's wearer and employment IDs back in the flash so a page opened from
			// here can read them.
			Faces.setFlashAttribute("wearer", getSelectedObject().getWearerEmployment().getWearer().getID());
			Faces.setFlashAttribute("wearerEmployment_id", getSelectedObject().getWearerEmployment().getID());
		}

		if(getSelectedObject() == null) return;

		loadWorkOrder();

		workOrderLines = initializeWorkOrderLines();
	}


	/**
	 * Gets the app server proxy from a servlet context attribute and the web user from the
	 * session, then asks for the order in the user's language. On ServerArchipelException the
	 * error is reported through handleException and an empty list is returned. Needs a selected
	 * object with a customer.
	 */
	public List<WorkOrderLine> initializeWorkOrderLines() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext)context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();

		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		WorkOrder wo = null;

		try {
			wo = proxyAppServer.getGarmentMgr().getWorkOrderForWEB(getSelectedObject().getCustomer().getID(), getSelectedObject().getID(), webUser.getLanguage().getID());
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException(e.getMessage(), e, facesContext);
		}

		return wo != null ? wo.getAllWorkOrderLines() : Collections.<WorkOrderLine>emptyList();
	}

	/**
	 * True only when the order's wearer has more than one employment; any missing link gives
	 * false.
	 */
	public boolean isMultipleEmployments()
	{
		if(getSelectedObject().getWearerEmployment() != null && getSelectedObject().getWearerEmployment().getWearer() != null
				&& getSelectedObject().getWearerEmployment().getWearer().getWearerEmployments() != null)
			return getSelectedObject().getWearerEmployment().getWearer().getWearerEmployments().size() > 1;

		return false;
	}

	/**
	 * Replaces the order's employment with one reloaded by customer and employment ID, then
	 * replaces that employment's wearer with one loaded by ID. Returns early when the order has no
	 * employment. Errors are reported under "Show Wearer Inventories".
	 */
	private void loadWorkOrder()
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {

			ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();

			WorkOrder wo = getSelectedObject();
			if(wo.getWearerEmployment() == null) return;
			wo.setWearerEmployment(proxyAppServer.getGarmentMgr().getWearerEmploymentForWEB(wo.getCustomer().getID(), wo.getWearerEmployment().getID()));
			wo.getWearerEmployment().setWearer(proxyAppServer.getHelperMgr().genericLoad(wo.getWearerEmployment().getWearer().getID(), Wearer.class));

		} catch(ServerArchipelException ex) {
			WEBUtilities.handleException("Show Wearer Inventories", ex, facesContext);
		}
	}

    public Date getExpectedCompleteDate() {

        // The comparison is by calendar day through toLocalDate, so the time part is ignored; the
        // ABS maximum date counts as no date.
        if (getSelectedObject().getExpectedCompleteDate() == null) {
            return null;
        } else if (getSelectedObject().getExpectedCompleteDate().toLocalDate().isEqual(ABSUtil.getABSMaxDate().toLocalDate())) {
            return null;
        } else {
            return getSelectedObject().getExpectedCompleteDate();
        }
    }

    public Date getCompletionDate() {

        // Same rule as the expected date: null or the ABS maximum date both give null.
        if (getSelectedObject().getCompletionDate() == null) {
            return null;
        } else if (getSelectedObject().getCompletionDate().toLocalDate().isEqual(ABSUtil.getABSMaxDate().toLocalDate())) {
            return null;
        } else {
            return getSelectedObject().getCompletionDate();
        }
    }


	/**
	 * Left empty, so this form sets up no search model.
	 */
	@Override
	public void initSearchModel() {

	}

	public List<WorkOrderLine> getWorkOrderLines() {
		return workOrderLines;
	}

	public void setWorkOrderLines(List<WorkOrderLine> workOrderLines) {
		this.workOrderLines = workOrderLines;
	}

	//Abstract classes implementation

	@Override
	public String getExportFilename() {
		// Export filename and title are both the fixed name "GarmentOrderDetails".
		return "GarmentOrderDetails";
	}

	@Override
	public String getExportTitle() {
		return "GarmentOrderDetails";
	}


}
