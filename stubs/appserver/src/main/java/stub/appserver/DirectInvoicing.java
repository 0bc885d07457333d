// Part of the stand-in for the ABSSolute application server: route controls and their direct invoices (IBillingMgr).
package stub.appserver;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the route controls of {@link obvatia.bl.billing.IBillingMgr} and the direct invoices generated for the
 * customers of the driven routes. Generating and cancelling report through the client's callback object, which the
 * {@link CallbackManager} serves to the client's callback thread.
 */
public class DirectInvoicing implements RemoteBridge.Declining {

  /** the action of generateRCInvoices that generates */
  static final int ACTION_GENERATE = 1;

  private final Data data;
  private final CallbackManager callbacks;

  public DirectInvoicing(Data data, CallbackManager callbacks) {
    this.data = data;
    this.callbacks = callbacks;
  }

  /** Stores the driving of a route on a date. */
  public long addRouteControl(RouteControl rc) throws ServerArchipelException {
    if (rc == null || rc.getRoute() == null || rc.getDrivingDate() == null) {
      throw new ServerArchipelException("A route control needs a route and a driving date.");
    }
    synchronized (data) {
      Invoicing.DeliveryRouteRec route = Invoicing.deliveryRoute(data, rc.getRoute().getID());
      if (route == null) {
        throw new ServerArchipelException("Route " + rc.getRoute().getID() + " is not defined.");
      }
      String date = rc.getDrivingDate().toString();
      if (data.routeDrivings.stream().anyMatch(d -> d.route == route.id && d.drivingDate.equals(date))) {
        throw new ServerArchipelException("Route " + route.routeNumber + " already has a route control on " + date + ".");
      }
      Invoicing.RouteDrivingRec driving = new Invoicing.RouteDrivingRec();
      driving.id = data.routeDrivings.stream().mapToLong(d -> d.id).max().orElse(0) + 1;
      driving.route = route.id;
      driving.drivingDate = date;
      data.routeDrivings.add(driving);
      return driving.id;
    }
  }

  /** The route controls that meet the conditions drivingDate (a date) and plant (the plant ID of the route). */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList genericGetAll(SelectionCriteria sc, Class poClass) {
    if (poClass != RouteControl.class) {
      throw new UnsupportedOperationException("DirectInvoicing serves RouteControl, not " + poClass);
    }
    ArrayList result = new ArrayList();
    synchronized (data) {
      for (Invoicing.RouteDrivingRec d : data.routeDrivings) {
        Invoicing.DeliveryRouteRec route = Invoicing.deliveryRoute(data, d.route);
        boolean match = route != null;
        for (SelectionCriteria.Condition c : sc == null ? List.<SelectionCriteria.Condition>of() : sc.getConditions()) {
          if ("drivingDate".equals(c.getName())) {
            match &= d.drivingDate.equals(String.valueOf(c.getValue()));
          } else if ("plant".equals(c.getName())) {
            match &= route != null && String.valueOf(Invoicing.plantID(data, route)).equals(String.valueOf(c.getValue()));
          } else {
            throw new IllegalArgumentException("Route controls have no condition " + c.getName());
          }
        }
        if (match) {
          result.add(routeControl(d, route));
        }
      }
    }
    return result;
  }

  /**
   * Generates a direct invoice for each customer of each route control that has none yet (a cancelled one does not
   * count). Messages, progress and the generated invoices go to the callback object; a cancel from the client stops
   * the generation before the next invoice.
   *
   * @param action 1: generate
   * @param invoices whether invoices are generated
   * @param soilTickets whether soil tickets are generated: the stand-in keeps no soil tickets
   * @return true when all route controls were handled, false when the client cancelled
   */
  public boolean generateRCInvoices(CallbackObject callbackObject, int action, ArrayList<?> routeControls,
      boolean invoices, boolean soilTickets, boolean flag5, boolean exportSoilTickets, String caller)
      throws ServerArchipelException {
    if (action != ACTION_GENERATE) {
      throw new ServerArchipelException("Action " + action + " is not known.");
    }
    CallbackObject cb = callbacks.register(callbackObject);
    cb.startProcess();
    try {
      cb.setNoOfUnitsBar(routeControls.size());
      cb.setMessage("Generating direct invoices for " + routeControls.size() + " route control(s) (" + caller + ")");
      for (Object o : routeControls) {
        Invoicing.RouteDrivingRec driving = driving((RouteControl) o);
        Invoicing.DeliveryRouteRec route = driving == null ? null : Invoicing.deliveryRoute(data, driving.route);
        if (route == null) {
          cb.setErrorMessage("Route control " + ((RouteControl) o).getID() + " is not known.");
        } else {
          cb.setMessage("Route " + route.routeNumber + " " + route.description + ", " + driving.drivingDate);
          cb.setNoOfSubunitsBar(route.customers.size());
          cb.setCurrentNoOfSubunitsBar(0);
          for (Invoicing.CustomerStopRec stop : route.customers) {
            if (invoices) {
              generate(cb, driving, stop);
            }
            cb.incrementSubUnitsBar();
          }
        }
        cb.incrementBar();
      }
      cb.setMessage("Direct invoices generated: " + cb.getProcessedObjects().size());
      return true;
    } catch (ProcessCancelledException e) {
      return false;
    } finally {
      cb.endProcess();
    }
  }

  private void generate(CallbackObject cb, Invoicing.RouteDrivingRec driving, Invoicing.CustomerStopRec stop) {
    Invoicing.DirectInvoiceRec invoice;
    synchronized (data) {
      boolean invoiced = data.directInvoices.stream()
          .anyMatch(i -> !i.cancelled && i.routeDriving == driving.id && i.customerNumber == stop.customerNumber);
      if (invoiced) {
        cb.setWarningMessage("Customer " + stop.customerNumber + " " + stop.customerName + " is already invoiced.");
        return;
      }
      invoice = new Invoicing.DirectInvoiceRec();
      invoice.id = data.directInvoices.stream().mapToLong(i -> i.id).max().orElse(0) + 1;
      invoice.invoiceNumber = data.directInvoices.stream().mapToLong(i -> i.invoiceNumber).max().orElse(240000) + 1;
      invoice.routeDriving = driving.id;
      invoice.customerNumber = stop.customerNumber;
      invoice.customerName = stop.customerName;
      invoice.invoiceDate = LocalDate.now().toString();
      invoice.amount = stop.amount;
      data.directInvoices.add(invoice);
    }
    cb.addProcessedObject(invoiceHeader(invoice));
    cb.setMessage("Invoice " + invoice.invoiceNumber + " for " + stop.customerNumber + " " + stop.customerName + ": "
        + invoice.amount);
  }

  /**
   * Cancels the direct invoices of the route controls. The cancelled invoices are the processed objects.
   *
   * @param notUsed its callers pass null
   */
  public void cancelGeneratedInvoices(CallbackObject callbackObject, ArrayList<?> routeControls, Object notUsed) {
    CallbackObject cb = callbacks.register(callbackObject);
    cb.startProcess();
    try {
      cb.setNoOfUnitsBar(routeControls.size());
      for (Object o : routeControls) {
        long drivingID = ((RouteControl) o).getID();
        List<Invoicing.DirectInvoiceRec> toCancel;
        synchronized (data) {
          toCancel = data.directInvoices.stream().filter(i -> !i.cancelled && i.routeDriving == drivingID)
              .collect(Collectors.toList());
        }
        for (Invoicing.DirectInvoiceRec invoice : toCancel) {
          cb.setMessage("Invoice " + invoice.invoiceNumber + " for " + invoice.customerName + " cancelled");
          synchronized (data) {
            invoice.cancelled = true;
          }
          cb.addProcessedObject(invoiceHeader(invoice));
        }
        cb.incrementBar();
      }
      cb.setMessage("Direct invoices cancelled: " + cb.getProcessedObjects().size());
    } catch (ProcessCancelledException e) {
      // stopped by the client: the invoices cancelled so far stay cancelled
    } finally {
      cb.endProcess();
    }
  }

  private Invoicing.RouteDrivingRec driving(RouteControl rc) {
    synchronized (data) {
      return data.routeDrivings.stream().filter(d -> d.id == rc.getID()).findFirst().orElse(null);
    }
  }

  private RouteControl routeControl(Invoicing.RouteDrivingRec d, Invoicing.DeliveryRouteRec route) {
    RouteControl rc = new RouteControl(d.id);
    rc.fillDefaultValues();
    rc.setRoute(Invoicing.route(data, route, false));
    rc.setDrivingDate(Date.valueOf(d.drivingDate));
    return rc;
  }

  private static InvoiceHeader invoiceHeader(Invoicing.DirectInvoiceRec i) {
    InvoiceHeader header = new InvoiceHeader(i.id);
    BusinessObjects.set(header, "invoiceNumber", i.invoiceNumber);
    BusinessObjects.set(header, "invoiceDate", Date.valueOf(i.invoiceDate));
    BusinessObjects.set(header, "totalAmountExclVAT", i.amount);
    return header;
  }
}
