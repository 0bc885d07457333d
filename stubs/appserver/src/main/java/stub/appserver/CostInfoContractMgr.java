// Part of the stand-in for the ABSSolute application server: the IContractMgr methods of the portal's cost information.
package stub.appserver;

import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the product calls of {@link obvatia.bl.contract.IContractMgr} the budget and usage report criteria
 * make (see {@link CostInformation}): the active products of a customer (all, or the budget relevant ones) and the
 * groups of these products, with their descriptions in the web user's language first.
 */
public class CostInfoContractMgr {

  private final Data data;

  public CostInfoContractMgr(Data data) {
    this.data = data;
  }

  /** The customer's products active today; only the budget relevant ones when budgetRelevantOnly. */
  public ArrayList<Product> getAllActiveProductsPerCustomer(long customerId, long languageId, boolean budgetRelevantOnly)
      throws ServerArchipelException {
    ArrayList<Product> products = new ArrayList<>();
    synchronized (data) {
      for (CostInformation.ProductRec p : activeProducts(customerId)) {
        if (!budgetRelevantOnly || p.budgetRelevant) {
          products.add(product(data, p, languageId));
        }
      }
    }
    return products;
  }

  /** The groups of the customer's products active today. */
  public ArrayList<ProductGroup> getAllActiveProductGroupsPerCustomer(long customerId, long languageId)
      throws ServerArchipelException {
    ArrayList<ProductGroup> groups = new ArrayList<>();
    synchronized (data) {
      for (CostInformation.ProductGroupRec g : data.costInformation.productGroups) {
        if (activeProducts(customerId).stream().anyMatch(p -> p.group == g.id)) {
          ProductGroup group = BusinessObjects.set(new ProductGroup(g.id), "code", g.code);
          groups.add(CostInformation.descriptions(data, group, g.descriptions, languageId));
        }
      }
    }
    return groups;
  }

  /** call under the Data's lock */
  private ArrayList<CostInformation.ProductRec> activeProducts(long customerId) throws ServerArchipelException {
    WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
    String today = new java.sql.Date(System.currentTimeMillis()).toString();
    ArrayList<CostInformation.ProductRec> products = new ArrayList<>();
    for (CostInformation.ProductRec p : data.costInformation.products) {
      if (p.customers.contains(c.id) && (p.from == null || today.compareTo(p.from) >= 0)
          && (p.until == null || today.compareTo(p.until) <= 0)) {
        products.add(p);
      }
    }
    products.sort(Comparator.comparing(p -> p.code));
    return products;
  }

  /** A product with its code and its descriptions, the one in the language first. */
  static Product product(Data data, CostInformation.ProductRec p, long languageId) {
    Product product = BusinessObjects.set(new Product(p.id), "code", p.code);
    CostInformation.descriptions(data, product, p.descriptions, languageId);
    return BusinessObjects.set(product, "description", product.getStrDescription());
  }
}
