// Part of the stand-in for the ABSSolute application server: the in-memory data, seeded from seed.json.
package stub.appserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obvatia.util.ABSCripto;

/**
 * All data of the stand-in, read from one plain JSON file (see seed.json beside the pom). Each top-level field
 * is one section of that file (customers, wearers, routes...).
 * Lists are read and changed under the Data's own lock ({@code synchronized (data)}).
 */
public class Data {

  /** Where the seed is shipped in the jar. */
  public static final String SEED_RESOURCE = "/stub/appserver/seed.json";

  public Settings settings = new Settings();
  public List<PlantRec> plants = new ArrayList<>();
  public List<BusinessUnitRec> businessUnits = new ArrayList<>();
  public List<WorkstationRec> workstations = new ArrayList<>();
  public List<SysUserRec> systemUsers = new ArrayList<>();
  public List<WebUserRec> webUsers = new ArrayList<>();
  public List<ClusterRec> reportServerClusters = new ArrayList<>();
  /** week days, drivers, delivery routes, their route controls and direct invoices of the performance tester */
  public List<Invoicing.WeekDayRec> weekDays = new ArrayList<>();
  public List<Invoicing.DriverRec> drivers = new ArrayList<>();
  public List<Invoicing.DeliveryRouteRec> deliveryRoutes = new ArrayList<>();
  public List<Invoicing.RouteDrivingRec> routeDrivings = new ArrayList<>();
  public List<Invoicing.DirectInvoiceRec> directInvoices = new ArrayList<>();
  /** label printers, label layouts and the label print queue */
  public List<LabelPrinting.LabelPrinterRec> labelPrinters = new ArrayList<>();
  public List<LabelPrinting.LabelLayoutRec> labelLayouts = new ArrayList<>();
  public List<LabelPrinting.PrintQueueRec> printQueue = new ArrayList<>();
  /** routes, trucks, packing notes and containers of the truck-load assistant and the Inwatec interface */
  public List<Logistics.RouteRec> routes = new ArrayList<>();
  public List<Logistics.StopRec> stops = new ArrayList<>();
  public List<Logistics.RouteControlRec> routeControls = new ArrayList<>();
  public List<Logistics.TruckRec> trucks = new ArrayList<>();
  public List<Logistics.PackingDepartmentRec> packingDepartments = new ArrayList<>();
  public List<Logistics.PackingNoteRec> packingNotes = new ArrayList<>();
  public List<Logistics.ContainerRec> containers = new ArrayList<>();
  /** delivery days, route controls, bulk-packing lines, mats and customer logo mats of the bulk packing assistant */
  public BulkPacking.Seed bulkPacking = new BulkPacking.Seed();
  /** sales areas, languages, menus, saved preferences and grid states of WebClientX */
  public List<WebX.SalesAreaRec> salesAreas = new ArrayList<>();
  public List<WebX.LanguageRec> languages = new ArrayList<>();
  public List<WebX.MenuRec> webXMenus = new ArrayList<>();
  public Map<String, String> userPreferenceDefaults = new LinkedHashMap<>();
  public List<WebX.UserPreferenceRec> userPreferences = new ArrayList<>();
  public List<WebX.GridSettingRec> gridSettings = new ArrayList<>();
  /** route check-in of WebClientX: its routes, stops, transactions, soil counts, cash-in data and contacts */
  public RouteCheckIn routeCheckIn = new RouteCheckIn();
  /** customers, clients, items, flags and client delivery notes of the residential delivery (PWB) */
  public Residential residential = new Residential();
  /** customers, AR transactions, statements, web menu and the rest of the customer web portal */
  public WebPortal webPortal = new WebPortal();
  /** budgets, occupation levels, patient days and the rest of the web portal's cost information */
  public CostInformation costInformation = new CostInformation();
  /** the web portal's billing: invoices, cash applications and the card payments through eBiz */
  public PortalBilling portalBilling = new PortalBilling();
  /** the web portal's linen orders: order options, products, product lists, standard deliveries, count schedules */
  public LinenOrders linenOrders = new LinenOrders();
  /** My Uniform Assistant: its settings and customers; the wearers with their garments, repairs and lost items */
  public MyUniformAssistantMgr.Settings mua = new MyUniformAssistantMgr.Settings();
  public List<MyUniformAssistantMgr.WearerRec> wearers = new ArrayList<>();
  public List<MyUniformAssistantMgr.UniqueItemRec> garments = new ArrayList<>();
  public List<MyUniformAssistantMgr.RepairRec> repairs = new ArrayList<>();
  public List<MyUniformAssistantMgr.LostItemRec> lostItems = new ArrayList<>();
  /** the web portal's wearer and garment pages: employments, lockers, inventories, products, work orders... */
  public WearerPortal wearerPortal = new WearerPortal();

  public static class Settings {
    public String companyShortName;
    public String serverVersion;
    public int referenceYear;
    public int referenceWeek;
    /** e.g. en_US */
    public String customerLocale;
    public List<SettingRec> systemSettings = new ArrayList<>();
  }

  /** A system setting; without a plant it holds for every plant that does not set it itself. */
  public static class SettingRec {
    public String plant;
    public String name;
    /** B(oolean, Y/N), C(har), D(ate, yyyy-mm-dd hh:mm:ss), F(loat), I(nt), L(ong), S(tring) */
    public char type = 'S';
    public String value;
    public boolean usedAsDefault;
  }

  public static class PlantRec {
    public long id;
    public String code;
    public String name;
    /** code of the plant's language (see languages), e.g. en_US */
    public String language;
  }

  public static class BusinessUnitRec {
    public long id;
    public String code;
    public String name;
    public String plant;
  }

  public static class WorkstationRec {
    public long id;
    public String number;
    public String plant;
    public String businessUnit;
    /** id of a report server cluster, 0 for none */
    public long reportServerCluster;
  }

  public static class SysUserRec {
    public long id;
    public String username;
    /** plain; clients send it through ABSCripto.encryptPassword, and so it is compared */
    public String password;
    public String fullName;
    public String language;

    public boolean passwordMatches(String given) {
      return given != null && given.equals(ABSCripto.encryptPassword(password));
    }
  }

  public static class WebUserRec {
    public long id;
    public String username;
    /** plain, as seeded; the web portal's login converts it to {@link #passwordHash} (see {@link WebPortalMgr}) */
    public String password;
    public String fullName;
    public String email;
    public String language;
    /** the web portal's users: their plant, flags, customers (numbers), menu groups and department rights */
    public String plant;
    public boolean active = true;
    public boolean changePasswordNextLogin;
    public int allowChangePassword = 1;
    public int allowChangeEmail = 1;
    public boolean readOnly;
    public boolean laundryRepresent;
    public String welcomeMessage;
    public int webReportPreviewer;
    /** 1: the user may move residential clients to his other customers */
    public int allowMoveClient;
    public List<Long> customers = new ArrayList<>();
    public List<Long> menuGroups = new ArrayList<>();
    /** ids of the departments the user may see, per customer number; a customer not named here: all departments */
    public Map<Long, List<Long>> departments = new LinkedHashMap<>();
    /** kept while the stand-in runs: the converted password, failed logins, lock, reset token, last log on/off */
    public String passwordHash;
    public int failedLogins;
    public long lockedUntil;
    public String resetToken;
    public long resetTokenExpires;
    public long lastLogin;
    public long lastLogoff;
  }

  public static class ClusterRec {
    public long id;
    public String description;
    public boolean defaultCluster;
    public boolean active = true;
    public List<ReportServerRec> servers = new ArrayList<>();
  }

  public static class ReportServerRec {
    public long id;
    public String description;
    public String host = "localhost";
    public int httpPort;
    public int rmiPort;
    public boolean active = true;
  }

  /** Reads the given seed file, or the seed shipped in the jar when it is null. */
  public static Data load(Path seed) throws IOException {
    ObjectMapper mapper = new ObjectMapper();
    if (seed != null) {
      return mapper.readValue(Files.readAllBytes(seed), Data.class);
    }
    try (InputStream in = Data.class.getResourceAsStream(SEED_RESOURCE)) {
      if (in == null) {
        throw new IOException("No seed file given and none at " + SEED_RESOURCE + " on the class path");
      }
      return mapper.readValue(in, Data.class);
    }
  }

  public synchronized PlantRec plant(String code) {
    return plants.stream().filter(p -> p.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  public synchronized BusinessUnitRec businessUnit(String code) {
    return businessUnits.stream().filter(b -> b.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  public synchronized WorkstationRec workstation(String number) {
    return number == null ? null
        : workstations.stream().filter(w -> w.number.equalsIgnoreCase(number)).findFirst().orElse(null);
  }

  public synchronized WebUserRec webUser(String username) {
    return username == null ? null
        : webUsers.stream().filter(u -> u.username.equalsIgnoreCase(username.trim())).findFirst().orElse(null);
  }

  public synchronized SysUserRec sysUser(String username) {
    return username == null ? null
        : systemUsers.stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst().orElse(null);
  }

  public synchronized ClusterRec cluster(long id) {
    return reportServerClusters.stream().filter(c -> c.id == id).findFirst().orElse(null);
  }

  /** The report server the stand-in serves itself: the first seeded one. */
  public synchronized ReportServerRec firstReportServer() {
    return reportServerClusters.stream().flatMap(c -> c.servers.stream()).findFirst().orElse(null);
  }
}
