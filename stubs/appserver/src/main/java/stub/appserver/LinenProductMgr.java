// Part of the stand-in for the ABSSolute application server: the IProductMgr method of the portal's stock count.
package stub.appserver;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the stock count call of {@link obvatia.bl.product.IProductMgr}: the product list line of a customer for
 * a product, with the customer's own description of it (see {@link LinenOrders.ProductListRec#customDescription}).
 */
public class LinenProductMgr {

  private final Data data;

  public LinenProductMgr(Data data) {
    this.data = data;
  }

  /**
   * The product list line of the customer for the product (the size and finishing method are not told apart), or
   * null when no distribution point of the customer has the product in its product list.
   */
  public ProductListPerCustomer getProductListPerCustomerBasicInfo(long date, long customerId, long productId,
      long sizeId, long finishingMethodId) throws ServerArchipelException {
    synchronized (data) {
      WebPortal.CustomerRec customer = WebPortalMgr.customerRec(data, customerId);
      LinenOrders.ProductRec product = LinenOrders.of(data).products.stream().filter(p -> p.id == productId)
          .findFirst().orElseThrow(() -> new ServerArchipelException("Product " + productId + " does not exist."));
      LinenOrders.ProductListRec line = null;
      for (LinenOrders.ProductListRec pl : LinenOrders.of(data).productLists) {
        if (pl.product.equalsIgnoreCase(product.code)
            && LinenOrders.distributionPoint(data, pl.distributionPoint).customer == customer.id
            && (line == null || (line.customDescription == null && pl.customDescription != null))) {
          line = pl;
        }
      }
      if (line == null) {
        return null;
      }
      ProductListPerCustomer plpc = new ProductListPerCustomer(customer.id * 100000 + product.id);
      BusinessObjects.set(plpc, "product", LinenOrders.productObject(data, product));
      BusinessObjects.set(plpc, "customDescription", line.customDescription);
      return plpc;
    }
  }
}
