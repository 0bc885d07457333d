/*
 * Loads and saves one customer's patient-day figures for a chosen week and year through the
 * application-server proxy, using a form that each concrete subclass supplies through getForm.
 * Retrieval takes the user, customer and locale from the session and stores the returned list on
 * the form. Saving stamps the form's week onto every entry, then picks an update call from the
 * form flags and the session's budget-control attributes. On success, both methods put week and
 * year into the flash scope and navigate. Any Throwable goes to WEBUtilities.handleException under
 * an action label.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.PatientDay;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.NoDataFoundException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerWeek;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

public abstract class PatientDaysPerWeekAbstractAction extends PatientsAbstractAction {

  /**
   * Every read and write of week, year, flags and the patient-day list goes through this accessor,
   * so a subclass sets which form backs the page.
   */
  public abstract AbstractPatientsPerWeek getForm();

  public void retrievePatientDays() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    ServletContext servletContext = (ServletContext) context.getContext();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
    Customer customer = (Customer) session.getAttribute("customer");
    Locale locale = (Locale) session.getAttribute("webUserLocale");
    try {
      ArrayList<PatientDay> patientDay = null;
      patientDay = proxyAppServer.getCustomerMgr().getAllPatientDaysPerYearCustomerWeb(getForm().getYear(),
          customer.getID(), true, getForm().getWeekNumber(), 0, webUser.getID(), true, getForm().isAdjust(), 0,
          false, getForm().isDays(), locale); 
      // A null result is turned into an exception, so it takes the same error path as a server
      // failure: the form keeps its previous list and no navigation happens.
      if (patientDay == null) {
        throw new NoDataFoundException("", "");
      }
      getForm().setPatientDay(patientDay);
      // Flash attributes last into the next request, so the weekly page can restore the week and
      // year it showed.
      Faces.setFlashAttribute("week", getForm().getWeekNumber());
      Faces.setFlashAttribute("year", getForm().getYear()); 
      navigate();
    } catch (Throwable t) {
      WEBUtilities.handleException("Retrieve patient days", t, facesContext);
    }
  }

  public void savePatientDays() {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpSession session = request.getSession();
    ServletContext servletContext = (ServletContext) context.getContext();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
    Customer customer = (Customer) session.getAttribute("customer");
    try {
      // The list saved is the one loaded by retrievePatientDays, or whatever the form holds now.
      Iterator<PatientDay> it = getForm().getPatientDay().iterator();
      while (it.hasNext()) {
        PatientDay pd = it.next();
        pd.setWeek(getForm().getWeekNumber());
        // With adjust set, each entry's distribution point is cleared before the update.
        if (getForm().isAdjust()) {
          pd.setDistributionPoint(null);
        }
      }
      if (getForm().isDays()) {
        proxyAppServer.getCustomerMgr().updatePatientDaysWeb(getForm().getPatientDay());
      } else {
        // Unboxing throws NullPointerException if either session attribute is absent; the catch
        // below then reports it as a save failure.
        boolean bc = (Boolean) session.getAttribute("budgetcontrol");
        boolean bcr = (Boolean) session.getAttribute("budgetcontrolrealloc");
        // Only budget control on with reallocation off sends customer ID and year; for example,
        // true and true falls through to the plain update.
        if (bc && !bcr) {
          long custID = customer.getID();
          int selYear = getForm().getYear();
          proxyAppServer.getCustomerMgr().updatePatientDaysWeb(getForm().getPatientDay(), custID, selYear);
        } else {
          proxyAppServer.getCustomerMgr().updatePatientDaysWeb(getForm().getPatientDay());
        }
      }
      Faces.setFlashAttribute("week", getForm().getWeekNumber());
      Faces.setFlashAttribute("year", getForm().getYear());
      navigate();
    } catch (Throwable t) {
      WEBUtilities.handleException("Save patient days", t, facesContext);
    }
  }

  /**
   * Subclasses can override this to return to a different page.
   */
  protected void navigate() {
    UtilsController.navigateFromPage("/pages/costinfo/patientdaysperweek");
  }


}
