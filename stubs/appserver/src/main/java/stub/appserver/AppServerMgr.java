// Part of the stand-in for the ABSSolute application server: the IAppServerMgr methods that clients call.
package stub.appserver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import obvatia.api.ManifestApiDummy;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.UserSession;
import obvatia.dto.DTOCode;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.ServerArchipelException;

/** Handler for {@link obvatia.proxy.IAppServerMgr}: logins, sessions and the server-wide settings. */
public class AppServerMgr {

  static final String INVALID_LOGIN = "Invalid user name or password.";

  private final Data data;
  private final Sessions sessions;

  public AppServerMgr(Data data, Sessions sessions) {
    this.data = data;
    this.sessions = sessions;
  }

  /**
   * The clients put the station number in clientIdentifier (4th) and other values in stationNumber (7th):
   * the station is stationNumber when that is a seeded workstation, else clientIdentifier.
   */
  public UserSession login(String userName, String password, boolean forceLoginIfNecessary, String clientIdentifier,
      String clientVersion, int languageId, String stationNumber, boolean passwordAlreadyChanged,
      boolean ignoreWorkstation) throws ServerArchipelException {
    String station = data.workstation(stationNumber) != null ? stationNumber : clientIdentifier;
    return open(userName, password, station, !ignoreWorkstation);
  }

  /**
   * A handheld's login: a wrong user or password is refused with InvalidSysUserException. A device without a user gets
   * a session of its own, and the plant is not checked here: the login of the handheld's application answers those.
   */
  public UserSession loginMobileUser(DTOMobileDeviceInfo info) throws Exception {
    if (info.getMobileUser() == null || info.getMobileUser().isEmpty()) {
      return sessions.login(new SysUserProfile(-1), null);
    }
    Data.SysUserRec user = data.sysUser(info.getMobileUser());
    if (user == null || !user.passwordMatches(info.getPassword())) {
      throw new InvalidSysUserException(INVALID_LOGIN);
    }
    return open(info.getMobileUser(), info.getPassword(), null, false); // the DTO has no workstation getter yet
  }

  public UserSession loginWebMobileUser(String userName, String password, String workstation)
      throws ServerArchipelException {
    return open(userName, password, workstation, true);
  }

  public boolean checkIfCanLoginToAppServer(String userName, String password, String workstation) {
    Data.SysUserRec user = data.sysUser(userName);
    return user != null && user.passwordMatches(password);
  }

  public boolean isLogoutWebMobileUser(UserSession session) {
    return session == null || sessions.get(session.getSessionUUID()) == null;
  }

  /** Clients pass the session UUID here; a user name ends all that user's sessions. */
  public void logout(String sessionUUIDOrUserName) {
    sessions.logout(sessionUUIDOrUserName);
  }

  private UserSession open(String userName, String password, String station, boolean stationNeeded)
      throws ServerArchipelException {
    Data.SysUserRec user = data.sysUser(userName);
    if (user == null || !user.passwordMatches(password)) {
      throw new ServerArchipelException(INVALID_LOGIN);
    }
    Data.WorkstationRec ws = data.workstation(station);
    if (ws == null && stationNeeded) {
      throw new ServerArchipelException("Workstation " + station + " is not defined.");
    }
    UserSession session = sessions.login(BusinessObjects.sysUserProfile(data, user), ws == null ? null : ws.number);
    Data.BusinessUnitRec bu = ws == null ? null : data.businessUnit(ws.businessUnit);
    if (bu != null) {
      session.setBusinessUnit(BusinessObjects.businessUnit(data, bu));
    }
    return session;
  }

  /** The profile of the user when the password is right; else the server's error. */
  public SysUserProfile checkUserPassCombination(String userName, String password) throws ServerArchipelException {
    Data.SysUserRec user = data.sysUser(userName);
    if (user == null || !user.passwordMatches(password)) {
      throw new ServerArchipelException(INVALID_LOGIN);
    }
    return BusinessObjects.sysUserProfile(data, user);
  }

  /** The business units a user can choose at login, by code. */
  public ArrayList<DTOBusinessUnit> getAllBusinessUnitsForLogin() {
    ArrayList<DTOBusinessUnit> list = new ArrayList<>();
    synchronized (data) {
      for (Data.BusinessUnitRec b : data.businessUnits) {
        DTOBusinessUnit dto = new DTOBusinessUnit(b.id);
        dto.setCode(b.code);
        dto.setDescription(b.name);
        Data.PlantRec p = data.plant(b.plant);
        dto.setPlantID(p == null ? -1 : p.id);
        list.add(dto);
      }
    }
    list.sort(Comparator.comparing(DTOBusinessUnit::getCode, String.CASE_INSENSITIVE_ORDER));
    return list;
  }

  /** The workstations a user can log in at: ID and number, by number. */
  public ArrayList<DTOCode> getAllWorkstationsForLogin() {
    ArrayList<DTOCode> list = new ArrayList<>();
    synchronized (data) {
      data.workstations.forEach(w -> list.add(new DTOCode(w.id, w.number)));
    }
    list.sort(Comparator.comparing(DTOCode::getCode, String.CASE_INSENSITIVE_ORDER));
    return list;
  }

  /** Adds a workstation (number in its code, plant optional) and gives its new ID; a number is used only once. */
  public long addWorkstationForLogin(Workstation newStation) throws ServerArchipelException {
    String number = newStation.getCode() == null ? "" : newStation.getCode().trim();
    if (number.isEmpty()) {
      throw new ServerArchipelException("A workstation needs a number.");
    }
    synchronized (data) {
      if (data.workstation(number) != null) {
        throw new ServerArchipelException("Workstation " + number + " already exists.");
      }
      Data.WorkstationRec ws = new Data.WorkstationRec();
      ws.id = data.workstations.stream().mapToLong(w -> w.id).max().orElse(0) + 1;
      ws.number = number;
      Plant plant = newStation.getPlant();
      data.plants.stream().filter(p -> plant != null && p.id == plant.getID()).findFirst()
          .ifPresent(p -> ws.plant = p.code);
      data.reportServerClusters.stream().filter(c -> c.defaultCluster).findFirst()
          .ifPresent(c -> ws.reportServerCluster = c.id);
      data.workstations.add(ws);
      return ws.id;
    }
  }

  public Workstation getWorkstationByNumber(String number) throws ServerArchipelException {
    Data.WorkstationRec ws = data.workstation(number);
    if (ws == null) {
      throw new ServerArchipelException("Workstation " + number + " is not defined.");
    }
    return BusinessObjects.workstation(data, ws);
  }

  /** Licence check: the stand-in grants no licensed module, so each plant has an empty module list. */
  public Map<String, Map<String, String>> retrieveModuleLists() {
    Map<String, Map<String, String>> modules = new HashMap<>();
    synchronized (data) {
      data.plants.forEach(p -> modules.put(p.code, new HashMap<>()));
    }
    return modules;
  }

  /** SNMP is a licensed module, which the stand-in does not grant. */
  public boolean isSnmpAgentEnabled() {
    return false;
  }

  /** A call that arrives is served by a running server. */
  public boolean isApplicationServerStarted() {
    return true;
  }

  public Timestamp getServerShutDownTime() {
    return null;
  }

  /** 0: the self test finds nothing wrong (the clients read -1 and 2 as errors). */
  public int getServerSelfTestStatus() {
    return 0;
  }

  /**
   * The version of the ABSSolute library the stand-in runs with (the Implementation-Version of its manifest), so that
   * it matches the clients built from the same tree; the seed's when the library has no manifest.
   */
  public String getServerVersion() {
    String built = ManifestApiDummy.class.getPackage().getImplementationVersion();
    return built != null ? built : data.settings.serverVersion;
  }

  public String getServerVersion(boolean showWithDate, boolean showPatchVersion, boolean showResourcesVersion) {
    return getServerVersion();
  }

  public String getCompanyShortName() {
    return data.settings.companyShortName;
  }

  public int getReferenceYear() {
    return data.settings.referenceYear;
  }

  public int getReferenceWeek() {
    return data.settings.referenceWeek;
  }

  public Locale getCustomerLocale() {
    String[] parts = data.settings.customerLocale.split("_");
    return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
  }

  /** The user name of each system user, by ID. */
  public Hashtable<Long, String> getAllSysUsersInfo() {
    Hashtable<Long, String> users = new Hashtable<>();
    synchronized (data) {
      data.systemUsers.forEach(u -> users.put(u.id, u.username));
    }
    return users;
  }

  public Hashtable<Plant, Hashtable<String, SystemSettingMin>> getSystemSettingsListFromDB() {
    return BusinessObjects.systemSettings(data);
  }
}
