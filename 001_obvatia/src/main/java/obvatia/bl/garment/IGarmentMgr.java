package obvatia.bl.garment;

import obvatia.bl.IGenericManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.WebOrder;
import obvatia.dto.customer.WebCustomerBudgetPrice;
import obvatia.dto.garment.DTOWoGenerationWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IGarmentMgr extends IGenericManager {

	public Flag getAutoFlag(int flagType, long plantID) throws ServerArchipelException;

	public WorkOrder getWorkOrderForWEB(long id, long id1, long id2) throws ServerArchipelException;

	public WearerEmployment getWearerEmploymentForWEB(long id, long id1) throws ServerArchipelException;

	public ArrayList<PersistentObject> getAllWearerFunctionsShort(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ArrayList<BudgetUnit> getAllBudgetUnitsForCombo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public ArrayList<Product> getAllActiveProducts(long id, long id1, long id2, ArrayList<Long> arrayList) throws ServerArchipelException;

	public ArrayList<ProductSize> getAllSizesForProduct(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public ArrayList<FinishingMethod> getAllFMsForProduct(long id, long id1, long id2, long id3, long id4) throws ServerArchipelException;


	public ArrayList<Flag> getAllFlagsForWeb(int number, long id, boolean flag) throws ServerArchipelException;

	public ArrayList<?> getCollectionForWeb(SelectionCriteria selectionCriteria, boolean flag, long id, boolean flag3, long id4, long id5) throws ServerArchipelException;

	public Object moveWearer(long id, long id1, long id2, long id3, String text, long id5, DistributionPoint distributionPoint, Object object, long id8, long id9, GarmentDispenser garmentDispenser, long id11, long id12, long id13, ArrayList arrayList, int number, ArrayList<Object> arrayList16) throws ServerArchipelException;

	public long getWearerByNumber(long id, long id1) throws ServerArchipelException;

	public ArrayList checkWearerInventoriesForMoveWearer(long id, long id1, boolean flag) throws ServerArchipelException;

	public int getNumberWearerBudgetTransRecords(long id) throws ServerArchipelException;

	public boolean existsCustomerOwnedGarmentsPerWearer(long id, short number) throws ServerArchipelException;

	public ArrayList getAllWearerInventorys(SelectionCriteria selectionCriteria) throws ServerArchipelException;


	public ArrayList getGarmentsInCirc(long id) throws ServerArchipelException;

	public ArrayList<Locker> getAllLockersForDeliveryPointAndCustomer(long id, Long long1, int number) throws ServerArchipelException;

	public List<String> getAllBanksForCustomer(long id, boolean flag, Long long2) throws ServerArchipelException;

	public Locker getLocker(long id) throws ServerArchipelException;

	public long getFirstFreeWearerNumber(long id) throws ServerArchipelException;

	public long getMaxWearerNumber(long id) throws ServerArchipelException;

	public ArrayList<Product> getGarmentsForWEB(long id, long id1, long id2) throws ServerArchipelException;

	public long getFirstProductWithoutInvLine(long id, String text, long id2) throws ServerArchipelException;

	public EmblemTemplate getDefaultEmblemTemplate(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public StandardInventory getStandardInventory(long id, long id1) throws ServerArchipelException;

	public ArrayList<EmblemTemplate> getAllEmblemTemplatesInfo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public boolean existsOutstandingWorkOrders(long id, long id1, long id2, long id3) throws ServerArchipelException;

	public WearerInventory getWearerInventory(long id, long id1, long id2) throws ServerArchipelException;

	public void updateWearerInventory(long id, long id1, int number, int number3, String text, boolean flag, int number6, long id7, long id8, long id9, long id10, long id11, long id12) throws ServerArchipelException;

	public long addWearerInventory(long id, long id1, long id2, long id3, long id4, int number, int number6, String text, boolean flag, int number9, long id10, long id11, long id12, long id13, long id14) throws ServerArchipelException;

	public long[] getWearerActualBudget(long id, long id1, long id2) throws ServerArchipelException;

	public boolean hasWearerInventorySubstitutes(long id) throws ServerArchipelException;

	public Supplier getSupplierInfo(long id) throws ServerArchipelException;

	public byte[] getSizePdfFile(long id) throws ServerArchipelException;

	public int countSupplierDocuments(long id) throws ServerArchipelException;

	public void cancelWorkOrderWEB(long id) throws ServerArchipelException;

	public Object updateApprovedByCustomer(Collection<Long> collection) throws ServerArchipelException;

	public ArrayList<WearerInventory> getAllWearerInventoriesForWEB(long id, long id1, long id2) throws ServerArchipelException;

	public Object[] replacementRenewalforWEB(long customerID, long wearerID, ArrayList<Object> replaceData, String reference, long requestedDeliveryDate, long reasonCodeID, String remark, String webUserLoginName, long webUserID, boolean sendEmail, BusinessUnit businessUnit) throws ServerArchipelException;

	public Object[] generateWorkOrderFromWEBAndSendEmail(DTOWoGenerationWeb dTOWoGenerationWeb) throws ServerArchipelException;

	public boolean existsGarmentDispenserForCustomer(long id) throws ServerArchipelException;

	public Locker getLocker(String bank, String locker, long customerID, long deliveryPointID) throws ServerArchipelException;

	public void updateWearer(Wearer wearer, boolean flag, long id) throws ServerArchipelException;

	public long addWearerAndLocker(Wearer wearer) throws ServerArchipelException;

	public Object updateWearerEmployment(WearerEmployment wearerEmployment, boolean flag, long id) throws ServerArchipelException;

	public ArrayList<Locker> getAllLockersForCustomer(long id) throws ServerArchipelException;

	public boolean existsUniqueOrNonUniqueItemForWearerEmployment(long id) throws ServerArchipelException;

	public boolean checkIfExistsPendingWorkOrders(long id) throws ServerArchipelException;

	public WearerInventory getWearerInventory(long id) throws ServerArchipelException;

	public void updateWearer(Wearer wearer, boolean flag, long id, boolean flag3) throws ServerArchipelException;

	public List<WorkOrderLine> getWorkOrderLinesAmounts(long id) throws ServerArchipelException;

	public Object updateWearerInventoriesDateInactive(List<Long> list, long id) throws ServerArchipelException;

	public boolean isWearerInventoryWFComplete(long id, long id1) throws ServerArchipelException;

	public long addWearerEmployment(WearerEmployment wearerEmployment) throws ServerArchipelException;

	public boolean checkIfDeleteWearerEmployment(long id) throws ServerArchipelException;

	public void deleteWearerEmployment(long id) throws ServerArchipelException;

	public ArrayList<WearerEmployment> getAllWearersForWEB(boolean flag, long id, SelectionCriteria selectionCriteria, ArrayList<Comparable> arrayList, long id4, boolean flag5) throws ServerArchipelException;

	public void sendInternetOrderViaEmail(Customer customer, ArrayList<InternetOrder> arrayList, long id, boolean flag, boolean flag4, long id5, int number, boolean flag7, boolean flag8, boolean flag9) throws ServerArchipelException;

	public void sendWebOrderViaEmail(Customer customer, ArrayList<WebOrder> arrayList, long id, long id3, String text, int number, boolean flag, boolean flag7) throws ServerArchipelException;

	public void updateAllPrices(long id, List<WebCustomerBudgetPrice> list, String text) throws ServerArchipelException;

	public ArrayList<Locker> getAllExternalLockersForDeliveryPointAndCustomer(long id, Long long1, long id2, int number, long id4) throws ServerArchipelException;

}
