/*
 * Holds one system user's account as a persistent object: identity and password, group, language
 * and employee, login-tracking state (timestamps, lockout, incorrect-login count), and a set of
 * permission flags and integer authorization levels. Both constructors run fillDefaultValues after
 * the superclass constructor, so every new profile starts from the same defaults. After that the
 * class is plain get/set access, with no validation or derived values. The int constant groups are
 * consecutive levels counting up from 0.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Employee;

import java.sql.Timestamp;
import java.util.List;

public class SysUserProfile extends PersistentObject {
	
	public final static String  ABSADM_USER="ABSADM";
	public final static String  ACTIVE="active";
	public final static String  USERGROUP_ID="usergroup.USERGROUP_ID";
	public final static String  MAYCHANGEDELIVERYWO="MAYCHANGEDELIVERYWO";
	public final static String  MAYCHANGEDELIVERYSN="MAYCHANGEDELIVERYSN";
	public final static String  MAYCHANGESTOCKROOMFORWO="MAYCHANGESTOCKROOMFORWO";
	public final static String  MAYCHANGESTOCKROOMFORMO="MAYCHANGESTOCKROOMFORMO";
	public final static String  MAYCHANGEPRIORITYFORWO="MAYCHANGEPRIORITYFORWO";
	public final static String  WEIGHTOVERRIDE="WEIGHTOVERRIDE";
	public final static String  MAYUNDOSTOCKRECEPTION="MAYUNDOSTOCKRECEPTION";
	public final static String  DEBUGONSERVER="DEBUGONSERVER";
	public final static String  PRICERATIFICATION="PRICERATIFICATION";
	public final static String  DOMAINUSER="DomainUser";	
	public final static String  OVERRIDEPREQOTHERUSERS="OVERRIDEPREQOTHERUSERS";
	public final static String  UPDATEDBYSYSTEMUSER_ID="UPDATEDBYSYSTEMUSER_ID";
	public final static String  TIMESTAMP="TIMESTAMP";
	public final static String  ACHAUTHORISED="ACHAUTHORISED";

	
	public final static int ABSADM_GROUP_ID=-999;
	public final static String USERNAME_FOR_SERVER_SESSION="Server";
	
	public final static int WEIGHT_OVERRIDE_NOT_APPLICABLE=0;
	/**
	 * Each level is built as the previous one plus one, so the weight override levels are 0 and 1;
	 * inserting a level in such a chain shifts every later value.
	 */
	public final static int WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE=WEIGHT_OVERRIDE_NOT_APPLICABLE +1;
	
	public final static int OOSALLOWED_NOT_AUTHORIZED=0;
	public final static int OOSALLOWED_AUTHORIZED_TO_MARK_OOS=OOSALLOWED_NOT_AUTHORIZED +1;
	public final static int OOSALLOWED_AUTHORIZED_TO_UNMARK_OOS=OOSALLOWED_AUTHORIZED_TO_MARK_OOS +1;
	/**
	 * OOS levels run 0 to 3; BOTH is 3, which equals MARK (1) plus UNMARK (2), but it is derived
	 * by counting, not by combining the two.
	 */
	public final static int OOSALLOWED_AUTHORIZED_BOTH=OOSALLOWED_AUTHORIZED_TO_UNMARK_OOS +1;	
	
	public final static int PRICE_NO_RATIFICATION=0;
	public final static int PRICE_ENTER_ONLY=PRICE_NO_RATIFICATION +1;
	public final static int PRICE_RATIFY_ONLY=PRICE_ENTER_ONLY +1;
	/**
	 * Price levels follow the same chain: 0 no ratification, 1 enter only, 2 ratify only, 3 enter
	 * and ratify.
	 */
	public final static int PRICE_ENTER_AND_RATIFY=PRICE_RATIFY_ONLY +1;	
	
	public final static int OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED=0;	
	/**
	 * NOT_AUTHORIZED is 0 and AUTHORIZED is 1; fillDefaultValues writes the literal 0, which
	 * matches NOT_AUTHORIZED.
	 */
	public final static int OVERRIDEPREQOTHERUSERS_AUTHORIZED=OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED +1;
	
	private UserGroup userGroup;
	private Language language;
	private String name;
	private String fullName;
	private String password;
	private boolean active;
	private boolean sysadmin;
	private String remark;	
	private boolean singleTaskSysUser;
	private boolean contactManagerFullRights;
	
	private boolean creditCardAuthorised;
	private boolean achInfoAccessAllowed;
	private boolean showcontactlogin;
	
	/**
	 * Login-tracking group: fillDefaultValues sets all its timestamps, the last workstation and
	 * the last app server to null, the counters and loggedIn to 0, and lockedOut and
	 * changePasswordNexLogin to false.
	 */
	private Timestamp lastLoginTimeStamp;
	private Timestamp passwordChangeTimeStamp;
	private boolean lockedOut;		
	private Workstation lastLoginWorkStation;
	private ApplicationServer lastLoginAppServer;
	private Timestamp lastIncorrectLoginTimeStamp;
	private short incorrectLoginsSincePwChange;
	private long loggedIn;
	private short passwordExpires;
	private boolean changePasswordNexLogin;
	
	private Employee employee;
	
	/**
	 * The five WO/SN/MO flags here are not set by fillDefaultValues, so they start false only
	 * through Java's field defaults.
	 */
	private boolean mayChangeDeliveryWO;
	private boolean mayChangeDeliverySN;		
	private boolean mayChangeStockroomForWO;	
	private boolean mayChangeStockroomForMO;
	private boolean mayChangePriorityForWO;
	/**
	 * Holds a WEIGHT_OVERRIDE level, as the accessor javadoc links; it starts at
	 * WEIGHT_OVERRIDE_NOT_APPLICABLE (0).
	 */
	private int weightOverride;
	private boolean mayUndoStockReception;
	private boolean mayDebugAndMaintainServer;		
	/**
	 * Not set by fillDefaultValues, so it is null on a new profile until
	 * setGeneralAccessRightsList is called; callers must handle null.
	 */
	private List<UserAccessRightsList> generalAccessRightsList;		
	private boolean mayRunDBScripts;
	private int oosAllowed;
	private int ratificationAuthorization;
	private String domainUser;
	private int overridePreqOtherUsers;
	private long updatedBySystemUserID;
	private boolean manageLicenses;
	
	/**
	 * The initializer and fillDefaultValues both set false, so a profile is a server session only
	 * after setServerSession(true).
	 */
	private boolean serverSession=false;
	private SystemUserAppDefaults systemUserAppDefaults;

	public SysUserProfile(){
		// The no-arg form passes -1 as the id; PersistentObject decides what that id means.
		this(-1);
	}
	
	public SysUserProfile(long id) {
		super(id);
		// Runs after super(id), so these defaults overwrite field values set by plain initializers
		// such as serverSession; because fillDefaultValues is overridable, a subclass override
		// runs here before the subclass's own field initializers.
		fillDefaultValues();
	}
	
	public long getObjectID() {
		// Returns the same value as getID from PersistentObject, under a different name.
		return getID();
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getFullName() {
		return this.fullName;
	}
	
	public void setFullName(String fullname) {
		this.fullName = fullname;
	}

	public String getPassword() {
		return this.password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public Language getLanguage(){
		return this.language;
	}
	
	public void setLanguage(Language lang){
		this.language=lang;
	}
	
	public UserGroup getUserGroup(){
		return this.userGroup;
	}
	
	public void setUserGroup(UserGroup usergroup){
		this.userGroup=usergroup;
	}
	
	public boolean isActive() {
		return this.active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSysadmin() {
		return this.sysadmin;
	}
	
	public void setSysadmin(boolean sysadmin) {
		this.sysadmin = sysadmin;
	}
	
	public boolean isSingleTaskSysUser() {
		return singleTaskSysUser;
	}

	public void setSingleTaskSysUser(boolean singleTaskSysUser) {
		this.singleTaskSysUser = singleTaskSysUser;
	}
	
	public boolean isContactManagerFullRights() {
		return this.contactManagerFullRights;
	}
	
	public void setContactManagerFullRights(boolean active) {
		this.contactManagerFullRights = active;
	}
	
	public void setCreditCardAuthorised(boolean authorised) {
		this.creditCardAuthorised = authorised;
	}
	public boolean isCreditCardAuthorised() {
		return this.creditCardAuthorised;
	}

	public void setAchInfoAccessAllowed(boolean isACHAuthorised) {
		this.achInfoAccessAllowed = isACHAuthorised;
	}
	public boolean isAchInfoAccessAllowed() {
		return this.achInfoAccessAllowed;
	}	

	/**
	 * This pair and setShowcontactlogin/isShowcontactlogin read and write the same
	 * showcontactlogin field, so a change through either name shows through the other.
	 */
	public void setShowContactAtLogin(boolean showContact) {
		this.showcontactlogin = showContact;
	}

	public boolean isShowContactAtLogin() {
		return this.showcontactlogin;
	}
	
	public Timestamp getLastLoginTimeStamp(){
		return this.lastLoginTimeStamp;
	}
	public void setLastLoginTimeStamp(Timestamp lastLoginTimeStamp)	{
		this.lastLoginTimeStamp= lastLoginTimeStamp;
	}
	public boolean isChangePasswordNexLogin() {
		return this.changePasswordNexLogin;
	}
	public void setChangePasswordNexLogin(boolean changePasswordNexLogin){
		this.changePasswordNexLogin = changePasswordNexLogin;
	}
	public short getPasswordExpires() {
		return this.passwordExpires;
	}
	public void setPasswordExpires(short passwordExpires){
		this.passwordExpires = passwordExpires;
	}
	public long getLoggedIn() {
		return this.loggedIn;
	}
	public void setLoggedIn(long loggedIn){
		this.loggedIn = loggedIn;
	}
	public short getIncorrectLoginsSincePwChange() {
		return this.incorrectLoginsSincePwChange;
	}
	public void setIncorrectLoginsSincePwChange(short incorrectLoginsSincePwChange){
		this.incorrectLoginsSincePwChange = incorrectLoginsSincePwChange;
	}
	public Timestamp getLastIncorrectLoginTimeStamp(){
		return this.lastIncorrectLoginTimeStamp;
	}
	public void setLastIncorrectLoginTimeStamp(Timestamp lastIncorrectLoginTimeStamp)	{
		this.lastIncorrectLoginTimeStamp= lastIncorrectLoginTimeStamp;
	}
	public ApplicationServer getLastLoginAppServer(){
		return this.lastLoginAppServer;
	}
	public void setLastLoginAppServer(ApplicationServer lastLoginAppServer){
		this.lastLoginAppServer=lastLoginAppServer;
	}
	public Workstation getLastLoginWorkStation(){
		return this.lastLoginWorkStation;
	}	
	public void setLastLoginWorkStation(Workstation lastLoginWorkStation){
		this.lastLoginWorkStation=lastLoginWorkStation;
	}
	public boolean isLockedOut() {
		return this.lockedOut;
	}
	public void setLockedOut(boolean lockedOut){
		this.lockedOut = lockedOut;
	}
	public Timestamp getPasswordChangeTimeStamp(){
		return this.passwordChangeTimeStamp;
	}
	public void setPasswordChangeTimeStamp(Timestamp passwordChangeTimeStamp)	{
		this.passwordChangeTimeStamp= passwordChangeTimeStamp;
	}

	/**
	 * 
	 * @return the showcontactlogin
	 */
	public boolean isShowcontactlogin() {
		return showcontactlogin;
	}

	/**
	 * 
	 * @param showcontactlogin the showcontactlogin to set
	 */
	public void setShowcontactlogin(boolean showcontactlogin) {
		this.showcontactlogin = showcontactlogin;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	/**
	 * Resets most fields, but mayChangeDeliveryWO/SN, mayChangeStockroomForWO/MO,
	 * mayChangePriorityForWO, mayUndoStockReception, generalAccessRightsList, oosAllowed,
	 * ratificationAuthorization, domainUser and manageLicenses are not touched. They hold Java
	 * defaults (false, 0, null) after construction, but a later call keeps whatever values they
	 * have by then.
	 */
	@Override
	public void fillDefaultValues() {
		// New Language, UserGroup and Employee objects mean getLanguage, getUserGroup and
		// getEmployee return non-null on a new profile unless a caller later sets null.
		this.language= new Language();
		this.userGroup= new UserGroup();
		// Name, full name, password and remark start as empty strings rather than null; domainUser
		// is not set here and stays null.
		this.name = "";
		this.fullName = "";
		this.password="";
		// Defaults set to true here: active, singleTaskSysUser, contactManagerFullRights,
		// showcontactlogin and mayRunDBScripts; the other booleans set here start false.
		this.active=true;
		this.sysadmin = false;
		this.remark = "";
		this.singleTaskSysUser=true;
		this.contactManagerFullRights=true;		
		this.creditCardAuthorised=false;
		this.showcontactlogin=true;
		this.lastLoginTimeStamp=null;
		this.achInfoAccessAllowed = false;
		this.passwordChangeTimeStamp=null;
		this.lockedOut = false;
		this.lastLoginWorkStation = null;
		this.lastLoginAppServer = null;
		this.lastIncorrectLoginTimeStamp = null;
		this.incorrectLoginsSincePwChange = 0;
		this.loggedIn = 0;
		this.passwordExpires = 0;
		this.changePasswordNexLogin = false;	
		this.employee = new Employee();
		this.serverSession=false;
		this.weightOverride = WEIGHT_OVERRIDE_NOT_APPLICABLE;
		this.mayDebugAndMaintainServer = false;
		this.mayRunDBScripts=true;
		// Literal 0 equals OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED.
		this.overridePreqOtherUsers=0;
		this.updatedBySystemUserID=0L;
		// No app defaults on a new profile; getSystemUserAppDefaults returns null until
		// setSystemUserAppDefaults is called.
		this.systemUserAppDefaults=null;
	}

	/**
	 * Sets if the user is only for a server session.
	 * A server session is not a session for a user defined on gui.
	 * @param serverSession
	 */
	public void setServerSession(boolean serverSession) {
		this.serverSession=serverSession;
	}

	/**
	 * To indicate the use of this user during a server session. 
	 * A server session is not a session for a user defined on gui.
	 * @return true if this user is used during a server session.
	 * @see #setServerSession(boolean)
	 */
	public boolean isServerSession() {
		return serverSession;
	}
	
	public boolean isMayChangeDeliveryWO() {
		return mayChangeDeliveryWO;
	}

	public void setMayChangeDeliveryWO(boolean mayChangeDeliveryWO) {
		this.mayChangeDeliveryWO = mayChangeDeliveryWO;
	}

	public boolean isMayChangeDeliverySN() {
		return mayChangeDeliverySN;
	}

	public void setMayChangeDeliverySN(boolean mayChangeDeliverySN) {
		this.mayChangeDeliverySN = mayChangeDeliverySN;
	}

	public boolean isMayChangeStockroomForWO() {
		return mayChangeStockroomForWO;
	}

	public void setMayChangeStockroomForWO(boolean mayChangeStockroomForWO) {
		this.mayChangeStockroomForWO = mayChangeStockroomForWO;
	}

	public boolean isMayChangeStockroomForMO() {
		return mayChangeStockroomForMO;
	}

	public void setMayChangeStockroomForMO(boolean mayChangeStockroomForMO) {
		this.mayChangeStockroomForMO = mayChangeStockroomForMO;
	}
	
	public void setMayChangePriorityForWO(boolean mayChangePriorityForWO){
		this.mayChangePriorityForWO = mayChangePriorityForWO;
	}
	
	public boolean isMayChangePriorityForWO() {
		return mayChangePriorityForWO;
	}
	
	/**
	 * @param weightOverride
	 * @see #WEIGHT_OVERRIDE_NOT_APPLICABLE
	 * @see #WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE
	 */
	public void setWeightOverride(int weightOverride) {
		// Stores any int as given without checking it against the two levels; for example, 5 is
		// kept as 5.
		this.weightOverride = weightOverride;
	}
	
	/**
	 * @return weightOverride
	 * @see #WEIGHT_OVERRIDE_NOT_APPLICABLE
	 * @see #WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE
	 */
	public int getWeightOverride() {
		return weightOverride;
	}
	

	public void setMayUndoStockReception(boolean mayUndoStockReception) {
		this.mayUndoStockReception = mayUndoStockReception;
	}

	public boolean isMayUndoStockReception() {
		return mayUndoStockReception;
	}

	public void setMayDebugAndMaintainServer(boolean mayDebugAndMaintainServer) {
		this.mayDebugAndMaintainServer = mayDebugAndMaintainServer;
	}

	public boolean isMayDebugAndMaintainServer() {
		return mayDebugAndMaintainServer;
	}

	public void setGeneralAccessRightsList(List<UserAccessRightsList> generalAccessRightsList) {
		// Keeps the caller's list reference, not a copy, so later changes to that list show
		// through getGeneralAccessRightsList.
		this.generalAccessRightsList = generalAccessRightsList;
	}

	public List<UserAccessRightsList> getGeneralAccessRightsList() {
		return generalAccessRightsList;
	}
	
	public void setMayRunDBScripts(boolean mayRunDBScripts) {
		this.mayRunDBScripts = mayRunDBScripts;
	}

	public boolean isMayRunDBScripts() {
		return mayRunDBScripts;
	}
	
	public void setOosAllowed(int oosAllowed){
		// Stores the value as given; the code does not limit it to the OOSALLOWED levels 0 to 3.
		this.oosAllowed=oosAllowed;
	}
	

	public int getOosAllowed(){
		return this.oosAllowed;
	}
	
	public int getRatificationAuthorization() {
		return ratificationAuthorization;
	}

	public void setRatificationAuthorization(int ratificationAuthorization) {
		// Any int is stored unchanged; nothing here ties it to the PRICE_ level constants.
		this.ratificationAuthorization = ratificationAuthorization;
	}

	public String getDomainUser() {
		return domainUser;
	}

	public void setDomainUser(String domainUser) {
		this.domainUser = domainUser;
	}

	public int getOverridePreqOtherUsers() {
		return overridePreqOtherUsers;
	}

	public void setOverridePreqOtherUsers(int overridePreqOtherUsers) {
		this.overridePreqOtherUsers = overridePreqOtherUsers;
	}

	public long getUpdatedBySystemUserID() {
		return updatedBySystemUserID;
	}

	public void setUpdatedBySystemUserID(long updatedBySystemUserID) {
		this.updatedBySystemUserID = updatedBySystemUserID;
	}

	public boolean isManageLicenses() {
		return manageLicenses;
	}

	public void setManageLicenses(boolean manageLicenses) {
		this.manageLicenses = manageLicenses;
	}

	/**
	 * @return the systemUserAppDefaults
	 */
	public SystemUserAppDefaults getSystemUserAppDefaults() {
		return systemUserAppDefaults;
	}

	/**
	 * @param systemUserAppDefaults the systemUserAppDefaults to set
	 */
	public void setSystemUserAppDefaults(SystemUserAppDefaults systemUserAppDefaults) {
		this.systemUserAppDefaults = systemUserAppDefaults;
	}
	
}
