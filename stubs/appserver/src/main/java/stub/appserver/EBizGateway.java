// Part of the stand-in for the ABSSolute application server: the stand-in for the eBiz card payment gateway.
package stub.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The web form of the eBiz card payment gateway ({@code GET} {@link #PATH}{@code ?payment=ID}, served on the
 * report-server stand-in's HTTP port), where {@link CardPayments#getEbizWebFormURL} sends the web user. It shows the
 * payment and the two ways back to the web portal: to the portal's page cardpaymentaction (the portal then asks the
 * server to process the payment) and, for a cancelled payment, to its page cardpaymenterror. The stand-in takes no
 * card payments: a payment stays unpaid, unless a test approves it with {@link #approve}.
 */
public class EBizGateway implements HttpHandler {

  public static final String PATH = "/ebiz/webform";

  private final Data data;

  public EBizGateway(Data data) {
    this.data = data;
  }

  /**
   * Lets the gateway report the card payment as paid, with a transaction reference. Only a test calls this: the
   * stand-in takes no card payments.
   */
  public static void approve(Data data, long paymentId) {
    synchronized (data) {
      PortalBilling.CardPaymentRec payment = data.portalBilling.cardPayments.stream().filter(p -> p.id == paymentId)
          .findFirst().orElseThrow(() -> new IllegalArgumentException("No card payment " + paymentId));
      if (CardPayments.PENDING.equals(payment.status)) {
        payment.status = CardPayments.PAID;
        payment.tranRefNum = 700000 + paymentId;
      }
    }
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      String query = exchange.getRequestURI().getQuery();
      String id = query == null ? "" : query.replaceFirst("^.*?(?:^|&)payment=(\\d+).*$", "$1");
      PortalBilling.CardPaymentRec payment;
      synchronized (data) {
        payment = id.matches("\\d+") ? data.portalBilling.cardPayments.stream()
            .filter(p -> p.id == Long.parseLong(id)).findFirst().orElse(null) : null;
      }
      String html;
      int status = 200;
      if (payment == null) {
        status = 404;
        html = "<p id=\"status\">Unknown payment.</p>";
      } else {
        String back = payment.returnTo + "/pages/billing/cardpaymentaction.xhtml?eBizArTransId=" + payment.id;
        String cancel = payment.returnTo + "/pages/billing/cardpaymenterror.xhtml?eBizArTransId=" + payment.id
            + "&amp;TranRefNum=" + payment.tranRefNum + "&amp;AuthAmount=0.00";
        boolean paid = !CardPayments.PENDING.equals(payment.status) && !CardPayments.FAILED.equals(payment.status);
        html = "<p id=\"amount\">Amount " + amount(payment.amount) + ", surcharge " + amount(payment.surcharge)
            + ", charged " + amount(payment.amount + payment.surcharge) + "</p>\n"
            + "<p id=\"status\">" + (paid ? "Paid, transaction " + payment.tranRefNum
                : "Unpaid: this stand-in of the gateway takes no card payments.") + "</p>\n"
            + "<p><a id=\"return\" href=\"" + back + "\">Return to the web portal</a> "
            + "<a id=\"cancel\" href=\"" + cancel + "\">Cancel the payment</a></p>";
      }
      byte[] page = ("<!DOCTYPE html><html><head><title>eBizCharge (stand-in)</title></head><body>\n"
          + "<h1>eBizCharge (stand-in)</h1>\n" + html + "\n</body></html>").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
      exchange.sendResponseHeaders(status, page.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(page);
      }
    }
  }

  private static String amount(double value) {
    return String.format(Locale.ROOT, "%,.2f", value);
  }
}
