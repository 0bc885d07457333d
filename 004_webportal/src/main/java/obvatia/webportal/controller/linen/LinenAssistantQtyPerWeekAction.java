/*
 * Builds and prints a per-week quantities report for the logged-in customer over a year and week
 * range from a request-scoped form. After validation, the range becomes two dates and a
 * ReportParam row is stored to obtain a run ID. A report engine then receives the same range,
 * pick-list selections, customer, user, language, session and run ID, and prints if preview is
 * allowed.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.model.linen.LinenAssistantQtyPerWeekForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

import javax.enterprise.context.RequestScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@RequestScoped
@AbsMainPage("/pages/linen/linenAssistantQtyPerWeek")
public class LinenAssistantQtyPerWeekAction extends AbstractMenuItemController {
    @Inject
    private LinenAssistantQtyPerWeekForm form;

    public LinenAssistantQtyPerWeekForm getForm() {
        return form;
    }

    public void setForm(LinenAssistantQtyPerWeekForm form) {
        this.form = form;
    }
    
    /**
     * Always enabled; the button state does not depend on form contents.
     */
    public boolean isBtnSubmitDisabled() {
        return false;
    }
    
    public String prepareLinenAssistantQtyPerWeekAction() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Invalid input returns null before any date or report work.
        if (!form.validateForm(facesContext)) {
            return null;
        }
        Date fromDate = ABSUtil.getDateFromYearWeekDay(form.getFromYear(), form.getFromWeek(), Calendar.getInstance().getFirstDayOfWeek());
        // The day argument is one less than the default locale's first day of the week. Where
        // weeks start on Monday (Calendar.MONDAY, 2), the from-date gets 2 and the to-date gets 1,
        // Calendar.SUNDAY.
        Date toDate = ABSUtil.getDateFromYearWeekDay(form.getToYear(), form.getToWeek(), Calendar.getInstance().getFirstDayOfWeek()-1);
		ExternalContext eContext = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) eContext.getRequest();
		HttpSession session = request.getSession();
		request.getLocale();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        try {
            ArrayList<ReportParam> parameters = new ArrayList<>();
            // The row is keyed by customer ID and carries the range, both dates, session ID, web
            // user ID and language code.
            ReportParam rp = new ReportParam(customer.getID());
            rp.setNumber1Value(form.getFromYear());
            rp.setNumber2Value(form.getToYear());
            rp.setNumber3Value(form.getFromWeek());
            rp.setNumber4Value(form.getToWeek());
            rp.setDateValue1(fromDate);
            rp.setDateValue2(toDate);
            rp.setStringValue(session.getId());
            rp.setNumber5Value(webUser.getID());
            rp.setStringValue1(webUser.getLanguage().getCode());
            parameters.add(rp);
			// If storing the row fails, the error is only logged and the report still runs with -1
			// as its run ID.
			long reportRunID = -1;
			try {
				reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
            
            ReportEngineNew ren = new ReportEngineNew("WebLinenAssistantQuantitiesPerWeek.rpt");
            ren.setParameter("{?PARAM_FROM_YEAR}", String.valueOf(form.getFromYear()));
            ren.setParameter("{?PARAM_FROM_WEEK}", String.valueOf(form.getFromWeek()));
            ren.setParameter("{?PARAM_TO_YEAR}", String.valueOf(form.getToYear()));
            ren.setParameter("{?PARAM_TO_WEEK}", String.valueOf(form.getToWeek()));
            ren.setParameter("{?PARAM_FROM_DATE}", String.valueOf(fromDate));
            ren.setParameter("{?PARAM_TO_DATE}", String.valueOf(toDate));
            // Each pick list fills its own pair of parameter names, one ending in _ALL and one in
            // _LIST.
            form.getCostCenterPickListModel().fillReportParameters(ren, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
            form.getDepartmentPickListModel().fillReportParameters(ren, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
            form.getDeliveryPointPickListModel().fillReportParameters(ren, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
            form.getDistributionPointPickListModel().fillReportParameters(ren, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");
            ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(customer.getID()));
            // The cast unboxes a Boolean session attribute, which the report receives as text.
            boolean allDepartmentsSetting = (boolean) session.getAttribute("allDepartments");
            ren.setParameter("{?PARAM_WEBUSER_ALLDEPARTMENTS}", String.valueOf(allDepartmentsSetting));
            ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
            ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
            ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

            WEBUtilities.debugReportPrinting(ren);
            // The debug call always runs, but printing happens only when preview is allowed.
            if (WEBUtilities.allowReportPreview(facesContext, ren)) {
                ReportUtils.printReport(ren);
            }          
        } catch (Exception t) {
            WEBUtilities.handleException("Report Wearer Prices Action ", t, facesContext);
        }
        // Always null, so the request stays on the same view whether or not a report was printed.
        return null; 
    }
    
}
