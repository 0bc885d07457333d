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

	public ArrayList createPrinterQueueRecord(ArrayList arrayList, int number, long id, long id3, int number4, boolean flag) throws ServerArchipelException;

	public IPrintQueue createPrinterQueueTestRecord(long id, long id1) throws ServerArchipelException;

	public void actionsAfterPrintLabelDirectly(IPrintQueue iPrintQueue, boolean flag) throws ServerArchipelException;

	public PrintQueueResidentialItem createResidentialPrinterQueueRecord(PersistentObject persistentObject, long id, long id2, long id3, int number, boolean flag, boolean flag6) throws ServerArchipelException;

	public boolean isAnyLabelPrinterDefined(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public PrintQueue createPrinterQueueRecord(PersistentObject persistentObject, int number, long id, long id3, int number4, int number5, int number6, Object object, boolean flag) throws ServerArchipelException;

	public SystemUserWebGridSettings getSavedSystemUserGridSettings(String text) throws ServerArchipelException;

	public void saveSystemUserWebGridSettings(SystemUserWebGridSettings systemUserWebGridSettings) throws ServerArchipelException;

	public SystemUserSettingsDTO getSettingsPreferencesForUser() throws ServerArchipelException;

	public void saveSettingsPreferencesForUser(SystemUserSettingsDTO systemUserSettingsDTO) throws ServerArchipelException;

	/**
	 * @return the menus (workspots) of WebClientX the logged in user may use, with their groups and items
	 */
	public ArrayList<Menu> getWebXMenusForUser() throws ServerArchipelException;

	public long createReportParams(ArrayList<ReportParam> arrayList) throws ServerArchipelException;

	public WebUserGridSettings getSavedWebUserGridSettings(long id, String text) throws ServerArchipelException;

	public void saveWebUserGridSettings(long id, String text, String text2) throws ServerArchipelException;

	public void saveWebUserSearchSettings(List<WebUserSearchSettings> list) throws ServerArchipelException;

	public List<WebUserSearchSettings> getWebUserSearchSettings(long webUserId) throws ServerArchipelException;

	public boolean isFileLicenseMechanism() throws ServerArchipelException;

	public String getLatestLicenseVersion() throws ServerArchipelException;

}
