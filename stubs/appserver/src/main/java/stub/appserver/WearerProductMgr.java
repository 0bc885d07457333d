// Part of the stand-in for the ABSSolute application server: the IProductMgr methods of the portal's wearer pages.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;

import obvatia.bl.product.Modification;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SupplierProduct;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the garment product calls of {@link obvatia.bl.product.IProductMgr} (section "wearerPortal" of
 * seed.json, see {@link WearerPortal}): the sizes and finishing methods of a product, the product groups of a
 * customer; the stand-in's products have no modifications, supplier products or product conversions.
 */
public class WearerProductMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerProductMgr(Data data) {
    this.data = data;
  }

  /** The sizes of the product, in the order of the product. */
  public List<ProductSize> getAllSizeDefinitionsForProduct(long productId) throws ServerArchipelException {
    synchronized (data) {
      WearerPortal.ProductRec p = WearerPortal.productRec(data, productId);
      List<ProductSize> sizes = new ArrayList<>();
      for (String code : p.sizes) {
        WebPortal.DescRec r = WearerPortal.byCode(data.wearerPortal.sizes, code);
        if (r != null) {
          sizes.add(WearerPortal.productSize(data, r));
        }
      }
      return sizes;
    }
  }

  /** The sizes of the product a web user may choose for the customer's wearers: all sizes of the product. */
  public ArrayList<ProductSize> getSizeDefinitionsForWeb(long productId, long customerId, long languageId,
      int sizeSelection) throws ServerArchipelException {
    return productId <= 0 ? new ArrayList<>() : new ArrayList<>(getAllSizeDefinitionsForProduct(productId));
  }

  public ArrayList<ProductFinishingMethod> getFinishingMethodsForWeb(long customerId, long productId, long sizeId,
      long languageId) throws ServerArchipelException {
    synchronized (data) {
      ArrayList<ProductFinishingMethod> list = new ArrayList<>();
      if (productId <= 0) {
        return list;
      }
      for (String code : WearerPortal.productRec(data, productId).finishingMethods) {
        WebPortal.DescRec r = WearerPortal.byCode(data.wearerPortal.finishingMethods, code);
        if (r != null) {
          list.add(WearerPortal.productFinishingMethod(data, r));
        }
      }
      return list;
    }
  }

  public ArrayList<ProductModificationGroup> getAllModificationGroupsForProduct(long productId, boolean flag) {
    return new ArrayList<>();
  }

  public ArrayList<Modification> getModificationsOfProduct(long productId, int sequence, boolean flag, long id) {
    return new ArrayList<>();
  }

  /** The products of the stand-in are rented per piece (billing method 1). */
  public int getPLPCBillingMethod(long customerId, long productId, long sizeId, long finishingMethodId, long date) {
    return 1;
  }

  public SupplierProduct getSupplierProductForWeb(long productId) {
    return null;
  }

  public DTOProductConversion getProductConversionDTO(long customerId, long productId, boolean flag, long id,
      boolean flag4) {
    return null;
  }

  /** Whether a product of the employment is converted at the destination customer: never in the stand-in. */
  public boolean checkProductConversionForMoveWearerEmployment(long customerId, long employmentId) {
    return false;
  }

  /** The groups of the garment products the customer has. */
  public ArrayList<ProductGroup> getAllProductGroupsForCustomer(long customerId, long languageId, long plantLanguageId)
      throws ServerArchipelException {
    synchronized (data) {
      long number = WearerPortal.customerRec(data, customerId).number;
      ArrayList<ProductGroup> list = new ArrayList<>();
      for (WebPortal.DescRec g : data.wearerPortal.productGroups) {
        if (data.wearerPortal.products.stream().anyMatch(p -> p.customers.contains(number)
            && g.code.equalsIgnoreCase(p.productGroup))) {
          ProductGroup group = WebPortalMgr.descriptions(data, new ProductGroup(g.id), g.descriptions);
          list.add(BusinessObjects.set(group, "code", g.code));
        }
      }
      return list;
    }
  }
}
