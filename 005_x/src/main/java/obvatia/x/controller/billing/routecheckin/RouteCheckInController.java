/*
 * Drives the route check-in list screen. It loads system settings, restricts the routes shown by
 * driving date, plant and an optional manager, and prints a soil reasonability report for the
 * selected routes. init starts the conversation and reads the settings before refreshScreen,
 * because the manager combo and the record query both depend on routeCheckInFilter. For printing,
 * one report parameter row is stored per selected route, and the returned run id is handed to the
 * report engine. Opening a row redirects to the details page, whose tabs read the current route
 * from the same conversation.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.util.SelectionCriteria;
import obvatia.x.annotations.SaveProperty;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.ReportServerExceptionHandler;
import obvatia.x.util.ReportUtils;
import obvatia.x.util.Utils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class RouteCheckInController extends AbstractController<RouteControl, RouteCheckInForm> {

    /**
     * A value of 1 filters by route manager and 2 by district manager. Any value above 0 shows the
     * manager combo.
     */
    private int routeCheckInFilter;
    private boolean hasRASModule;
    private boolean settlementActive;
    /**
     * These defaults hold only until initSystemSettings overwrites them. An exception on an
     * earlier setting there stops the sequence and leaves this and every later setting unread.
     */
    private int settingDeviation = 1;
    private int settingAverage = 5;
    private static final int TYPE_ALL_SOIL_COUNTS = 1;
    private static final int TYPE_UNREASONABLE_SOIL_COUNTS = 2;
    /**
     * This is used as the report's history value whenever the report type is not
     * TYPE_UNREASONABLE_SOIL_COUNTS.
     */
    private static final int SOIL_HISTORY_PRINTED_BY_REPORT = 5;
    @Inject
    private RouteCheckInForm form;

    @Override
    @PostConstruct
    public void init() {
        super.init();
        conversationBean.initConversation();
        logger.debug("ConversationBean " + conversationBean);
        logger.debug("CDI for class " + this.getClass().getName() + ((conversationBean.getConversation() != null) ? (conversationBean.getConversation()).getId() : " NULL"));
        initSystemSettings();
        refreshScreen();
    }

    public void refreshScreen() {
        // The combo refresh resets the selected manager to -1 before records are loaded, so a
        // refresh shows routes for all managers.
        refreshRouteManagerCmbList();
        loadTableRecords();
        form.setSelectedObjects(new ArrayList<>());
    }

    private void initSystemSettings() {
        try {
            hasRASModule = Utils.getProxy().hasModule("RAS");
            settlementActive = Utils.getProxy().getBooleanSettingValue("SETTLEMENTACTIVE");
            routeCheckInFilter = Utils.getProxy().getIntegerSettingValue("ROUTECHECKINFILTER");
            // The percentage is truncated, not rounded, so 12.7 becomes 12.
            settingDeviation = Utils.getProxy().getFloatSettingValue("SOILDEVIATIONPERCENTAGE").intValue();
            settingAverage = Utils.getProxy().getIntegerSettingValue("SOILWEEKSFORAVERAGE");
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }
    }
    
    public void loadTableRecords() {
        SelectionCriteria conditions = new SelectionCriteria();
        if (!form.isHideProcessedRoutes()) {
            conditions.addCondition("settlementstatus", 2,
                    3, 9);
        }

        // This requires a selected driving date, because getTime is called on it without a null
        // check.
        conditions.addCondition("drivingDate", 1, new Date(form.getSelectedDrivingDate().getTime()), 9);

        BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");
        if (bu != null) {
            // Routes are restricted to a plant only when the session carries a current business
            // unit.
            conditions.addCondition("plant", 1, bu.getPlant().getID(), 9);
        }
        // the filter setting decides whether the selected manager is a route or a district manager
        if (form.getSelectedRouteManagerId() > -1) {
            // A selected ID of -1 means no manager. A filter setting other than 1 or 2 adds no
            // manager condition even when an ID is selected.
            if (routeCheckInFilter == 1) {
                conditions.addCondition("routeManager", 1, form.getSelectedRouteManagerId(), 9);
            } else if (routeCheckInFilter == 2) {
                conditions.addCondition("plantDistrictManager", 1, form.getSelectedRouteManagerId(), 9);
            }
        }

        try {
            List<RouteControl> data = Utils.getProxy().getBillingMgr().getRoutesForCheckInScreen(conditions);
            form.loadTableRecords(data);
        } catch (Exception ex) {
            // On failure the form keeps its previous records and the error is reported through the
            // handler.
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }
    }

    public void refreshRouteManagerCmbList() {
        try {
            // Without a driving date, or with the filter setting at 0 or below, the combo list is
            // left untouched.
            if (form.getSelectedDrivingDate() != null) {
                if (isRouteCheckInFilterManagerCmb()) {
                    SelectionCriteria conditions = new SelectionCriteria();
                    conditions.addCondition("routeCheckInFilter", 1, routeCheckInFilter, 9);
                    conditions.addCondition("drivingDate", 1, new Date(form.getSelectedDrivingDate().getTime()), 9);
                    BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");
                    if (bu != null) {
                        conditions.addCondition("plant", 1, bu.getPlant().getID(), 9);
                    }                    
                    List<Employee> list = Utils.getProxy().getBillingMgr().getCollectionForRouteDistrictManagerCombo(conditions);
                    // The selection is cleared before the new list is set, so an ID from another
                    // date or plant is not carried over.
                    form.setSelectedRouteManagerId(-1);
                    form.setRouteManagerList(list);
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex.getMessage(), ex);
        }
    }

    public void printSoilReasonabilityReport() {
        long reportRunID = -1;
        try {
            int type = TYPE_ALL_SOIL_COUNTS;
            ReportEngineNew ren = new ReportEngineNew("SoilReasonability.rpt");

            BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");
            Language language = bu.getPlant().getLanguage();
            // The plant's language is reloaded by ID to obtain its code for the report parameters.
            language = Utils.getProxy().getHelperMgr().genericLoad(language.getID(), Language.class);   

            ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
            ren.setParameter("{?PARAM_PLANT}", bu.getPlant().getName());
            ren.setParameter("{?PARAM_DEVIATION}", String.valueOf(settingDeviation));
            ren.setParameter("{?PARAM_WEEKS}", String.valueOf(settingAverage));
            ren.setParameter("{?PARAM_REPORT_TYPE}", String.valueOf(type));
            
            ArrayList<ReportParam> parameters = new ArrayList<>();
            ReportParam rp = null;
            
            // one report parameter row per selected route, collected under a single report run id
            List<RouteControl> selectedRoutes = form.getSelectedObjects();
            Iterator<RouteControl> it = selectedRoutes.iterator();
            while (it.hasNext()) {
                RouteControl rc = it.next();
                rp = new ReportParam(0);
                rp.setNumberValue(rc.getID());
                rp.setNumber1Value(rc.getRoute().getID());
                rp.setNumber2Value(type);
                rp.setNumber3Value(settingDeviation);
                // With type TYPE_ALL_SOIL_COUNTS this stores SOIL_HISTORY_PRINTED_BY_REPORT (5).
                // Only type TYPE_UNREASONABLE_SOIL_COUNTS would use the configured weeks instead.
                rp.setNumber4Value(type == TYPE_UNREASONABLE_SOIL_COUNTS
                        ? settingAverage
                        : SOIL_HISTORY_PRINTED_BY_REPORT);
                rp.setDateValue1(rc.getDrivingDate());
                rp.setStringValue(language.getCode());
                parameters.add(rp);
            } 
                     
            // The server stores all parameter rows together and returns one run id, which the
            // report uses to read them back.
            reportRunID = Utils.getProxy().getApplicationAccessMgr().createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));      
            ReportUtils.printReport(ren); 
        } catch (Exception e) {
            // Any failure, whether in loading, storing or printing, is routed to the report-server
            // handler as an error message.
            ReportServerExceptionHandler.handleException(e, FacesMessage.SEVERITY_ERROR);
        }        
    }
    
    @Override
    public RouteCheckInForm getForm() {
        return form;
    }

    @Override
    public void setForm(RouteCheckInForm form) {
        this.form = form;
    }

    @SaveProperty
    public String modifyAction(Object selectedObject) {
        // The selected object is not used here. The details screen takes the current route from
        // the conversation.
        return WebXPage.ROUTE_CHECK_IN_DETAILS_OVERVIEW.getNameRedirect();
    }

    public boolean isRouteCheckInFilterManagerCmb() {
        return routeCheckInFilter > 0;
    }

    public boolean isPrintSoilReasonabilityReportBtnEnabled() {
        List<RouteControl> selectedRoutes = form.getSelectedObjects();
        // For example, a single selected route with status 2 enables the button, while two
        // selected routes or none disable it.
        return selectedRoutes.size() == 1 
                && (selectedRoutes.get(0).getSoilcountstatus() == 2 
                    || selectedRoutes.get(0).getSoilcountstatus() == 3);
    }

    public boolean isPrintSoilReasonabilityReportBtnVisible() {
        // Both values come from initSystemSettings, so the button stays hidden if either one
        // failed to load.
        return hasRASModule && settlementActive;
    }

}
