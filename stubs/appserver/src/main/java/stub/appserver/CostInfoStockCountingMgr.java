// Part of the stand-in for the ABSSolute application server: the IStockCountingMgr methods of the cost information.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.delivery.StockCountSchedule;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the stock count schedules of a customer that the reallocation sheet report of the web portal offers
 * (see {@link CostInformation}).
 */
public class CostInfoStockCountingMgr {

  private final Data data;

  public CostInfoStockCountingMgr(Data data) {
    this.data = data;
  }

  /** The stock count schedules of the customer, by code. */
  public ArrayList<StockCountSchedule> getAllStockCountSchedulePerCustomerForWeb(long customerId)
      throws ServerArchipelException {
    ArrayList<StockCountSchedule> schedules = new ArrayList<>();
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
      data.costInformation.stockCountSchedules.stream().filter(s -> s.customer == c.id)
          .sorted(Comparator.comparing(s -> s.code)).forEach(s -> {
            StockCountSchedule schedule = new StockCountSchedule(s.id);
            BusinessObjects.set(schedule, "code", s.code);
            schedules.add(BusinessObjects.set(schedule, "description", s.description));
          });
    }
    return schedules;
  }
}
