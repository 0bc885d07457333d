/*
 * Declares the contract for a server-side configuration manager: system settings, workstations,
 * comport and serial device setups, unique-ID ranges, form print and printer assignments, count
 * info, peak user figures and record update info. Several entity groups share one pattern: a get
 * by numeric id returning the general PersistentObject, an add returning a long, an update taking
 * the typed object and a delete by id. Many list methods return raw ArrayList or List, so the
 * compiler does not check element types and callers cast each element. Four methods declare no
 * ServerArchipelException.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IGenericManager;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public interface IConfigurationMgr extends IGenericManager{

	public ArrayList getAllSettingGroups() throws ServerArchipelException;

	/**
	 * The lookup needs both the numeric id and a location string, and the result is typed only as
	 * PersistentObject.
	 */
	public PersistentObject getSystemSetting(long id,String location) throws ServerArchipelException;
	/**
	 * The parameter is typed as PersistentObject, so the compiler accepts any persistent object
	 * here, not just a system setting.
	 */
	public void updateSystemSetting(PersistentObject customerSetting) throws ServerArchipelException;
	/**
	 * Unlike most list methods here, this one is generically typed, so elements need no cast. It
	 * filters by plant, group, location and a boolean flag.
	 */
	public ArrayList<SystemSetting> getAllSystemSettings(long plantId,String settingGroup,String settingLocation,boolean showInJDE) throws ServerArchipelException;
	
	public Workstation getWorkstation(String name) throws ServerArchipelException;
	/**
	 * Overload of the name lookup that takes an explicit initInstruments flag; the one-argument
	 * form gives callers no choice over that flag.
	 */
	public Workstation getWorkstation(String name,boolean initInstruments) throws ServerArchipelException;

	/**
	 * The id lookup is declared as PersistentObject, unlike the name lookups above, so a caller
	 * needing Workstation members must check and cast.
	 */
	public PersistentObject getWorkstation(long id) throws ServerArchipelException;
	/**
	 * Returns a long; the add methods in this interface share that return shape.
	 */
	public long addWorkstation(Workstation workstation) throws ServerArchipelException;
	public void updateWorkstation(Workstation workstation) throws ServerArchipelException;
	public void deleteWorkstation(long id) throws ServerArchipelException;
	public ArrayList getAllWorkstations(SelectionCriteria customCriteria) throws ServerArchipelException;


	public ArrayList getSignalsComponentsPerWS(long workstationId) throws ServerArchipelException;
	
	/**
	 * Takes no workstation id, so the workstation it works on has to come from state held by the
	 * implementation rather than from the caller.
	 */
	public ArrayList getSignalsComponentsPerCurrentWS() throws ServerArchipelException;
	public PersistentObject getComportConfiguration(long id) throws ServerArchipelException;
	public long addComportConfiguration(ComportConfiguration comportconfiguration) throws ServerArchipelException;
	public void updateComportConfiguration(ComportConfiguration comportconfiguration) throws ServerArchipelException;
	public void deleteComportConfiguration(long id) throws ServerArchipelException;
	public ArrayList getAllComportConfigurations(SelectionCriteria customCriteria) throws ServerArchipelException;


	public PersistentObject getSerialDevice(long id) throws ServerArchipelException;
	public long addSerialDevice(SerialDevice serialdevice) throws ServerArchipelException;
	public void updateSerialDevice(SerialDevice serialdevice) throws ServerArchipelException;
	public void deleteSerialDevice(long id) throws ServerArchipelException;
	public ArrayList getAllSerialDevices(SelectionCriteria customCriteria) throws ServerArchipelException;

	public String getCompanyShortName() throws ServerArchipelException;

	public String getCompanyCodeAndLanguage() throws ServerArchipelException;

	public long getGarmentDispenserLicenses(String type) throws ServerArchipelException;

	public PersistentObject getUniqueIdConfiguration(long id) throws ServerArchipelException;
	/**
	 * The parameter is named overlappingRange but typed UniqueIdConfiguration; the update method
	 * below uses the same name.
	 */
	public long addUniqueIdConfiguration(UniqueIdConfiguration overlappingRange) throws ServerArchipelException;
	public void updateUniqueIdConfiguration(UniqueIdConfiguration overlappingRange) throws ServerArchipelException;
	public void deleteUniqueIdConfiguration(long id) throws ServerArchipelException;
	public ArrayList<UniqueIdConfiguration> getAllUniqueIdConfigurations(SelectionCriteria customCriteria) throws ServerArchipelException;

	/**
	 * Minimum and maximum are passed as strings, together with the length of the new code as an
	 * int; the result is a raw list.
	 */
	public ArrayList checkOverlapMinMaxRanges(long overlappingRangeId,long plantId, String minValue, String maxValue,int lengthOfTheNewCode) throws ServerArchipelException;
	
	public ArrayList<Integer> getAllDistinctIDLengths(long customerId,int idType) throws ServerArchipelException;
	
	public ArrayList getAllApplicationServers() throws ServerArchipelException;

	public CountInfo getCountInfoForResidentials(long plantId,int ctrlDelete) throws ServerArchipelException;
	public CountInfo getCountInfo(long countInfoId,int actionType) throws ServerArchipelException;
	public void updateCountInfo(CountInfo countInfo) throws ServerArchipelException;

	public ArrayList getPeakUsers(String currentDBOwner,int currentPoolId, long currentCompanyId) throws ServerArchipelException;
	/**
	 * Its name differs from getAllApplicationServers only by the final letter. Both take no
	 * arguments and return a raw ArrayList, so check which one a caller means before changing
	 * either.
	 */
	public ArrayList getAllApplicationServer() throws ServerArchipelException;
	public ArrayList<ApplicationServer> getAllActiveApplicationServers() throws ServerArchipelException;
	public PersistentObject getCurrentPeakUsers(String currentDBOwner,int currentPoolId)  throws ServerArchipelException;
	
	/**
	 * Declares no checked exception, so an implementation cannot throw ServerArchipelException
	 * from here. The same holds for getDBUser and the two key getters further down.
	 */
	public String getDBSid();
	public String getDBUser();
	
	public Language getDefaultLanguageForMenu() throws ServerArchipelException;
	
	public List getAllFormPrintConfigurations(long systemSettingId) throws ServerArchipelException;
	public PersistentObject getFormPrintConfiguration(long formPrintConfigurationId) throws ServerArchipelException;
	public long addFormPrintConfiguration(FormPrintConfiguration formPrintConfiguration) throws ServerArchipelException;
	public void updateFormPrintConfiguration(FormPrintConfiguration formPrintConfiguration) throws ServerArchipelException;
	public void deleteFormPrintConfiguration(long id) throws ServerArchipelException;
	
	public List getAllPrinterPerWorkstation(long workstationId) throws ServerArchipelException;
	
	public PersistentObject getPrinterPerWorkstation(long printerPerWorkstationId)throws ServerArchipelException;
	
	public long addPrinterPerWorkstation(PrinterPerWorkstation printerPerWorkstation)throws ServerArchipelException;
	
	public void updatePrinterPerWorkstation(PrinterPerWorkstation printerPerWorkstation)throws ServerArchipelException;
	public void deletePrinterPerWorkstation(long id)throws ServerArchipelException;
	public String getNextBatchNrInscan(long plantId) throws ServerArchipelException;
	/**
	 * Has the same parameter list as insertSystemSettings: source plant, target plant and an
	 * overwrite flag.
	 */
	public void copySystemSettings(Plant sourcePlant, Plant targetPlant, boolean overwriteExistingValues) throws ServerArchipelException;
	public long getDayTotalPerCustomer(long customerId,int garmentDistributionType) throws ServerArchipelException;
	public boolean existsRangesOverlapForType(long plantId, String rangeName, String type,int rangeLength)throws ServerArchipelException;
	public ArrayList getActualPeakUsers() throws ServerArchipelException;
	public ArrayList getHistoryPeakUsers(long dayType) throws ServerArchipelException;
	public ArrayList<Integer> getDataForLicenseScreen()throws ServerArchipelException;
	
	/**
	 * Returns all the workstations for combobox without the planId
	 * @param customCriteria
	 */
	public ArrayList getAllWorkstationsForComboBox(SelectionCriteria customCriteria)throws ServerArchipelException;
	
	/**
	 * Returns the form print config for a specific workstation and formName
	 */
	public  FormPrintConfiguration getFormPrintConfigurationForWorkStation(long workstationId,String formName)throws ServerArchipelException;
	
	/**
	 * Returns void, so the declared exception is the only failure signal this signature offers to
	 * the caller.
	 */
	public void testSftpConnection(String username,int port, String password, String host)throws ServerArchipelException;
	
	public int getModeForAssignChipScan(long plantId,int scanType) throws ServerArchipelException;
	
	public int getNoOfWorkstationsWithPaterNoster(long plantId) throws ServerArchipelException;
	
	public long addWorkstationPLCConfig(WorkstationPLCConfig wsPLC)throws ServerArchipelException;
	
	public void updateWorkstationPLCConfig(WorkstationPLCConfig wsPLC) throws ServerArchipelException;

	/**
	 * Declares no checked exception, unlike nearly every other method in this interface.
	 */
	public String getClientGoogleApiKey();
	
	public String getJxBrowserLicenseKey();


	/**
	 * Takes the whole Workstation object rather than its id, unlike the other per-workstation
	 * queries.
	 */
	public List<WorkstationUHFReader> getAllWorkstationUHFReaders(Workstation workstation)throws ServerArchipelException;
	
	public void insertSystemSettings(Plant sourcePlant, Plant targetPlant,boolean overwrite) throws ServerArchipelException;
	
	public List<Workstation> getServicedWorkstations(long servicingPlantId) throws ServerArchipelException;

	/**
	 * Returns who changed a record last and when: the system user and the timestamp of the record with the given ID
	 * in the given table.
	 */
	public POUpdateInfo getPOUpdateInfo(String tableName, long id) throws ServerArchipelException;

	/**
	 * Returns who changed a record last and when, for the record whose column idColumn holds the given ID.
	 */
	public POUpdateInfo getPOUpdateInfo(String tableName, String idColumn, long id) throws ServerArchipelException;
}
