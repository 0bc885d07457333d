/*
 * Declares what a client can ask of an application server: several login and logout forms, user
 * and password checks, workstation lookup and registration, version and system setting queries,
 * diagnostics control, and file, image and certificate retrieval. Most methods report server-side
 * failure with the checked ServerArchipelException. The desktop login overloads add
 * RemoteException, while the mobile, web and transparent logins and a few others declare plain
 * Exception. Methods without a throws clause, such as the version getters and status flags, need
 * no checked exception handling at the call site.
 */
package obvatia.proxy;

import obvatia.bl.VersionDto;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.garment.MUAWearerProfile;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.ldap.LDAPSettings;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.ModificationGroup;
import obvatia.bl.session.UserSession;
import obvatia.bl.tls.SecurityCertificate;
import obvatia.callback.ICallbackManager;
import obvatia.diagnostics.ApplicationServerDiagnosticsConfiguration;
import obvatia.dto.DTOCode;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.InternalImage;
import obvatia.util.SelectionCriteria;

import com.healthmarketscience.rmiio.RemoteInputStream;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public interface IAppServerMgr {

	/**
	 * Has no throws clause, so callers need no exception handling around it, unlike most lookups
	 * in this interface.
	 */
	public ICallbackManager getCallbackManager();

	/**
	 * Returns two levels of String-keyed maps whose inner values are Strings, so reading one entry
	 * takes two key lookups.
	 */
	public Map<String, Map<String, String>> retrieveModuleLists() throws ServerArchipelException;

	public String getEnvironmentName();

	public String getEnvironmentStage();

	public long testOverhead();

	public ArrayList<DTOBusinessUnit> getAllBusinessUnitsForLogin() throws ServerArchipelException;

	public ArrayList<DTOCode> getAllWorkstationsForLogin() throws ServerArchipelException;

	/**
	 * Checks only a user name and password; the secured variant below also carries a language ID
	 * and a genericPasswordVal flag supplied by the caller.
	 */
	public SysUserProfile checkUserPassCombination(String userName, String password) throws ServerArchipelException;

	public SysUserProfile checkUserPassSecured(String userOrdDomain, String password, int languageId, boolean genericPasswordVal) throws ServerArchipelException;

	public SysUserProfile checkSysUser(String username) throws ServerArchipelException;

	/**
	 * retrieve Map of SystemUserPreference, identified in the Map with ui system code as key
	 * @param sysUserID
	 * @return Map
	 * @throws ServerArchipelException
	 */
	public Map<String, SystemUserPreference> getSystemUserPreferences(long sysUserID) throws ServerArchipelException;

	/**
	 * The allowed flag is passed in by the caller together with the user name, so the answer
	 * depends on both inputs.
	 */
	public boolean isUserAllowedToChangePassword(String userName, boolean allowed) throws ServerArchipelException;

	public String getSysUserFullName(String userName) throws ServerArchipelException;

	/**
	 * Returns nothing, so a rejected change can reach the caller only through an exception.
	 */
	public void changeSystemUserPassword(String sysUserName, String oldPass, String newPass, String confNewPass) throws ServerArchipelException;

	/**
	 * Returns a String rather than a boolean, so callers inspect the returned text, and the
	 * language code and system type travel as plain ints.
	 */
	public String validatePassword(String sysUserName, String newPass, int languageCode, int systemType) throws ServerArchipelException;

	public String getABSHomePage();

	public boolean isScansExtraloggingEnabled();

	public Workstation getExistingWorkstation(String stationNumber) throws ServerArchipelException;

	public String getCandidateWorkstationIdentifier();

	public String getDatabaseVersion();

	public String getServerVersion();

	/**
	 * The no-argument overload above takes no formatting choices, while this one lets the caller
	 * include the date, the patch version and the resources version independently.
	 */
	public String getServerVersion(boolean showWithDate, boolean showPatchVersion, boolean showResourcesVersion);

	public String getResourcesVersion();

	/**
	 * VersionDto forms of the server, patch and resources versions, alongside the String getters
	 * above.
	 */
	public VersionDto getServerVer();

	public VersionDto getPatchServerVer();

	public VersionDto getResourcesVer();

	public int getReferenceYear() throws ServerArchipelException;

	public int getReferenceWeek() throws ServerArchipelException;

	public long getDefaultForTable(String columnName, Locale loc) throws ServerArchipelException;

	public long getActiveConnectionsCount();

	public UserSession getUserSession();

	/**
	 * Fullest login form, with fourteen parameters; each shorter overload below keeps its leading
	 * parameters in the same order and drops trailing ones.
	 */
	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged, boolean ignoreWorkstation, boolean hideDialogsDuringLogin, boolean checkSerialNumberMDPA, boolean alsoPerformActionsAtWorkstationLevel, long internalClientID, boolean withPADialog) throws RemoteException, ServerArchipelException;

	/**
	 * Drops internalClientID and withPADialog; the next four overloads each drop one more trailing
	 * flag.
	 */
	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged, boolean ignoreWorkstation, boolean hideDialogsDuringLogin, boolean checkSerialNumberMDPA, boolean alsoPerformActionsAtWorkstationLevel) throws RemoteException, ServerArchipelException;

	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged, boolean ignoreWorkstation, boolean hideDialogsDuringLogin, boolean checkSerialNumberMDPA) throws RemoteException, ServerArchipelException;

	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged, boolean ignoreWorkstation, boolean hideDialogsDuringLogin) throws RemoteException, ServerArchipelException;

	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged, boolean ignoreWorkstation) throws RemoteException, ServerArchipelException;

	/**
	 * Shortest login form, with eight parameters ending at passwordAlreadyChanged.
	 */
	public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier, String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged) throws RemoteException, ServerArchipelException;

	public SoundConfiguration getSoundConfiguration(long soundConfigID) throws ServerArchipelException;

	/**
	 * Declares plain Exception rather than ServerArchipelException, so callers must catch the
	 * broad type.
	 */
	public long getSequenceNextVal(String sequeunceName) throws Exception;

	public long getStatusID(String status, String code, Locale loc) throws ServerArchipelException;

	public long getStayID(int stayTableCode, int stayCode, Locale loc) throws ServerArchipelException;

	public ModificationGroup getModificationGroup(long modificationGroupID) throws ServerArchipelException;

	/**
	 * Returns an int rather than a boolean and also declares RemoteException.
	 */
	public int isExpiredModule(String modName, String modVersion) throws RemoteException, ServerArchipelException;

	/**
	 * Takes the full text of an SQL query and returns its count as a long.
	 */
	public long getResultSqlCount(String sqlQuery) throws ServerArchipelException;

	public boolean hasInvoiceSubscriptions(String custCode) throws ServerArchipelException;

	public boolean isSnmpAgentEnabled();
	public boolean isEnterpriseModeEnabled();

	public boolean isLDAPModule();

	public boolean isUserGroupDialogAccessModuleEnabled();

	public boolean isNoCommitParameterSet();

	/**
	 * Takes credentials and a duration in minutes along with the configuration and declares plain
	 * Exception, whereas stopDiagnostics takes no arguments and declares nothing.
	 */
	public void startDiagnostics(String user, String password, long durationMinutes, ApplicationServerDiagnosticsConfiguration diagnosticsConfiguration) throws Exception;

	public void stopDiagnostics();

	/**
	 * Declares no exception, so the boolean result is its only way to report the outcome.
	 */
	public boolean removeFile(String filePath);

	public String getLogFolder();

	/**
	 * Returns a raw ArrayList, so element types go unchecked at compile time and callers must cast
	 * each element.
	 */
	public ArrayList getCounterPendingContacts(long counterID) throws ServerArchipelException;

	public boolean isNewSchedulingMechanism();

	/**
	 * Logout is overloaded by user name and by connection code; neither form returns a value or
	 * declares an exception.
	 */
	public void logout(String userName);

	public void logout(long connectionCode);

	public void setStationName(long wsId, String ws) throws ServerArchipelException;

	/**
	 * Retrieve the locale and timezone from the database.
	 * 
	 * @throws ServerArchipelException
	 */
	public ArrayList getDatabaseSettingsLocaleAndTimezone() throws ServerArchipelException;

	/**
	 * Returns a long rather than a boolean and declares plain Exception.
	 */
	public long verifyIfUserExists(String userName, String password, boolean isWebUser, boolean userMustBeActive) throws Exception;

	public Workstation getWorkstationByNumber(String number) throws ServerArchipelException;

	/**
	 * Returns one plant's settings keyed by String, typed as Map instead of the Hashtable used by
	 * getSystemSettingsList(Plant).
	 */
	public Map<String, SystemSettingMin> getSystemSettingListForPlantWithoutSession(Plant plant) throws ServerArchipelException;

	public boolean isDatabaseSettingsOverAllUniqueGarmentID();

	/**
	 * Get the message to show the user during the application login sequence.
	 * 
	 * @return The message as a string to show in the client when logging in.
	 * @throws ServerArchipelException
	 */
	public String getMessageAtLogin() throws ServerArchipelException;

	public Timestamp getServerShutDownTime();

	/**
	 * Returns Object, so the caller casts the value to the type it expects for the named property.
	 */
	public Object getSettingValue(Plant plant, String propertyName) throws ServerArchipelException;

	public boolean isSettingUsedAsDefault(long plantID, String propName) throws ServerArchipelException;

	/**
	 * Both levels are Hashtable, keyed by Plant and then by String, so neither level can hold a
	 * null key or value.
	 */
	public Hashtable<Plant, Hashtable<String, SystemSettingMin>> getSystemSettingsList() throws RemoteException, ServerArchipelException;

	public Hashtable<String, SystemSettingMin> getSystemSettingsList(Plant plant) throws ServerArchipelException;

	public void updateSystemSettingsList(SystemSetting lst) throws ServerArchipelException;

	public String getCompanyShortName();

	public int getServerSelfTestStatus();

	/**
	 * Retrieves the specified file from the server. 
	 * @param fileName
	 * @throws Exception
	 */
	public RemoteInputStream getFile(String fileName) throws Exception;
	
	/**
	 * Retrieve the info of all system users, keyed by their ID
	 * @throws ServerArchipelException
	 */
	public Hashtable<Long, String> getAllSysUsersInfo() throws ServerArchipelException;

	public Plant getPlantInfoForLogin(long plantID) throws ServerArchipelException;

	/**
	 * The force flag is the only difference from the one-argument overload below, which leaves it
	 * out.
	 */
	public Workstation getWsInfoForLogin(String stationNumber, boolean force) throws ServerArchipelException;
	public Workstation getWsInfoForLogin(String stationNumber) throws ServerArchipelException;

	/**
	 * Returns a long for the added workstation, while updateWorkstationForLogin below returns
	 * nothing.
	 */
	public long addWorkstationForLogin(Workstation newStation) throws ServerArchipelException;


	public void updateWorkstationForLogin(Workstation setToActiveWorkstation) throws ServerArchipelException;
	
	public String getSysUserName(long conID);

	/**
	 * Returns a UserSession like login but declares plain Exception and takes a device info object
	 * or a device identifier instead of the many login flags.
	 */
	public UserSession loginMobileUser(DTOMobileDeviceInfo deviceInfo) throws Exception;
	public UserSession loginWebMobileUser(String userName, String password, String mobileDeviceIdentifier) throws Exception;

	/**
	 * Takes no password, only a user name, app identifier, client address, OS version and a flag,
	 * and logoutTransparentUser takes only the user name.
	 */
	public UserSession loginTransparentUser(String userName, String appIdentifier, String clientIpAddress, String clientOsVersion, boolean isCallingRests) throws Exception;

	public void logoutTransparentUser(String userName);

	public HashMap<Long, ReportServerCluster> buildListOfReportServers() throws ServerArchipelException;

	public Locale getCustomerLocale();

	public boolean checkIfCanLoginToAppServer(String username, String password, String appCode) throws Exception;

	public ArrayList<LDAPSettings> getLDAPSettings(SelectionCriteria sc) throws ServerArchipelException;

	public SysUserProfile getUserCredentialsForDomainLoginOrSSO(String domainUserName) throws ServerArchipelException;

	public boolean isLogoutWebMobileUser(UserSession logoutSession) throws ServerArchipelException;

	/**
	 * Fetches an image by its own ID, whereas getMyUniformAssistantImage below finds one from an
	 * entity ID and its class.
	 */
	public InternalImage getImage(long imageId) throws  ServerArchipelException;

	/**
	 * Returns an image related to given entityId and Class
	 * @param entityId
	 * @param entityClass
	 * @return image as {@link InternalImage}
	 * @throws ServerArchipelException
	 */
	public InternalImage getMyUniformAssistantImage(long entityId, Class entityClass) throws ServerArchipelException;

	/**
	 * Same Plant-keyed two-level shape as getSystemSettingsList(), without RemoteException in its
	 * throws clause.
	 */
	public Hashtable<Plant, Hashtable<String, SystemSettingMin>> getSystemSettingsListFromDB() throws ServerArchipelException;

	public String getFileName(String string);

	public boolean isFileLicenseMechanism() throws ServerArchipelException;

	public MUAWearerProfile getMUAWearerProfile(long wearerId) throws ServerArchipelException;

	public HashMap<String, String> getSettingsForCustomer(long companyID) throws ServerArchipelException;

	public ArrayList<SecurityCertificate> getCertificatesFromDB() throws ServerArchipelException;
	/**
	 * Two status flags with no throws clause, so they can be polled without exception handling.
	 */
	public boolean isSystemClockDrifting();
	public boolean isApplicationServerStarted();
}
