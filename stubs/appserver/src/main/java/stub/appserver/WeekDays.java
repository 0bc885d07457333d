// Part of the stand-in for the ABSSolute application server: the week days (ICustomerMgr).
package stub.appserver;

import java.util.ArrayList;

import obvatia.bl.customer.Day;
import obvatia.util.SelectionCriteria;

/** Handler for the week days of {@link obvatia.bl.customer.ICustomerMgr}; other classes go to the next handler. */
public class WeekDays implements RemoteBridge.Declining {

  private final Data data;

  public WeekDays(Data data) {
    this.data = data;
  }

  /** All week days, or those with the dayNumber condition's number. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList genericGetAll(SelectionCriteria sc, Class poClass) {
    if (poClass != Day.class) {
      throw new UnsupportedOperationException("WeekDays serves Day, not " + poClass);
    }
    SelectionCriteria.Condition number = sc == null ? null : sc.getCondition("dayNumber");
    ArrayList days = new ArrayList();
    synchronized (data) {
      data.weekDays.stream()
          .filter(d -> number == null || String.valueOf(d.dayNumber).equals(String.valueOf(number.getValue())))
          .forEach(d -> days.add(Invoicing.day(d)));
    }
    return days;
  }
}
