// Part of the stand-in for the ABSSolute application server: the IGarmentMgr methods of the portal's cost information.
package stub.appserver;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.garment.BudgetUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.dto.customer.WebCustomerBudgetPrice;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the cost information calls of {@link obvatia.bl.garment.IGarmentMgr} (see {@link CostInformation}):
 * the customers' budget definitions with their amount history and its update, the budget units of a customer, and
 * the products, sizes and finishing methods of allocation transactions. It serves {@code genericGetAll} for
 * customer budget definitions only and hands other classes on to the next handler of the interface.
 */
public class CostInfoGarmentMgr implements RemoteBridge.Declining {

  /** the table the amounts of budget definitions are kept in, as the portal names it */
  static final String PRICE_TABLE = "CUSTOMERBUDGETPRICE";

  private final Data data;

  public CostInfoGarmentMgr(Data data) {
    this.data = data;
  }

  /**
   * The budget definitions that meet the condition customer (its ID), each with its amounts, the latest first, and
   * the day each amount ends on (the ABS maximum date for the latest).
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList genericGetAll(SelectionCriteria sc, Class poClass) throws ServerArchipelException {
    if (poClass != CustomerBudgetDefinition.class) {
      throw new UnsupportedOperationException("CostInfoGarmentMgr serves CustomerBudgetDefinition, not " + poClass);
    }
    long customerId = -1;
    for (SelectionCriteria.Condition c : sc == null ? List.<SelectionCriteria.Condition>of() : sc.getConditions()) {
      if ("customer".equals(c.getName())) {
        customerId = Long.parseLong(String.valueOf(c.getValue()));
      } else {
        throw new ServerArchipelException("Customer budget definitions have no condition " + c.getName());
      }
    }
    ArrayList result = new ArrayList();
    synchronized (data) {
      for (CostInformation.BudgetDefinitionRec r : data.costInformation.budgetDefinitions) {
        if (customerId < 0 || r.customer == customerId) {
          result.add(definition(r));
        }
      }
    }
    return result;
  }

  private CustomerBudgetDefinition definition(CostInformation.BudgetDefinitionRec r) throws ServerArchipelException {
    CustomerBudgetDefinition d = new CustomerBudgetDefinition(r.id);
    d.setCustomer(WebPortalMgr.customer(data, WebPortalMgr.customerRec(data, r.customer)));
    d.setCode(r.code);
    d.setDescription(r.description);
    data.costInformation.budgetUnits.stream().filter(u -> u.id == r.budgetUnit).findFirst()
        .ifPresent(u -> d.setBudgetUnit(CostInformation.budgetUnit(data, u)));
    d.setBudgetType(r.budgetType);
    d.setStartDate(WebPortalMgr.date(r.startDate));
    d.setUsedForInvoicing(r.usedForInvoicing);
    d.setUsedForReporting(r.usedForReporting);
    List<CostInformation.PriceRec> prices = new ArrayList<>(r.prices);
    prices.sort(Comparator.comparing((CostInformation.PriceRec p) -> p.startDate).reversed());
    ArrayList<WebCustomerBudgetPrice> list = new ArrayList<>();
    Date next = null;
    for (CostInformation.PriceRec p : prices) {
      WebCustomerBudgetPrice price = new WebCustomerBudgetPrice();
      price.setID(p.id);
      price.setStartDate(WebPortalMgr.date(p.startDate));
      price.setEndDate(next == null ? ABSUtil.getABSMaxDate() : ABSUtil.getDatePlusDays(next, -1));
      price.setAmount(p.amount);
      price.setDbFlag(' ');
      next = price.getStartDate();
      list.add(price);
    }
    d.setPrices(list);
    return d;
  }

  /**
   * Saves the amount history of a budget definition: the prices flagged 'I' are added, 'U' changed and 'D'
   * deleted. Two amounts cannot start on the same day.
   */
  public void updateAllPrices(long definitionId, List<WebCustomerBudgetPrice> prices, String table)
      throws ServerArchipelException {
    if (!PRICE_TABLE.equals(table)) {
      throw new ServerArchipelException("Budget definitions keep their amounts in " + PRICE_TABLE + ", not " + table);
    }
    synchronized (data) {
      CostInformation.BudgetDefinitionRec def = data.costInformation.budgetDefinitions.stream()
          .filter(r -> r.id == definitionId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Budget definition " + definitionId + " does not exist."));
      List<CostInformation.PriceRec> result = new ArrayList<>(def.prices);
      long nextId = data.costInformation.budgetDefinitions.stream().flatMap(r -> r.prices.stream())
          .mapToLong(p -> p.id).max().orElse(0) + 1;
      for (WebCustomerBudgetPrice price : prices) {
        if (price.getDbFlag() == 'D') {
          result.removeIf(p -> p.id == price.getID());
          continue;
        }
        if (price.getStartDate() == null) {
          throw new ServerArchipelException("A budget amount needs its start date.");
        }
        CostInformation.PriceRec rec;
        if (price.getDbFlag() == 'I') {
          rec = new CostInformation.PriceRec();
          rec.id = nextId++;
          result.add(rec);
        } else {
          rec = result.stream().filter(p -> p.id == price.getID()).findFirst()
              .orElseThrow(() -> new ServerArchipelException("Budget amount " + price.getID() + " does not exist."));
        }
        rec.startDate = new Date(price.getStartDate().getTime()).toString();
        rec.amount = price.getAmount();
      }
      if (result.stream().map(p -> p.startDate).distinct().count() < result.size()) {
        throw new ServerArchipelException("Two budget amounts start on the same day.");
      }
      def.prices = result;
    }
  }

  /** The budget units that meet the condition CBU.CUSTOMER_ID (the customers' budget units). */
  public ArrayList<BudgetUnit> getAllBudgetUnitsForCombo(SelectionCriteria sc) throws ServerArchipelException {
    Long customerId = null;
    for (SelectionCriteria.Condition c : sc == null ? List.<SelectionCriteria.Condition>of() : sc.getConditions()) {
      if ("CBU.CUSTOMER_ID".equals(c.getName())) {
        customerId = Long.parseLong(String.valueOf(c.getValue()));
      } else {
        throw new ServerArchipelException("Budget units have no condition " + c.getName());
      }
    }
    ArrayList<BudgetUnit> units = new ArrayList<>();
    synchronized (data) {
      for (CostInformation.BudgetUnitRec u : data.costInformation.budgetUnits) {
        if (customerId == null || u.customers.contains(customerId)) {
          units.add(CostInformation.budgetUnit(data, u));
        }
      }
    }
    return units;
  }

  // ---------------------------------------------------------------- products of allocation transactions

  /** The products of the customer active on the date (yyyyMMdd), only those named when productIDs names any. */
  public ArrayList<Product> getAllActiveProducts(long customerId, long languageId, long date, ArrayList<Long> productIDs)
      throws ServerArchipelException {
    ArrayList<Product> products = new ArrayList<>();
    synchronized (data) {
      for (CostInformation.ProductRec p : products(customerId, date)) {
        if (productIDs == null || productIDs.isEmpty() || productIDs.contains(p.id)) {
          products.add(CostInfoContractMgr.product(data, p, languageId));
        }
      }
    }
    return products;
  }

  /** The sizes of the customer's product active on the date. */
  public ArrayList<ProductSize> getAllSizesForProduct(long customerId, long productId, long languageId, long date)
      throws ServerArchipelException {
    ArrayList<ProductSize> sizes = new ArrayList<>();
    synchronized (data) {
      for (CostInformation.SizeRec s : product(customerId, productId, date).sizes) {
        ProductSize size = new ProductSize(s.id);
        size.setCode(s.code);
        BusinessObjects.set(size, "description", s.description);
        sizes.add(size);
      }
    }
    return sizes;
  }

  /** The finishing methods of the customer's product (in one of its sizes) active on the date. */
  public ArrayList<FinishingMethod> getAllFMsForProduct(long customerId, long productId, long sizeId, long languageId,
      long date) throws ServerArchipelException {
    ArrayList<FinishingMethod> methods = new ArrayList<>();
    synchronized (data) {
      CostInformation.ProductRec p = product(customerId, productId, date);
      if (p.sizes.stream().noneMatch(s -> s.id == sizeId)) {
        throw new ServerArchipelException("Product " + p.code + " has no size " + sizeId + ".");
      }
      for (CostInformation.FinishingMethodRec f : p.finishingMethods) {
        FinishingMethod method = new FinishingMethod(f.id);
        method.setCode(f.code);
        methods.add(CostInformation.descriptions(data, method, f.descriptions, languageId));
      }
    }
    return methods;
  }

  /** call under the Data's lock */
  private List<CostInformation.ProductRec> products(long customerId, long date) throws ServerArchipelException {
    WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerId);
    Date day = date <= 0 ? new Date(System.currentTimeMillis()) : ABSUtil.fromLongToDate(date);
    List<CostInformation.ProductRec> products = new ArrayList<>();
    for (CostInformation.ProductRec p : data.costInformation.products) {
      if (p.customers.contains(c.id) && (p.from == null || day.toString().compareTo(p.from) >= 0)
          && (p.until == null || day.toString().compareTo(p.until) <= 0)) {
        products.add(p);
      }
    }
    products.sort(Comparator.comparing(p -> p.code));
    return products;
  }

  private CostInformation.ProductRec product(long customerId, long productId, long date) throws ServerArchipelException {
    return products(customerId, date).stream().filter(p -> p.id == productId).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Product " + productId + " is not an active product of customer "
            + customerId + "."));
  }
}
