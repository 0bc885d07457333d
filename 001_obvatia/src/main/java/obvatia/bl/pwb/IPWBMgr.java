/*
 * Declares the services of the pwb package: scanning unique residential items against client
 * delivery notes, placing flags on items, looking up items by id code, reading and changing
 * clients, their contact persons, products, notes and invoices, and printing item labels. It
 * extends IGenericManager, so implementations offer those generic calls as well. The scan calls
 * take the list scannedCDNids on each call rather than holding it, so the caller keeps that list
 * between getURIForScan and getMissingItems. Every call reports failures as
 * ServerArchipelException.
 */
package obvatia.bl.pwb;

import obvatia.bl.IGenericManager;
import java.util.ArrayList;
import java.util.List;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Product;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.dto.pwb.DTOResidentialItemScan;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IPWBMgr extends IGenericManager {

	/**
	 * Takes the IDs of all the notes to close together with the employee who closes them, in one
	 * call.
	 */
	public void closeClientDeliveryNotesAndBatch(List<Long> clientDeliveryNoteIDs, Employee employee) throws ServerArchipelException;

	/**
	 * Takes the scanned id code with scannedCDNids and languageID, and returns the item wrapped in
	 * a ResidentialDeliveryPO rather than bare.
	 */
	public ResidentialDeliveryPO<UniqueResidentialItem> getURIForScan(String idCode, List<Long> scannedCDNids, long languageID) throws ServerArchipelException;

	public void processURIForRewashRepair(UniqueResidentialItem uniqueResidentialItem, long reasonID) throws ServerArchipelException;

	/**
	 * Returns one DTOURIMissingItem per item still expected; currentNoteNumber is passed apart
	 * from the list scannedCDNids.
	 */
	public List<DTOURIMissingItem> getMissingItems(long languageID, List<Long> scannedCDNids, long currentNoteNumber) throws ServerArchipelException;

	public void processURIForSCAN(UniqueResidentialItem uniqueResidentialItem, ArrayList<ScanFlagVO> scanFlags, boolean outscan) throws ServerArchipelException;

	/**
	 * Stores one flag list for a whole list of items in a single call, with one replaceExisting
	 * value for the whole batch.
	 */
	public void storeFlagsOfAllUniqueResidentialItem(ArrayList<UniqueResidentialItem> items, ArrayList<UniqueResidentialItemFlag> flags, boolean replaceExisting) throws ServerArchipelException;

	/**
	 * Loads the flags placed on a unique residential item, with their
	 * descriptions in the given language first.
	 */
	public ArrayList<UniqueResidentialItemFlag> getFlagsOfUniqueResidentialItem(long uniqueResidentialItemID, long languageID) throws ServerArchipelException;

	/**
	 * The exists lookups that return a long take the plant before the client, while the overloads
	 * returning DTOUniqueResidentialItemWeb take the customer before the plant.
	 */
	public long existsRaggedItemForIDcode(String idCode, long plantId, boolean primary) throws ServerArchipelException;

	public long existsUniqueResidentialItemForIDcode(String idCode, long plantId, long clientId, boolean flag, long customerId, UniqueIdConfiguration uniqueIdConfiguration) throws ServerArchipelException;

	public long existsSecondaryUniqueResidentialItemForIDcode(String idCode, long plantId, long clientId, long customerId) throws ServerArchipelException;

	public DTOUniqueResidentialItemWeb existsUniqueResidentialItemForIDcode(String idCode, long customerId, boolean flag, long plantId) throws ServerArchipelException;

	public DTOUniqueResidentialItemWeb existsSecondaryUniqueResidentialItemForIDcode(String idCode, long customerId, long plantId) throws ServerArchipelException;

	/**
	 * Takes a boxed Long, unlike the other client calls, which take a primitive long.
	 */
	public Client getClient(Long clientId) throws ServerArchipelException;

	public List<ClientContactPerson> getAllClientContactPersons(long clientId) throws ServerArchipelException;

	public ArrayList<CustomerProdSizeFM> getProductsInfoPerClient(long clientId, long languageId) throws ServerArchipelException;

	public ArrayList<ClientDeliveryNote> getClientDeliveryNotes(long clientId) throws ServerArchipelException;

	public boolean clientHasInvoices(long clientId) throws ServerArchipelException;

	public ArrayList<InvoiceHeader> getClientInvoices(long clientId) throws ServerArchipelException;

	public ArrayList<DTOUniqueResidentialItemWeb> getGarmentsPerClient(long clientId, boolean delayed, long languageId) throws ServerArchipelException;


	/**
	 * Looks the item up by primaryId and returns the resulting PrintQueueResidentialItem; the
	 * customer and product are passed as loaded objects.
	 */
	public PrintQueueResidentialItem reprintLabelForUniqueResidentialItemWEB(String primaryId, Customer customer, Product product, String userName) throws ServerArchipelException;

	public BusinessUnit calculateBusinessUnitForPrintingLabels(Customer customer, Product product) throws ServerArchipelException;

	/**
	 * labelLayoutId is typed Object, so the compiler checks nothing about what is passed for it.
	 */
	public ArrayList<IPrintQueue> createUniqueResidentialItemsForWeb(UniqueResidentialItemProduct uniqueResidentialItemProduct, int printQuantity, boolean flag, long labelPrinterId, Object labelLayoutId, String userName) throws ServerArchipelException;

	/**
	 * Returns nothing, whereas updateClientResidentForWeb takes the same Client and hands back a
	 * ClientResident.
	 */
	public void updateClientResidentInfoForWeb(Client client) throws ServerArchipelException;

	/**
	 * Moves a resident client, with its items, to another customer of the web
	 * user, from the given date on.
	 *
	 * @param clientID
	 *          identifies the client.
	 * @param customerToID
	 *          the customer the client moves to.
	 * @param departmentToID
	 *          the department of that customer the client moves to, -1 for none.
	 * @param moveDate
	 *          the day of the move (see ABSUtil.fromDateToLong).
	 * @param webUserID
	 *          the web user that moves the client.
	 * @return the client as it is at the new customer.
	 */
	public ClientResident moveClientToCustomerForWeb(long clientID, long customerToID, long departmentToID, long moveDate, long webUserID) throws ServerArchipelException;

	public ClientResident updateClientResidentForWeb(Client client) throws ServerArchipelException;


	public ArrayList<Client> getAllClientsForCustomer(long customerId) throws ServerArchipelException;

	public DTOUniqueResidentialItemWeb loadUniqueResidentialItemForWeb(long itemId, long languageId, long plantId) throws ServerArchipelException;

	public void takeUniqueResidentialItemOutOfCirculationForWeb(long itemId, String scanStation) throws ServerArchipelException;

	/**
	 * Takes the target client, a flag ID and a flag list together, and returns an IPrintQueue,
	 * which is tied to the reprintLabel argument.
	 */
	public IPrintQueue moveUniqueResidentialItemFromWeb(long clientToId, long itemId, long flagId, ArrayList<UniqueResidentialItemFlag> flags, String userName, boolean reprintLabel) throws ServerArchipelException;

	/**
	 * The second argument is typed Object, so any object compiles here.
	 */
	public ArrayList<ClientResident> getAllResidentsForWeb(SelectionCriteria selectionCriteria, Object object, boolean flag) throws ServerArchipelException;

	public ArrayList<String> getOutscanWorkstationsCodes(long clientDeliveryNoteId) throws ServerArchipelException;

	public ArrayList<DTOResidentialItemScan> getScansForUniqueItem(long itemId) throws ServerArchipelException;

}
