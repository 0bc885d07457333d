// Part of the stand-in for the ABSSolute application server: the IGarmentMgr order mails of the portal's linen orders.
package stub.appserver;

import java.util.ArrayList;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.InternetOrderLine;
import obvatia.bl.product.WebOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;

/**
 * Handler for the order mails of {@link obvatia.bl.garment.IGarmentMgr}: the confirmed internet orders (stock counts)
 * and web orders of a customer, written to the {@link Outbox} as a mail to the web user (and the plant's web portal
 * address, setting WEBPORTALEMAIL, as copy). The order of a count line is what lacks to the standard stock.
 */
public class LinenGarmentMgr {

  private final Data data;
  private final LinenStockCountingMgr stockCounting;

  public LinenGarmentMgr(Data data, LinenStockCountingMgr stockCounting) {
    this.data = data;
    this.stockCounting = stockCounting;
  }

  /** Mails the internet orders with their counts and orders, per department and distribution point. */
  public void sendInternetOrderViaEmail(Customer customer, ArrayList<InternetOrder> orders, long webUserId,
      boolean showCounts, boolean showOrders, long printDate, int viewOption, boolean showDepartments,
      boolean showDistributionPoints, boolean productDescriptionOnly) throws ServerArchipelException {
    StringBuilder body = new StringBuilder();
    String to;
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customer.getID());
      Data.WebUserRec user = LinenOrders.webUser(data, webUserId);
      to = recipient(user);
      body.append("Customer: ").append(c.number).append(' ').append(c.name).append('\n');
      body.append("Date: ").append(ABSUtil.fromLongToDate(printDate)).append("\n\n");
      for (InternetOrder order : orders) {
        WebPortal.InternetOrderRec rec = data.webPortal.internetOrders.stream().filter(o -> o.id == order.getID())
            .findFirst().orElseThrow(() -> new ServerArchipelException("Internet order " + order.getID()
                + " does not exist."));
        InternetOrder current = stockCounting.internetOrderObject(rec, null, -1);
        body.append("Order ").append(rec.id).append(" of ").append(rec.countDate);
        if (showDepartments || showDistributionPoints) {
          body.append(", ").append(stockCounting.distributionPointText(rec));
        }
        body.append(", ").append(rec.status).append(rec.skipped ? " (skipped)" : "")
            .append(rec.reference == null ? "" : ", reference " + rec.reference).append('\n');
        for (InternetOrderLine line : current.getInternetOrderLines()) {
          String entered = line.getIntegerQuantity();
          if (entered == null || entered.isEmpty()) {
            continue;
          }
          int ordered = line.getType() == InternetOrderLine.TYPE_COUNT
              ? Math.max(0, line.getStandardQuantity() - line.getQuantity()) : line.getQuantity();
          body.append("  ").append(productDescriptionOnly ? "" : line.getProduct().getCode() + " ")
              .append(line.getProduct().getDescription());
          if (showCounts && line.getType() == InternetOrderLine.TYPE_COUNT) {
            body.append(" counted ").append(line.getQuantity());
          }
          if (showOrders) {
            body.append(" ordered ").append(ordered);
          }
          body.append('\n');
        }
      }
    }
    Outbox.write(to, "Stock count orders of " + customer.getNumber() + " " + customer.getName(), body.toString());
  }

  /** Mails the web orders (orders by date) with their delivery dates. */
  public void sendWebOrderViaEmail(Customer customer, ArrayList<WebOrder> orders, long webUserId, long printDate,
      String webSessionId, int viewOption, boolean showPrices, boolean allDepartments) throws ServerArchipelException {
    StringBuilder body = new StringBuilder();
    String to;
    synchronized (data) {
      WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customer.getID());
      to = recipient(LinenOrders.webUser(data, webUserId));
      body.append("Customer: ").append(c.number).append(' ').append(c.name).append('\n');
      body.append("Date: ").append(ABSUtil.fromLongToDate(printDate)).append("\n\n");
      for (WebOrder order : orders) {
        WebPortal.InternetOrderRec rec = data.webPortal.internetOrders.stream().filter(o -> o.id == order.getID())
            .findFirst().orElseThrow(() -> new ServerArchipelException("Web order " + order.getID() + " does not exist."));
        body.append("Web order ").append(rec.number).append(" for ")
            .append(rec.deliveryDate == null ? rec.countDate : rec.deliveryDate)
            .append(rec.distributionPoint == 0 ? "" : ", " + stockCounting.distributionPointText(rec))
            .append(", ").append(rec.status).append(rec.reference == null ? "" : ", reference " + rec.reference)
            .append('\n');
        for (WebPortal.OrderLineRec line : rec.lines) {
          LinenOrders.ProductListRec pl = LinenOrders.productList(data, line.productList);
          LinenOrders.ProductRec product = LinenOrders.product(data, pl.product);
          body.append("  ").append(product.code).append(' ')
              .append(LinenOrders.description(data, product.descriptions, -1)).append(" ordered ")
              .append(line.quantity == null ? 0 : line.quantity).append('\n');
        }
      }
    }
    Outbox.write(to, "Web orders of " + customer.getNumber() + " " + customer.getName(), body.toString());
  }

  /** The web user's address, with the plant's web portal address as copy when there is one. */
  private String recipient(Data.WebUserRec user) throws ServerArchipelException {
    if (user.email == null || user.email.trim().isEmpty()) {
      throw new ServerArchipelException("Web user " + user.username + " has no e-mail address.");
    }
    String copy = data.settings.systemSettings.stream().filter(s -> "WEBPORTALEMAIL".equals(s.name)
        && (s.plant == null || s.plant.equalsIgnoreCase(user.plant))).map(s -> s.value).findFirst().orElse(null);
    return user.email.trim() + (copy == null || copy.trim().isEmpty() ? "" : "\nCc: " + copy.trim());
  }
}
