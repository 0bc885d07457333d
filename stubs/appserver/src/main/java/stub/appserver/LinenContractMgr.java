// Part of the stand-in for the ABSSolute application server: the IContractMgr method of the portal's planned data.
package stub.appserver;

import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the planned data call of {@link obvatia.bl.contract.IContractMgr}: the planned delivery quantity of the
 * current year of a line of a distribution point's product list (see {@link LinenOrders}).
 */
public class LinenContractMgr {

  private final Data data;

  public LinenContractMgr(Data data) {
    this.data = data;
  }

  public void updatePLPDQtyCurrentYear(long productListPerDistrPointId, int plannedDelQtyCurrentYear)
      throws ServerArchipelException {
    if (plannedDelQtyCurrentYear < 0) {
      throw new ServerArchipelException("The planned delivery quantity cannot be negative.");
    }
    synchronized (data) {
      LinenOrders.productList(data, productListPerDistrPointId).plannedQtyCurrentYear = plannedDelQtyCurrentYear;
    }
  }
}
