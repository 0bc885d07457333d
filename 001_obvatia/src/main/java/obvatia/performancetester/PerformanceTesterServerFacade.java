/*
 * Test-side facade that drives work through the application server proxy given to its constructor;
 * each public method delegates to the proxy's billing, customer, delivery or plant managers.
 * getAllRoutes maps a driving date to its weekday record, fetches the routes valid that day for a
 * business unit and, if asked, narrows them to one driver. cancelDirectInvoices and
 * generateDirectInvoices cancel and generate invoices for route controls, reporting through the
 * callback object passed in. The proxy is the only state the facade holds.
 */
package obvatia.performancetester;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.callback.CallbackObject;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PerformanceTesterServerFacade {
    private ProxyAppServer proxyAppServer = null;

    public PerformanceTesterServerFacade(ProxyAppServer aProxyAppServer) {
        proxyAppServer = aProxyAppServer;
    }

    private ProxyAppServer getServer() {
        return proxyAppServer;
    }

    public long addRouteControl(RouteControl po) throws Exception {
        return getServer().getBillingMgr().addRouteControl(po);
    }

    /**
     * The driving date comes in twice: the java.util.Date picks the weekday, and the SQL date is
     * turned into a long for the route query. Returns null when no Day record has that weekday
     * number, and every valid route when driver is null.
     */
    public ArrayList getAllRoutes(String driver, BusinessUnit businessUnit, Date drivingDateDate, java.sql.Date drivingDateSQLSDate) throws Exception {
        ArrayList allDays = getServer().getCustomerMgr().genericGetAll(null, Day.class);
        Day day = null;
        int dayNr = ABSUtil.getABSDayOfWeek(drivingDateDate);
        // There is no break, so if several Day records share the number, the last one wins.
        for (Iterator it = allDays.iterator(); it.hasNext(); ) {
            Day d = (Day) it.next();
            if (d.getDayNumber() == dayNr) {
                day = d;
            }
        }
        if (day == null) {
            return null;
        }
        ArrayList allData = new ArrayList();
        allData = getServer().getDeliveryMgr().getAllRoutesValidForDay(day.getID(), businessUnit.getID(), "Y", ABSUtil.fromDateToLong(drivingDateSQLSDate));

        if (driver != null) {
            // driver is an employee number given as text; a non-numeric value throws
            // NumberFormatException.
            long driverId = Long.parseLong(driver);
            allData = getRouteControlForDriver(businessUnit, driverId, allData);

        }
        return allData;
    }

    /**
     * Selects every employee of the business unit's plant, not only drivers;
     * getRouteControlForDriver picks out the driver.
     */
    private ArrayList getDrivers(BusinessUnit businessUnit) throws Exception {
        SelectionCriteria sc = null;
        //Select all employees from given business unit
        sc = new SelectionCriteria();
        sc.addCondition("plant_id", 1, Long.valueOf(businessUnit.getPlant().getID()), 9);

        ArrayList dataArray = getServer().getPlantMgr().getAllEmployees(sc, false, true);
        return dataArray;
    }

    /**
     * Takes the first employee whose number equals employeeNumber, reloads each route by its ID,
     * and keeps the routes whose driver ID equals that employee's ID. The returned list holds
     * Route objects.
     */
    private ArrayList getRouteControlForDriver(BusinessUnit businessUnit, long employeeNumber, ArrayList routes) throws Exception {
        ArrayList allDrivers = getDrivers(businessUnit);
        Iterator it = allDrivers.iterator();
        Employee driver = null;

        while (it.hasNext()) {
            Employee emp = (Employee) it.next();
            if (emp.getEmployeeNumber() == employeeNumber) {
                driver = emp;
                break;
            }
        }
        it = routes.iterator();
        ArrayList routeControls = new ArrayList();
        while (it.hasNext()) {
            Route rc = (Route) it.next();
            rc = getServer().getDeliveryMgr().genericLoad(rc.getID(), Route.class);
            if (rc.getDriver().getID() == driver.getID()) {
                routeControls.add(rc);
            }
        }
        return routeControls;
    }
//	***********Removing existed invoices**********************************

    public void cancelDirectInvoices(BusinessUnit businessUnit, CallbackObject callbackObject) throws Exception {
        SelectionCriteria sc = new SelectionCriteria();
        // Only the plant condition applies, with no date condition, so route controls from every
        // driving date go to cancelGeneratedInvoices.
        sc.addCondition("plant", 1, Long.valueOf(businessUnit.getPlant().getID()), 9);
        ArrayList routeControls = getServer().getBillingMgr().genericGetAll(sc, RouteControl.class);
        getServer().getBillingMgr().cancelGeneratedInvoices(callbackObject, routeControls, null);
    }

//*******Settling Route Controls after driving***********************************************************************

    public ArrayList getRouteControls(java.sql.Date drivingDateSQLSDate, BusinessUnit businessUnit) throws Exception {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("drivingDate", 1, drivingDateSQLSDate, 9);
        sc.addCondition("plant", 1, Long.valueOf(businessUnit.getID()), 9);
        ArrayList all = getServer().getBillingMgr().genericGetAll(sc, RouteControl.class);
        return all;
    }

    public boolean generateDirectInvoices(java.sql.Date drivingDateSQLSDate, BusinessUnit businessUnit, CallbackObject callbackObject) throws Exception {

        int action = 1;
        boolean invoices = true;
        boolean soilTickets = true;
        boolean exportSoilTickets = false;

        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("plant", 1, Long.valueOf(businessUnit.getID()), 9);
        // Route controls come from getRouteControls for the same date and unit, and the boolean
        // from generateRCInvoices is returned as it is.
        return getServer().getBillingMgr().generateRCInvoices(callbackObject, action, getRouteControls(drivingDateSQLSDate, businessUnit), invoices, soilTickets, false, exportSoilTickets, "RouteStatusControl");

    }

    public String getCompanyShortName() {
        return getServer().getCompanyShortName();
    }
}
