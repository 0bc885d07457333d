/*
 * JSF view-scoped controller that checks a year/week reporting period and prints the wearer prices
 * report for it. check and dateChanged give the user early feedback by queuing validation
 * messages, while submitReport validates the form and only then calls the static
 * printWearerPricesReport. That method reads the web user and customer from the HTTP session, and
 * stores a ReportParam row through the application server to obtain a report run ID. It then sets
 * the engine parameters, applies customer-level or pick-list filters, and prints if the preview
 * check allows it. The injected form holds the period fields, the customer selection mode and the
 * pick-list models that feed all three methods.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.IReportController;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.model.garment.RptWearerPricesForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/garment/rptWearerPrices")
public class RptWearerPricesAction extends AbstractMenuItemController implements IReportController {

    @Inject
    private RptWearerPricesForm form;
    
    /**
     * Ajax listener that applies the same three rules as validateForm but stops at the first
     * failing one and reports nothing back to the caller, so it can only add messages to the
     * current FacesContext under the client IDs wrongYear, wrongWeek or errMessage.
     */
    public void check(javax.faces.event.AjaxBehaviorEvent e) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (form.getPeriodFromYear() > form.getPeriodToYear()) {
            context.addMessage("wrongYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongYear"), null));
            return;
        } else if (form.getPeriodFromYear() == form.getPeriodToYear()) {
            if (form.getPeriodFromWeek() > form.getPeriodToWeek()) {
                context.addMessage("wrongWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
                return;
            }
        } else {
            // The span runs from day 1 of the start week to day 7 of the end week, so a single
            // full week already counts as about six days.
            Date fromDate = ABSUtil.getDateFromYearWeekDay(form.getPeriodFromYear(), form.getPeriodFromWeek(), 1);
            Date toDate = ABSUtil.getDateFromYearWeekDay(form.getPeriodToYear(), form.getPeriodToWeek(), 7);
            long timeInBetween = Math.abs(toDate.getTime() - fromDate.getTime());
            // Rounding the millisecond difference to whole days absorbs an hour gained or lost
            // across a daylight-saving change, e.g. 365 days minus one hour gives 364.96 and
            // rounds to 365.
            int noOfDays = (int) Math.round((timeInBetween) / (double) 86400000);
            // Together the two tests accept any span of up to 366 days and reject 367 or more, so
            // a span of 366 days passes.
            if (noOfDays > 365 && (noOfDays != 366)) {
                context.addMessage("errMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.morethan12months"), null));
                return;
            }
        }
    }

    /**
     * Returns false when any rule fails; the three branches are exclusive, so at most one message
     * is queued per call.
     */
    private boolean validateForm(FacesContext facesContext) {
        boolean validationAccepted = true;

        if (form.getPeriodFromYear() > form.getPeriodToYear()) {
            facesContext.addMessage("wrongYear", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongYear"), null));
            validationAccepted = false;
        } else if (form.getPeriodFromYear() == form.getPeriodToYear()) {
            if (form.getPeriodFromWeek() > form.getPeriodToWeek()) {
                facesContext.addMessage("wrongWeek", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek"), null));
                validationAccepted = false;
            }
        } else {
            Date fromDate = ABSUtil.getDateFromYearWeekDay(form.getPeriodFromYear(), form.getPeriodFromWeek(), 1);
            Date toDate = ABSUtil.getDateFromYearWeekDay(form.getPeriodToYear(), form.getPeriodToWeek(), 7);
            long timeInBetween = Math.abs(toDate.getTime() - fromDate.getTime());
            int noOfDays = (int) Math.round((timeInBetween) / (double) 86400000);
            if (noOfDays > 365 && (noOfDays != 366)) {
                facesContext.addMessage("errMessage", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.morethan12months"), null));
                validationAccepted = false;
            }
        }
        return validationAccepted;
    }

    /**
     * Runs validation only for its messages; the boolean result is discarded.
     */
    public void dateChanged() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        validateForm(facesContext);
    }

    /**
     * Needs an active FacesContext and the session attributes webuser and customer. Returns false
     * when the preview check rejects the run, true after printing, and lets other exceptions
     * propagate to the caller.
     */
    static public final boolean printWearerPricesReport(int periodFromYear, int periodFromWeek, int periodToYear, int periodToWeek, int customerSelection,
            PickListModel<Customer> customerPickListModel,
            PickListModel<CostCenter> costCenterPickListModel,
            PickListModel<Department> departmentPickListModel,
            PickListModel<DeliveryPoint> deliveryPointPickListModel,
            PickListModel<DistributionPoint> distributionPointPickListModel) throws Exception {

        // Used only to turn the period dates into yyyy-MM-dd text for the preview check.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        ArrayList<ReportParam> parameters = new ArrayList<>();
        ReportEngineNew ren = new ReportEngineNew("WebWearerPrices.rpt");

        Date periodFromDate = ABSUtil.getDateFromYearWeekDay(periodFromYear, periodFromWeek, 1);
        Date periodToDate = ABSUtil.getDateFromYearWeekDay(periodToYear, periodToWeek, 7);

        // The stored parameter row repeats the period, session ID, user ID and language code so
        // that the report run can be matched to them through the returned run ID.
        ReportParam rp = new ReportParam(customer.getID());
        rp.setNumber1Value(periodFromYear);
        rp.setNumber2Value(periodToYear);
        rp.setNumber3Value(periodFromWeek);
        rp.setNumber4Value(periodToWeek);
        rp.setDateValue1(periodFromDate);
        rp.setDateValue2(periodToDate);
        rp.setStringValue(session.getId());
        rp.setNumber5Value(webUser.getID());
        rp.setStringValue1(webUser.getLanguage().getCode());
        parameters.add(rp);

        // Stays -1 when storing the parameters fails; the error is only logged, and the report is
        // still built with -1 as its run ID.
        long reportRunID = -1L;
        try {
            reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);
        } catch (Exception e) {
            MainServlet.logStackTrace(e);
        }

        ren.setParameter("{?PARAM_FROM_YEAR}", String.valueOf(periodFromYear));
        ren.setParameter("{?PARAM_FROM_WEEK}", String.valueOf(periodFromWeek));
        ren.setParameter("{?PARAM_TO_YEAR}", String.valueOf(periodToYear));
        ren.setParameter("{?PARAM_TO_WEEK}", String.valueOf(periodToWeek));
        // String.valueOf on a java.sql.Date yields its yyyy-mm-dd text form.
        ren.setParameter("{?PARAM_FROM_DATE}", String.valueOf(periodFromDate));
        ren.setParameter("{?PARAM_TO_DATE}", String.valueOf(periodToDate));

        // For the current customer, the customer list is fixed to the session customer's ID and
        // the four lower-level pick lists supply their own filters; otherwise the customer pick
        // list decides and those four levels get default values.
        if (customerSelection == RptWearerPricesForm.CUSTOMER_SELECTION_CURRENT) {
            ren.setParameter("{?PARAM_CUSTOMER_ALL}", String.valueOf(false));
            ren.setParameter("{?PARAM_CUSTOMER_LIST}", String.valueOf(customer.getID()));
            costCenterPickListModel.fillReportParameters(ren, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
            departmentPickListModel.fillReportParameters(ren, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
            deliveryPointPickListModel.fillReportParameters(ren, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
            distributionPointPickListModel.fillReportParameters(ren, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");
        } else {
            customerPickListModel.fillReportParameters(ren, "{?PARAM_CUSTOMER_ALL}", "{?PARAM_CUSTOMER_LIST}");
            PickListModel.fillDefaultReportParameters(ren, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
            PickListModel.fillDefaultReportParameters(ren, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
            PickListModel.fillDefaultReportParameters(ren, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
            PickListModel.fillDefaultReportParameters(ren, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");
        }

        ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
        ren.setParameter("{?PARAM_WEBUSERID}", String.valueOf(webUser.getID()));
        ren.setParameter("{?PARAM_WEBSESSION_ID}", session.getId());
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

        WEBUtilities.debugReportPrinting(ren);

        // Nothing is printed when the preview check refuses the formatted period.
        if (!WEBUtilities.allowReportPreview(sdf.format(periodFromDate), sdf.format(periodToDate), ren)) {
            return false;
        }

        ReportUtils.printReport(ren);

        return true;
    }

    public RptWearerPricesForm getForm() {
        return form;
    }

    public void setForm(RptWearerPricesForm form) {
        this.form = form;
    }

    /**
     * Validation errors end the submission quietly, since their messages are already queued; any
     * exception from printing is passed to handleException under a fixed label, and the boolean
     * result of printing is ignored.
     */
    @Override
    public void submitReport() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        try {
            if (!validateForm(facesContext)) {
                return;
            }

            printWearerPricesReport(form.getPeriodFromYear(), form.getPeriodFromWeek(), form.getPeriodToYear(), form.getPeriodToWeek(), form.getCustomerSelection(),
                    form.getCustomerPickListModel(), form.getCostCenterPickListModel(), form.getDepartmentPickListModel(),
                    form.getDeliveryPointPickListModel(), form.getDistributionPointPickListModel());
        } catch (Exception e) {
            WEBUtilities.handleException("Report Wearer Prices Form", e, facesContext);
        }
    }
}
