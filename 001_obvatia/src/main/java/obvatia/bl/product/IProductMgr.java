/*
 * Declares product lookups for web callers: type of merchandise, product groups, residential
 * products, sizes, finishing methods, modifications, washing processes, colours, billing method,
 * product conversion and the product list per customer. Each call takes plain long IDs instead of
 * loaded objects, several of them also a language ID, and failures surface as
 * ServerArchipelException. The size and finishing method calls return ProductSize and
 * ProductFinishingMethod, subclasses of SizeDefinition and FinishingMethod, so callers can read
 * the inherited code and descriptions.
 */
package obvatia.bl.product;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;

public interface IProductMgr {

	/**
	 * This call and the next return the same kind of int type of merchandise: this one starts from
	 * a contract product ID, the next from a PLPC ID.
	 */
	public int getTypeOfMerchandiseForContractProduct(long productContractID) throws ServerArchipelException;

	public int getTypeOfMerchandiseFromPLPC(long plpcID) throws ServerArchipelException;

	public ArrayList<ProductGroup> getAllProductGroupsForCustomer(long customerId, long languageId, long plantLanguageId) throws ServerArchipelException;

	public ArrayList<Product> getAllResidentialProductsForPwbWeb(long customerId, long languageId) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getAllFinishingMethodsForPwbWeb(long customerId, long productId, long languageId) throws ServerArchipelException;

	public boolean checkProductConversionForMoveWearerEmployment(long customerId, long employmentId) throws ServerArchipelException;

	/**
	 * Unlike getAllSizeDefinitionsForProduct, this call also takes customer, language and an int
	 * sizeSelection, and each ProductSize it returns tells whether it is the standard length.
	 */
	public ArrayList<ProductSize> getSizeDefinitionsForWeb(long productId, long customerId, long languageId, int sizeSelection) throws ServerArchipelException;

	public List<ProductSize> getAllSizeDefinitionsForProduct(long productId) throws ServerArchipelException;

	public ArrayList<ProductModificationGroup> getAllModificationGroupsForProduct(long productId, boolean flag) throws ServerArchipelException;

	public ArrayList<Modification> getModificationsOfProduct(long productId, int sequence, boolean flag, long id3) throws ServerArchipelException;

	public ArrayList<ProductFinishingMethod> getFinishingMethodsForWeb(long customerId, long productId, long sizeId, long languageId) throws ServerArchipelException;

	/**
	 * The date arrives as a long, as in getProductListPerCustomerBasicInfo, together with the full
	 * customer, product, size and finishing method key, and the billing method comes back as an
	 * int.
	 */
	public int getPLPCBillingMethod(long customerId, long productId, long sizeId, long finishingMethodId, long date) throws ServerArchipelException;

	public SupplierProduct getSupplierProductForWeb(long productId) throws ServerArchipelException;

	public DTOProductConversion getProductConversionDTO(long customerId, long productId, boolean flag, long id3, boolean flag4) throws ServerArchipelException;

	public ProductListPerCustomer getProductListPerCustomerBasicInfo(long date, long customerId, long productId, long sizeId, long finishingMethodId) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getFinishingMethodsPerProductForClientFilter(long customerId, long productId, long languageId, long clientId) throws ServerArchipelException;

	public ArrayList<WashingProcess> getAllWashingProcesForWeb(long languageId, long productId) throws ServerArchipelException;

	public ArrayList<Color> getAllColorsForWeb(long languageId, boolean flag) throws ServerArchipelException;

	/**
	 * Returns the first size, other than the '*' size, of the product line of a
	 * customer with the given finishing method.
	 *
	 * @return the ID of the size, -1 when the customer has no such size.
	 */
	public long getFirstSizeNotStar(long customerID, long productID, long finishingMethodID) throws ServerArchipelException;

	/**
	 * Returns the first size of a product.
	 */
	public SizeDefinition getFirstSize(long productID) throws ServerArchipelException;

}
