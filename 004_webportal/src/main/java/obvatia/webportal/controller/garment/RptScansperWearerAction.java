package obvatia.webportal.controller.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.IReportController;
import obvatia.webportal.model.garment.RptScansPerWearerForm;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Controller of the scans per wearer report: prints the scans of the garments
 * of a wearer in a period.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/rptScansPerWearer")
public class RptScansperWearerAction extends AbstractMenuItemController implements IReportController {

	@Inject
	private RptScansPerWearerForm form;

	public RptScansPerWearerForm getForm() {
		return form;
	}

	public void setForm(RptScansPerWearerForm form) {
		this.form = form;
	}

	/**
	 * Checks the period of the form.
	 *
	 * @return true when both dates are given and the start date is not after
	 *         the end date.
	 */
	private boolean validateForm(FacesContext facesContext) {
		if (form.getFromDate() == null) {
			facesContext.addMessage("errMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.startDateEmpty"), null));
			return false;
		}
		if (form.getToDate() == null) {
			facesContext.addMessage("errMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateEmpty"), null));
			return false;
		}
		if (form.getFromDate().after(form.getToDate())) {
			facesContext.addMessage("errMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateSmallerThanStartDate"), null));
			return false;
		}
		return true;
	}

	/**
	 * Prints the report for the wearer and the period of the form.
	 */
	@Override
	public void submitReport() {
		submitReportWithoutSaveUserSettings();
	}

	/**
	 * Prints the report for the wearer and the period of the form, without
	 * storing the values of the form as the web user's report settings (the
	 * settings are stored when submitReport is called).
	 */
	public void submitReportWithoutSaveUserSettings() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {
			if (!validateForm(facesContext)) {
				return;
			}
			printScansPerWearerReport(form.getWearerID(), new Date(form.getFromDate().getTime()), new Date(form.getToDate().getTime()));
		} catch (Exception e) {
			WEBUtilities.handleException("Report Scans per Wearer", e, facesContext);
		}
	}

	/**
	 * Prints the scans of the garments of a wearer in a period.
	 *
	 * @param wearerID
	 *          identifies the wearer, -1 for all wearers of the customer.
	 * @param fromDate
	 *          the first day of the period.
	 * @param toDate
	 *          the last day of the period.
	 * @return false when the report has nothing to show.
	 */
	static public final boolean printScansPerWearerReport(long wearerID, Date fromDate, Date toDate) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");

		ReportEngineNew ren = new ReportEngineNew("WebScansPerWearer.rpt");
		ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(customer.getID()));
		ren.setParameter("{?PARAM_WEARER_ID}", String.valueOf(wearerID));
		ren.setParameter("{?PARAM_FROM_DATE}", String.valueOf(fromDate));
		ren.setParameter("{?PARAM_TO_DATE}", String.valueOf(toDate));
		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
		ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());

		WEBUtilities.debugReportPrinting(ren);

		if (!WEBUtilities.allowReportPreview(sdf.format(fromDate), sdf.format(toDate), ren)) {
			return false;
		}

		ReportUtils.printReport(ren);
		return true;
	}

}
