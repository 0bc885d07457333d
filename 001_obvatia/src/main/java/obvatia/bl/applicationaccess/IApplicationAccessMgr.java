/*
 * Declares the server services for queuing label print jobs, keeping the grid, search and
 * preference settings of system and web users, building the WebClientX menus, storing report
 * parameters and reporting license information. It adds these to the generic persistence of
 * IGenericManager, and every method can fail with ServerArchipelException.
 */
package obvatia.bl.applicationaccess;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserWebGridSettings;
import obvatia.dto.applicationaccess.webX.SystemUserSettingsDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IApplicationAccessMgr extends IGenericManager {

	public Object getChSetForLabels() throws ServerArchipelException;

	/**
	 * Batch form of the single-object overload below; the objects and the returned queue records
	 * travel in raw lists, so callers cast the elements themselves.
	 */
	public ArrayList createPrinterQueueRecord(ArrayList pos, int labelType, long labelPrinterId, long labelLayoutId, int quantity, boolean freeOfCharge) throws ServerArchipelException;

	/**
	 * Takes no business object, only the printer and layout, unlike the other queue-record
	 * methods.
	 */
	public IPrintQueue createPrinterQueueTestRecord(long labelPrinterId, long labelLayoutId) throws ServerArchipelException;

	public void actionsAfterPrintLabelDirectly(IPrintQueue iPrintQueue, boolean printedOk) throws ServerArchipelException;

	/**
	 * The returned item implements IPrintQueue, so it can be handed to
	 * actionsAfterPrintLabelDirectly.
	 */
	public PrintQueueResidentialItem createResidentialPrinterQueueRecord(PersistentObject persistentObject, long labelPrinterId, long labelLayoutId, long clientDeliveryNoteId, int quantity, boolean reprint, boolean userSaysToInvoice) throws ServerArchipelException;

	public boolean isAnyLabelPrinterDefined(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public PrintQueue createPrinterQueueRecord(PersistentObject persistentObject, int labelType, long labelPrinterId, long labelLayoutId, int quantity, int expenseItem, int number6, Object invoiceBU, boolean freeOfCharge) throws ServerArchipelException;

	public SystemUserWebGridSettings getSavedSystemUserGridSettings(String component) throws ServerArchipelException;

	public void saveSystemUserWebGridSettings(SystemUserWebGridSettings systemUserWebGridSettings) throws ServerArchipelException;

	public SystemUserSettingsDTO getSettingsPreferencesForUser() throws ServerArchipelException;

	public void saveSettingsPreferencesForUser(SystemUserSettingsDTO systemUserSettingsDTO) throws ServerArchipelException;

	/**
	 * @return the menus (workspots) of WebClientX the logged in user may use, with their groups and items
	 */
	public ArrayList<Menu> getWebXMenusForUser() throws ServerArchipelException;

	public long createReportParams(ArrayList<ReportParam> parameters) throws ServerArchipelException;

	/**
	 * Web user grid settings are keyed by user ID and export file name and saved as an XML string,
	 * while system user settings are keyed by component.
	 */
	public WebUserGridSettings getSavedWebUserGridSettings(long webUserId, String exportFilename) throws ServerArchipelException;

	public void saveWebUserGridSettings(long webUserId, String exportFilename, String gridSettingsXml) throws ServerArchipelException;

	/**
	 * Saves a whole list at once; reading back takes only the web user ID.
	 */
	public void saveWebUserSearchSettings(List<WebUserSearchSettings> searchSettings) throws ServerArchipelException;

	public List<WebUserSearchSettings> getWebUserSearchSettings(long webUserId) throws ServerArchipelException;

	public boolean isFileLicenseMechanism() throws ServerArchipelException;

	public String getLatestLicenseVersion() throws ServerArchipelException;

}
