package obvatia.bl.product;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;

public interface IProductMgr {

	public int getTypeOfMerchandiseForContractProduct(long productContractID) throws ServerArchipelException;

	public int getTypeOfMerchandiseFromPLPC(long plpcID) throws ServerArchipelException;

	public ArrayList<ProductGroup> getAllProductGroupsForCustomer(long id, long id1, long id2) throws ServerArchipelException;

	public ArrayList<Product> getAllResidentialProductsForPwbWeb(long id, long id1) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getAllFinishingMethodsForPwbWeb(long id, long id1, long id2) throws ServerArchipelException;

	public boolean checkProductConversionForMoveWearerEmployment(long id, long id1) throws ServerArchipelException;

	public ArrayList<ProductSize> getSizeDefinitionsForWeb(long id, long id1, long id2, int number) throws ServerArchipelException;

	public List<ProductSize> getAllSizeDefinitionsForProduct(long id) throws ServerArchipelException;

	public ArrayList<ProductModificationGroup> getAllModificationGroupsForProduct(long id, boolean flag) throws ServerArchipelException;

	public ArrayList<Modification> getModificationsOfProduct(long id, int number, boolean flag, long id3) throws ServerArchipelException;

	public ArrayList<ProductFinishingMethod> getFinishingMethodsForWeb(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public int getPLPCBillingMethod(long id, long id1, long id2, long id3, long id4) throws ServerArchipelException;

	public SupplierProduct getSupplierProductForWeb(long id) throws ServerArchipelException;

	public DTOProductConversion getProductConversionDTO(long id, long id1, boolean flag, long id3, boolean flag4) throws ServerArchipelException;

	public ProductListPerCustomer getProductListPerCustomerBasicInfo(long id, long id1, long id2, long id3, long id4) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getFinishingMethodsPerProductForClientFilter(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public ArrayList<WashingProcess> getAllWashingProcesForWeb(long id, long id1) throws ServerArchipelException;

	public ArrayList<Color> getAllColorsForWeb(long id, boolean flag) throws ServerArchipelException;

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
