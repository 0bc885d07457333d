/*
 * Prints the reallocation sheet report for the session's customer from a view-scoped page.
 * submitReport turns the form's print and copy options into a date range and converts its ends to
 * year and week numbers. It stores these, along with copy mode, user, customer number and a
 * schedule/department flag, as one ReportParam through the application access manager, which
 * returns a report run id. It then opens the weekly report file (report type 2) or the daily one,
 * and fills in picklist selections, the run id and display flags. Finally it prints the report as
 * a PDF. The session supplies the web user, the customer, the customer locale and the
 * allDepartments flag.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.IReportController;
import obvatia.webportal.model.costinfo.RptAllocationSheetForm;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/reportreallocationsheet")
public class RptAllocationSheetAction extends AbstractMenuItemController implements IReportController {

  /**
   * Injected by CDI and holds every user choice that submitReport reads. The setter lets it be
   * replaced.
   */
  @Inject
  private RptAllocationSheetForm form;

  public RptAllocationSheetForm getForm() {
    return form;
  }

  public void setForm(RptAllocationSheetForm form) {
    this.form = form;
  }

  // see interface for documentation
  public void submitReport() {

    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    Customer customer = (Customer) session.getAttribute("customer");
    Locale locale = (Locale) session.getAttribute("customerlocale");
    try {
      // All three dates start as today. Min and max change only in the two option combinations
      // below, and curDate stays today.
      java.sql.Date minDate = new java.sql.Date(System.currentTimeMillis());
      java.sql.Date maxDate = new java.sql.Date(System.currentTimeMillis());
      java.sql.Date curDate = new java.sql.Date(System.currentTimeMillis());
      // For a single print with one-copy option 3, both bounds move ahead: one week for the weekly
      // report, otherwise one day. For example, the daily report then covers tomorrow only.
      if ((form.getPrint() == 1) && (form.getOneCopyOption() == 3)) {
        if (form.getReportType() == 2) {
          minDate = ABSUtil.getDatePlusWeeks(minDate, 1);
          maxDate = ABSUtil.getDatePlusWeeks(maxDate, 1);
        } else {
          minDate = ABSUtil.getDatePlusDays(minDate, 1);
          maxDate = ABSUtil.getDatePlusDays(maxDate, 1);
        }
      } else if ((form.getPrint() == 2) && (form.getMultipleCopiesOption() == 2)) {
        // For multiple copies with option 2, the bounds come from the form's date lists at the
        // selected indices.
        minDate = form.findMinDate(form.getMinDateIdx());
        maxDate = form.findMaxDate(form.getMaxDateIdx());
      }
      // These four numbers describe the range in the ReportParam, computed with the customer's
      // locale rather than the web user's.
      int minYear = ABSUtil.getYearNumberOfWeek(minDate, locale);
      int minWeek = ABSUtil.getWeekNumber(minDate, locale);
      int maxYear = ABSUtil.getYearNumberOfWeek(maxDate, locale);
      int maxWeek = ABSUtil.getWeekNumber(maxDate, locale);

      ReportParam rp = new ReportParam();
      // nr is 1 for a single print. For multiple copies it follows the collate flag under option
      // 1, and the sort order otherwise: 1 for collated or sortBy 1, else 2. Any other print value
      // leaves it at 1.
      int nr = 1;
      if (form.getPrint() == 1) {
        nr = 1;
      } else if (form.getPrint() == 2) {
        if (form.getMultipleCopiesOption() == 1) {
          if (form.isCollate()) {
            nr = 1;
          } else {
            nr = 2;
          }
        } else {
          if (form.getSortBy() == 1) {
            nr = 1;
          } else {
            nr = 2;
          }
        }
      }
      // This stays 2 unless at least one chosen schedule id belongs to the customer's schedules
      // and the department picklist reports "All", in which case it becomes 1.
      int number5Value = 2;
      ArrayList<Long> stockCountsForNumber5Value = new ArrayList<Long>();
      ArrayList<StockCountSchedule> scsm = null;
      scsm = ProxyAppServer.getInstance().getStockCountingMgr().getAllStockCountSchedulePerCustomerForWeb(customer.getID());

      ArrayList<Long> stockCountIDs = new ArrayList<Long>();
      // When the customer has exactly one schedule, that one is used whatever the picklist holds.
      // Otherwise the picklist's target items are used.
      if (scsm.size() == 1) {
        stockCountIDs.add(scsm.get(0).getID());
      } else {
          for (AbsSelectItem item : form.getStockCountSchedulePickListModel().getDualListModel().getTarget()) {
            stockCountIDs.add(item.getPersistentObjectId());
          }
      }

      for (Long id : stockCountIDs) {
        for (StockCountSchedule scs : scsm) {
          if (scs.getID() == id)
            stockCountsForNumber5Value.add(id);
        }
      }
      if (!stockCountsForNumber5Value.isEmpty()) {
        if ("All".equals(form.getDepartmentPickListModel().getSelectedDataStr())) {
          number5Value = 1;
        }
      }
      rp.setNumberValue(nr);
      rp.setNumber1Value(minYear);
      rp.setNumber2Value(minWeek);
      rp.setNumber3Value(maxYear);
      rp.setNumber4Value(maxWeek);
      rp.setNumber5Value(number5Value);
      rp.setStringValue(webUser.getLoginName());
      rp.setNumber6Value(customer.getNumber()); 

      // The form's copy count is used only for multiple copies with an option other than 2; every
      // other case prints one copy.
      int cn = form.getNoOfCopies();
      if ((form.getPrint() == 1) || (form.getMultipleCopiesOption() == 2)) {
        cn = 1;
      }
      rp.setCopyNumber(cn);
      // Only for a single daily print: option 2 passes today's day of month and option 3 passes
      // tomorrow's. For example, on the 31st option 3 gives 1.
      if ((form.getPrint() == 1) && (form.getReportType() == 1)) {
        if (form.getOneCopyOption() == 2) {
          rp.setNumber7Value((double) (ABSUtil.getDayOfMonth(curDate)));
        } else if (form.getOneCopyOption() == 3) {
          rp.setNumber7Value((double) (ABSUtil.getDayOfMonth(ABSUtil.getDatePlusDays(curDate, 1))));
        }
      }

      // Explicit date values are sent only for the daily report; the weekly report relies on the
      // year and week numbers.
      if (form.getReportType() == 1) {
        rp.setDateValue1(minDate);
        rp.setDateValue2(maxDate);
      }

      ArrayList<ReportParam> parameters = new ArrayList<ReportParam>(1);
      parameters.add(rp);
      // The list holds just this one parameter set. The returned id is passed as
      // PARAM_REPORT_RUN_ID so the report can find the stored values.
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);

      ReportEngineNew ren = null;
      if (form.getReportType() == 2) {
        ren = new ReportEngineNew("WebReportReallocationSheet.rpt");
      } else {
        ren = new ReportEngineNew("WebReportDailyReallocationSheet.rpt");
      }

      form.getStockCountSchedulePickListModel().fillReportParameters(ren, "{?PARAM_STOCKCOUNTSCHEDULE_ALL}",
          "{?PARAM_STOCKCOUNTSCHEDULE_LIST}");
      form.getDepartmentPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_DEPARTMENT_ALL}",
          "{?PARAM_DEPARTMENT_LIST}");
      form.getDistributionPointPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_CONSPOINT_ALL}",
          "{?PARAM_CONSPOINT_LIST}");

      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      ren.setParameter("{?PARAM_CUSTOMER_NUMBER}", "" + customer.getNumber());
      ren.setParameter("{?PARAM_CUSTOMER_NAME}", customer.getName());
      // The daily report always passes true. The weekly report passes true only when the form's
      // page-break choice is 1.
      ren.setParameter("{?PARAM_PAGEBREAKPERCONSP_YN}", form.getReportType() == 1 ? String.valueOf(true) : String.valueOf(form.getPageBreak() == 1));
      ren.setParameter("{?PARAM_PRODUCTDESCRIPTIONONLY}", String.valueOf(webUser.isProductDescriptionOnly()));

      boolean b = true;
      // The date is hidden for multiple copies with option 1 and for a single print with option 1.
      if (((form.getPrint() == 2) && (form.getMultipleCopiesOption() == 1)) || ((form.getPrint() == 1) && (form.getOneCopyOption() == 1))) {
        b = false;
      }
      ren.setParameter("{?PARAM_SHOWDATE_YN}", String.valueOf(b));
      ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());

      // Unboxing throws NullPointerException if the attribute is missing. The handler below
      // catches Exception only, not other Throwables.
      boolean allDepartmentsSetting = (Boolean) session.getAttribute("allDepartments");
      ren.setParameter("{?PARAM_WEBUSER_ALLDEPARTMENTS}", String.valueOf(allDepartmentsSetting));

      // The engine's parameters are passed to the debug helper before the report is printed as a
      // PDF.
      WEBUtilities.debugReportPrinting(ren);
      ReportUtils.printReport(ren, ReportUtils.VIEW_RPT_USE_PDF);
    } catch (Exception t) {
      WEBUtilities.handleException("Error printing Report Reallocation Sheet", t, facesContext);
    }
  }

}
