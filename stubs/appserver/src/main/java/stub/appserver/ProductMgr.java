// Part of the stand-in for the ABSSolute application server: the IProductMgr methods of the route check-in.
package stub.appserver;

import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the route check-in calls of {@link obvatia.bl.product.IProductMgr}: the type of merchandise of the
 * product of a contract line or of a line of a customer's product list (section "routeCheckIn" of seed.json).
 */
public class ProductMgr {

  private final Data data;

  public ProductMgr(Data data) {
    this.data = data;
  }

  public int getTypeOfMerchandiseForContractProduct(long productContractId) throws ServerArchipelException {
    return typeOfMerchandise(productContractId, "CONTRACT");
  }

  public int getTypeOfMerchandiseFromPLPC(long plpcId) throws ServerArchipelException {
    return typeOfMerchandise(plpcId, "PLPC");
  }

  private int typeOfMerchandise(long lineId, String kind) throws ServerArchipelException {
    synchronized (data) {
      RouteCheckIn.ContractLineRec line = RouteCheckIn.contractLineRec(data, lineId, kind);
      return RouteCheckIn.seed(data).products.stream().filter(p -> p.code.equalsIgnoreCase(line.product))
          .mapToInt(p -> p.typeOfMerchandise).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Product " + line.product + " does not exist."));
    }
  }
}
