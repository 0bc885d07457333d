// Part of the stand-in for the ABSSolute application server: the IDeliveryMgr method of the portal's garment orders.
package stub.appserver;

import java.time.LocalDate;

import obvatia.util.ABSUtil;

/**
 * Handler for the garment order call of {@link obvatia.bl.delivery.IDeliveryMgr}: the first day a new work order can
 * be delivered, the system setting DEFAULTDELIVERYDAYS after today or the later day asked for.
 */
public class WearerDeliveryMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerDeliveryMgr(Data data) {
    this.data = data;
  }

  /** @param asked yyyyMMdd, 0 for none; @return yyyyMMdd */
  public long getNeededDateForWOrkOrderGeneration(long asked, long customerId, long id2, int number, boolean flag,
      long id5, long id6, int number7) {
    int days;
    synchronized (data) {
      days = data.settings.systemSettings.stream().filter(s -> "DEFAULTDELIVERYDAYS".equals(s.name) && s.plant == null)
          .mapToInt(s -> Integer.parseInt(s.value)).findFirst().orElse(2);
    }
    LocalDate first = LocalDate.now().plusDays(days);
    java.sql.Date wanted = ABSUtil.fromLongToDate(asked);
    if (wanted != null && wanted.toLocalDate().isAfter(first)) {
      first = wanted.toLocalDate();
    }
    return ABSUtil.fromDateToLong(java.sql.Date.valueOf(first));
  }
}
