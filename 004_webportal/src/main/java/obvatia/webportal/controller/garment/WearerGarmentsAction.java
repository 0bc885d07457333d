/*
 * Loads the garments held under one wearer employment into a view-scoped form and links onward to
 * the scans-per-wearer report and the garment details page. initializeGarments takes the proxy
 * from the servlet context and the web user from the session. It builds selection criteria from
 * the form's wearer and the given employment ID, then counts the matches before fetching, so an
 * oversized result is refused without being loaded. submitReportScans copies the wearer ID and
 * date range held on this bean into the injected report action's form before running that report.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.customer.WEBUser;
import obvatia.dto.scan.WebUniqueItemNonPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.WearerGarmentsForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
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
public class WearerGarmentsAction extends AbstractController {

	@Inject
	@Default
	private WearerGarmentsForm form;

	private Date fromDate;

	private Date toDate;

	private long wearerID;

	@Inject
	private RptScansperWearerAction scansPerWearerAction;

	@PostConstruct
	public void initDates() {
		// Both dates start at the moment the bean is constructed, so the scans report range
		// defaults to a single day until the page changes them.
		fromDate = new Date(System.currentTimeMillis());
		toDate = new Date(System.currentTimeMillis());
	}

	public WearerGarmentsForm getForm() {
		return form;
	}

	public void setForm(WearerGarmentsForm form) {
		this.form = form;
	}

	public void initializeGarments(long wearerEmploymentID) {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		try {
			form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
			SelectionCriteria sc = new SelectionCriteria();
			// The wearer comes from the form, so the form's wearer must be set before this method
			// runs; the employment ID narrows the result to one employment of that wearer.
			sc.addCondition("wearer_ID", 1, form.getWearer().getID(), 9);
			sc.addCondition("wearerEmployment", 1, wearerEmploymentID, 9);

			// A showGarments value of 1 keeps only garments that are not customer owned and 2
			// keeps only customer-owned ones; any other value adds no condition, so both kinds are
			// listed.
			if(webUser.getShowGarments() == 1) {
				sc.addCondition("customerOwned", 1, Boolean.FALSE, 9);
			}
			if(webUser.getShowGarments() == 2) {
				sc.addCondition("customerOwned", 1, Boolean.TRUE, 9);
			}

			List<WebUniqueItemNonPool> garments = null;

			// The count uses the same customer, language, criteria and description flag as the
			// fetch below, so the limit check applies to exactly the rows that would be loaded.
			int count = proxyAppServer.getWebPortalMgr().countNonPoolGarmentsPerCustomerForNewWeb(form.getWearer().getCustomer().getID(), webUser.getLanguage().getID(),sc, webUser.isProductDescriptionOnly());
			int maxSearchRows = ServletInitParams.getInstance().getMaxSearchRows();
			// With maxSearchRows 500 and count 800, the message gets the parameters "500" and
			// "800" and the method returns, leaving the form's previous garment list in place.
			if (count > maxSearchRows) {
				Object[] resParams = new Object[2];
				resParams[0] = String.valueOf(maxSearchRows);
				resParams[1] = String.valueOf(count);
				FacesContext.getCurrentInstance().addMessage(null, Utils.getMessageFromResourceFile("error.search.noofrecords", resParams));
				return;
			}
			if (count > 0) {
				garments = proxyAppServer.getWebPortalMgr().getNonPoolGarmentsPerCustomerForNewWeb(form.getWearer().getCustomer().getID(), webUser.getLanguage().getID(),sc, webUser.isProductDescriptionOnly());
				WEBUtilities.sortCollection(garments, "primaryID");
				form.setGarments(garments);
			}else
				form.setGarments(null);

		} catch (Exception t) {
			Logger.log("Search Garments", t);
			WEBUtilities.handleException("Search garments per wearer ", t, FacesContext.getCurrentInstance());
		}
	}

	public void submitReportScans() {
		scansPerWearerAction.getForm().setWearerID(wearerID);
		scansPerWearerAction.getForm().setFromDate(fromDate);
		scansPerWearerAction.getForm().setToDate(toDate);
		scansPerWearerAction.submitReportWithoutSaveUserSettings();
	}

	/**
	 * Forward to garment details page
	 */
	public void forwardToGarmentDetailsPage() {
		// The flash attributes carry the selected garment's ID, the wearer and the marker string
		// "true" over to the next page.
		Faces.setFlashAttribute("GarmentDetailsForm.garmentId", form.getSelectedObject().getID());
		Faces.setFlashAttribute("wearerInfo", form.getWearer());
		Faces.setFlashAttribute("searchFromWearer", "true");
		UtilsController.navigateFromPage("/pages/garment/garmentDetailsWearer");
	}



	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public long getWearerID() {
		return wearerID;
	}

	public void setWearerID(long wearerID) {
		this.wearerID = wearerID;
	}

	/**
	 * Drops the time of day from fromDate in the server's default zone; a fromDate of 15:30 local
	 * time becomes that same calendar date as a java.sql.Date.
	 */
	public java.sql.Date getMinScansToDate() {
		return java.sql.Date.valueOf(fromDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	}
}
