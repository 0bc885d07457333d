// Part of the stand-in for the ABSSolute application server: the IContractMgr methods of the route check-in.
package stub.appserver;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.billing.RouteTransaction;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the route check-in calls of {@link obvatia.bl.contract.IContractMgr}: the contract lines a contract
 * adjustment is about (section "routeCheckIn", contractLines, of seed.json) and which of their values it may change,
 * the changes of the billing transaction of a contract adjustment and its approval, and the purchase order numbers
 * of a customer's contracts.
 */
public class ContractMgr {

  private final Data data;

  public ContractMgr(Data data) {
    this.data = data;
  }

  /** Approves route transactions (approval status 1). */
  public void approveRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException {
    setApprovalStatus(routeTransactions, 1);
  }

  /** Rejects route transactions (approval status 2). */
  public void rejectRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException {
    setApprovalStatus(routeTransactions, 2);
  }

  private void setApprovalStatus(List<RouteTransaction> routeTransactions, int status) throws ServerArchipelException {
    synchronized (data) {
      List<RouteCheckIn.TransactionRec> recs = new ArrayList<>();
      for (RouteTransaction rt : routeTransactions) {
        RouteCheckIn.TransactionRec t = RouteCheckIn.transactionRec(data, rt.getID());
        checkNotSettled(t);
        recs.add(t);
      }
      recs.forEach(t -> t.approvalStatus = status);
    }
  }

  /**
   * Which values (billing, logistic, insurance) an adjustment of billing may change: of the line of the customer's
   * contract, or of the line of its product list that an adjustment of the product list is about.
   */
  public ArrayList<Boolean> getEditableValuesFromContractForContractAdjustmentOnRouteCheckIn(long productContractId)
      throws ServerArchipelException {
    synchronized (data) {
      boolean contractLine = RouteCheckIn.seed(data).contractLines.stream()
          .anyMatch(l -> l.id == productContractId && "CONTRACT".equalsIgnoreCase(l.kind));
      return editable(productContractId, contractLine ? "CONTRACT" : "PLPC");
    }
  }

  /** Which values an adjustment of a line of the customer's product list may change. */
  public ArrayList<Boolean> getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn(long plpcId)
      throws ServerArchipelException {
    return editable(plpcId, "PLPC");
  }

  /** Which values an adjustment of a line of the product list of a distribution point may change. */
  public ArrayList<Boolean> getEditableValuesFromPLDPForContractAdjustmentOnRouteCheckIn(long pldpId)
      throws ServerArchipelException {
    return editable(pldpId, "PLDP");
  }

  private ArrayList<Boolean> editable(long id, String kind) throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.ContractLineRec line = RouteCheckIn.contractLineRec(data, id, kind);
      ArrayList<Boolean> editable = new ArrayList<>();
      editable.add(line.billingEditable);
      editable.add(line.logisticEditable);
      editable.add(line.insuranceEditable);
      return editable;
    }
  }

  public String getContractDescriptionFromProductContractID(long productContractId) throws ServerArchipelException {
    synchronized (data) {
      return RouteCheckIn.contractLineRec(data, productContractId, "CONTRACT").description;
    }
  }

  public String getContractDescriptionFromProductPLPC_ID(long plpcId) throws ServerArchipelException {
    synchronized (data) {
      return RouteCheckIn.contractLineRec(data, plpcId, "PLPC").description;
    }
  }

  /**
   * Stores what the route check-in changed on the billing transaction of a contract adjustment: the start date, the
   * new circulating inventory (when the line's logistic values may change), the new billing quantity and the gain
   * reason (when its billing values may change), and its approval status.
   */
  public void updateContractAdjustmentsTransactionsForCheckInScreen(RouteTransaction rt)
      throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.TransactionRec t = RouteCheckIn.transactionRec(data, rt.getID());
      checkNotSettled(t);
      if (!RouteCheckInMgr.BILLING_TYPES.contains(t.type)) {
        throw new ServerArchipelException("Route transaction " + t.id + " is no contract adjustment of billing.");
      }
      RouteCheckIn.ContractLineRec line = RouteCheckIn.contractLineRec(data, t.numberValue1,
          t.type == 500 ? "CONTRACT" : "PLPC");
      RouteCheckInMgr.checkApprovalStatus(rt.getApprovalStatus());
      if (rt.getGainLostReason() != null && RouteCheckIn.gainReason(data, rt.getGainLostReason().getID()) == null) {
        throw new ServerArchipelException("Gain reason " + rt.getGainLostReason().getID() + " does not exist.");
      }
      if (line.billingEditable) {
        Date start = rt.getDateValue1();
        t.dateValue1 = start == null ? null : start.toString();
        t.numberValue13 = rt.getNumberValue13();
        t.gainReason = rt.getGainLostReason() == null ? 0 : rt.getGainLostReason().getID();
      }
      if (line.logisticEditable) {
        t.numberValue11 = rt.getNumberValue11();
      }
      t.approvalStatus = rt.getApprovalStatus();
    }
  }

  /** The purchase order numbers of the contracts of a customer. */
  public ArrayList<DTOContractPONumber> getContractPONumbersForCustomer(long customerId)
      throws ServerArchipelException {
    ArrayList<DTOContractPONumber> numbers = new ArrayList<>();
    synchronized (data) {
      RouteCheckIn.CustomerRec customer = RouteCheckIn.seed(data).customers.stream().filter(c -> c.id == customerId)
          .findFirst().orElseThrow(() -> new ServerArchipelException("Customer " + customerId + " does not exist."));
      long id = 0;
      for (String po : customer.poNumbers) {
        DTOContractPONumber dto = new DTOContractPONumber(customer.id * 100 + ++id);
        dto.setPoNumber(po);
        numbers.add(dto);
      }
    }
    return numbers;
  }

  private void checkNotSettled(RouteCheckIn.TransactionRec t) throws ServerArchipelException {
    RouteCheckIn.RouteControlRec rc = RouteCheckIn.routeControlRec(data, t.routeControl);
    if (rc.settlementStatus == RouteCheckIn.COMPLETED) {
      throw new ServerArchipelException("Route " + RouteCheckIn.routeOf(data, rc) + " is settled; its transactions"
          + " no longer change.");
    }
  }
}
