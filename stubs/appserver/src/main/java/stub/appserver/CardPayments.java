// Part of the stand-in for the ABSSolute application server: the IBillingMgr methods of the web portal's card payments.
package stub.appserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.DTOCardPaymentInfo;
import obvatia.bl.billing.DTOCardPaymentRequest;
import obvatia.bl.billing.DTOPaymentInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.DTONumber;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the card payment calls of {@link obvatia.bl.billing.IBillingMgr}: the totals of the pay dialog for the
 * invoices a customer chose, the card payment that sends the web user to the web form of the eBiz gateway (its
 * stand-in is {@link EBizGateway}), and the processing of the payment when the gateway sends the user back. The
 * gateway's stand-in answers unpaid: a payment becomes an AR transaction of the customer, applied to the invoices, only
 * when a test approved it ({@link EBizGateway#approve}).
 */
public class CardPayments {

  static final String PENDING = "PENDING";
  static final String PAID = "PAID";
  static final String FAILED = "FAILED";
  static final String POSTED = "POSTED";

  private final Data data;

  public CardPayments(Data data) {
    this.data = data;
  }

  /**
   * The totals of the pay dialog: the open amount of the chosen invoices, the open credits of the customer, the
   * payment discount (none), the least amount to pay and the surcharge of a card payment.
   */
  public DTOCardPaymentInfo getPaymentInfo(DTOCardPaymentRequest request) throws ServerArchipelException {
    synchronized (data) {
      List<WebPortal.ArTransactionRec> invoices = invoices(request);
      double total = PortalBilling.round(invoices.stream().mapToDouble(t -> t.openAmount).sum());
      DTOCardPaymentInfo info = new DTOCardPaymentInfo(request.getCustomerID());
      BusinessObjects.set(info, "totalAmount", total);
      BusinessObjects.set(info, "openCredits", openCredits(request.getCustomerID()));
      BusinessObjects.set(info, "paymentDiscount", 0.0);
      BusinessObjects.set(info, "minPayAmount", Math.min(total, data.portalBilling.eBiz.minPayAmount));
      BusinessObjects.set(info, "surchargePercentage", data.portalBilling.eBiz.surchargePercentage);
      return BusinessObjects.set(info, "maxSurchargeAmount", data.portalBilling.eBiz.maxSurchargeAmount);
    }
  }

  /**
   * Registers the card payment of the chosen invoices and answers the address of the gateway's web form for it (the
   * name of the answer; its number is the payment's ID, which the gateway hands back to the portal as
   * eBizArTransId).
   */
  public DTONumber getEbizWebFormURL(DTOCardPaymentRequest request) throws ServerArchipelException {
    synchronized (data) {
      List<WebPortal.ArTransactionRec> invoices = invoices(request);
      double toPay = invoices.stream().mapToDouble(t -> t.openAmount).sum()
          - (request.getProcessOpenCredits() == 1 ? openCredits(request.getCustomerID()) : 0);
      Double amount = request.getPaidAmount();
      if (amount == null || amount <= 0 || amount > PortalBilling.round(toPay) + 0.005) {
        throw new ServerArchipelException("The amount to pay must be more than 0 and at most "
            + String.format("%.2f", toPay) + ".");
      }
      if (request.getWebPortalAppContextPath() == null || request.getWebPortalAppContextPath().isEmpty()) {
        throw new ServerArchipelException("The card payment needs the address of the web portal to return to.");
      }
      Data.ReportServerRec gateway = data.firstReportServer();
      if (gateway == null) {
        throw new ServerArchipelException("The eBiz gateway cannot be reached.");
      }
      PortalBilling.CardPaymentRec payment = new PortalBilling.CardPaymentRec();
      payment.id = data.portalBilling.cardPayments.stream().mapToLong(p -> p.id).max().orElse(0) + 1;
      payment.customer = request.getCustomerID();
      payment.webUser = request.getWebUserID();
      invoices.forEach(t -> payment.arTransactions.add(t.id));
      payment.amount = PortalBilling.round(amount);
      payment.surcharge = PortalBilling.round(request.getSurcharge());
      payment.useOpenCredits = request.getProcessOpenCredits() == 1;
      payment.remark = request.getRemark();
      payment.returnTo = request.getWebPortalAppContextPath();
      data.portalBilling.cardPayments.add(payment);
      DTONumber answer = new DTONumber(payment.id);
      answer.setNumber(payment.id);
      return BusinessObjects.set(answer, "name",
          "http://" + gateway.host + ":" + gateway.httpPort + EBizGateway.PATH + "?payment=" + payment.id);
    }
  }

  /**
   * The gateway sent the web user back to the portal: a payment the gateway received is booked as a card payment of
   * the customer (AR transaction) and applied to the invoices; one it did not receive pays nothing.
   */
  public DTOPaymentInfo processEBIZPayment(Customer customer, long paymentId, long webUserId)
      throws ServerArchipelException {
    synchronized (data) {
      PortalBilling.CardPaymentRec payment = payment(customer, paymentId);
      if (PAID.equals(payment.status)) {
        post(payment);
      }
      switch (payment.status) {
        case POSTED:
          return info(payment.amount, data.portalBilling.eBiz.message);
        case FAILED:
          return info(0, "The card payment failed.");
        default:
          return info(0, "eBiz did not receive the card payment: the invoices are not paid.");
      }
    }
  }

  /** The gateway sent the web user to the error page: the payment failed, unless it was booked already. */
  public DTOPaymentInfo processEBIZPaymentFailed(Customer customer, long paymentId, long tranRefNum, double authAmount)
      throws ServerArchipelException {
    synchronized (data) {
      PortalBilling.CardPaymentRec payment = payment(customer, paymentId);
      if (POSTED.equals(payment.status)) {
        return info(payment.amount, data.portalBilling.eBiz.message);
      }
      payment.status = FAILED;
      payment.tranRefNum = tranRefNum;
      return info(0, "The card payment failed.");
    }
  }

  /** Books the payment as a credit card payment of the customer, applied to its invoices in their order. */
  private void post(PortalBilling.CardPaymentRec payment) {
    WebPortal.ArTransactionRec credit = new WebPortal.ArTransactionRec();
    credit.id = data.webPortal.arTransactions.stream().mapToLong(t -> t.id).max().orElse(0) + 1;
    credit.customer = payment.customer;
    credit.type = 2;
    credit.debitCredit = "C";
    credit.paymentType = 2;
    credit.reference = "CC " + payment.tranRefNum;
    credit.date = LocalDate.now().toString();
    credit.amount = payment.amount;
    double left = payment.amount;
    for (long id : payment.arTransactions) {
      WebPortal.ArTransactionRec invoice = PortalBilling.arTransaction(data, id);
      double applied = PortalBilling.round(Math.min(left, invoice.openAmount));
      if (applied <= 0) {
        continue;
      }
      PortalBilling.CashApplicationRec cash = new PortalBilling.CashApplicationRec();
      cash.id = data.portalBilling.cashApplications.stream().mapToLong(c -> c.id).max().orElse(0) + 1;
      cash.debit = invoice.id;
      cash.credit = credit.id;
      cash.amount = applied;
      cash.date = credit.date;
      data.portalBilling.cashApplications.add(cash);
      invoice.openAmount = PortalBilling.round(invoice.openAmount - applied);
      left = PortalBilling.round(left - applied);
    }
    credit.openAmount = left;
    data.webPortal.arTransactions.add(credit);
    payment.postedArTransaction = credit.id;
    payment.status = POSTED;
  }

  /** The open invoices (debit AR transactions) of the customer that the request names. */
  private List<WebPortal.ArTransactionRec> invoices(DTOCardPaymentRequest request) throws ServerArchipelException {
    WebPortalMgr.customerRec(data, request.getCustomerID());
    List<WebPortal.ArTransactionRec> invoices = new ArrayList<>();
    for (ARTransaction chosen : request.getArTransactions() == null ? List.<ARTransaction>of() : request.getArTransactions()) {
      WebPortal.ArTransactionRec t = PortalBilling.arTransaction(data, chosen.getID());
      if (t == null || t.customer != request.getCustomerID() || !"D".equalsIgnoreCase(t.debitCredit)) {
        throw new ServerArchipelException("AR transaction " + chosen.getID() + " is no invoice of the customer.");
      }
      if (t.openAmount > 0) {
        invoices.add(t);
      }
    }
    if (invoices.isEmpty()) {
      throw new ServerArchipelException("Choose the open invoices to pay.");
    }
    return invoices;
  }

  private double openCredits(long customerId) {
    return PortalBilling.round(data.webPortal.arTransactions.stream()
        .filter(t -> t.customer == customerId && "C".equalsIgnoreCase(t.debitCredit)).mapToDouble(t -> t.openAmount).sum());
  }

  private PortalBilling.CardPaymentRec payment(Customer customer, long paymentId) throws ServerArchipelException {
    return data.portalBilling.cardPayments.stream()
        .filter(p -> p.id == paymentId && customer != null && p.customer == customer.getID()).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Card payment " + paymentId + " is unknown."));
  }

  private static DTOPaymentInfo info(double totalPaid, String message) {
    DTOPaymentInfo info = BusinessObjects.set(new DTOPaymentInfo(), "totalPaidAmount", totalPaid);
    return BusinessObjects.set(info, "message", message);
  }
}
