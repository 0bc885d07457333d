// Part of the stand-in for the ABSSolute application server: the other managers' calls of the portal's residential clients.
package stub.appserver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import stub.appserver.Residential.ClientRec;
import stub.appserver.Residential.DescRec;
import stub.appserver.Residential.StayRec;
import stub.appserver.Residential.UniqueIdConfigRec;

/**
 * The handlers of the calls that the web portal's residential client pages make on other managers than
 * {@link PWBWebMgr}: the unique ID configurations and who changed a client last (configuration manager), the statuses
 * of residential items (delivery manager), the departments and business units of residential customers (customer
 * manager), the stays and flags of residential items (garment manager), the products, finishing methods, colors,
 * washing processes and sizes of the labels (product manager) and the residential products (web portal manager). All
 * answer from the section "residential" of seed.json and the portal customers of the section "webPortal".
 */
public final class ResidentialWebMgrs {

  private ResidentialWebMgrs() {
  }

  /** Handler for {@link obvatia.bl.applicationaccess.IConfigurationMgr}. */
  public static class Configuration {

    private final Data data;

    public Configuration(Data data) {
      this.data = data;
    }

    /** Who changed a client (table CLIENT) last, and when. */
    public POUpdateInfo getPOUpdateInfo(String tableName, long id) throws ServerArchipelException {
      if (!"CLIENT".equalsIgnoreCase(tableName)) {
        throw new ServerArchipelException("The stand-in keeps no update information of table " + tableName + ".");
      }
      return updateInfo(id);
    }

    /** Who changed the billing information of a client (table CLIENTBILLINGINFO by CLIENT_ID) last, and when. */
    public POUpdateInfo getPOUpdateInfo(String tableName, String idColumn, long id) throws ServerArchipelException {
      if (!"CLIENTBILLINGINFO".equalsIgnoreCase(tableName) || !"CLIENT_ID".equalsIgnoreCase(idColumn)) {
        throw new ServerArchipelException("The stand-in keeps no update information of " + tableName + "."
            + idColumn + ".");
      }
      return updateInfo(id);
    }

    private POUpdateInfo updateInfo(long clientID) throws ServerArchipelException {
      synchronized (data) {
        ClientRec client = data.residential.clients.stream().filter(c -> c.id == clientID).findFirst()
            .orElseThrow(() -> new ServerArchipelException("Client " + clientID + " does not exist."));
        POUpdateInfo info = new POUpdateInfo(client.id);
        BusinessObjects.set(info, "systemUserID", client.changedBy);
        BusinessObjects.set(info, "timestamp", client.changed == null ? null
            : Timestamp.valueOf(PWBWebMgr.dateTime(client.changed)));
        return info;
      }
    }

    /**
     * The unique ID configurations of the conditions packageType, businessUnit (its ID), bu_plantID (the plant of
     * the business unit), customerActivitiesBUs (a list of business units), primaryID and generateIDCodes.
     */
    public ArrayList<UniqueIdConfiguration> getAllUniqueIdConfigurations(SelectionCriteria sc)
        throws ServerArchipelException {
      synchronized (data) {
        ArrayList<UniqueIdConfiguration> list = new ArrayList<>();
        for (UniqueIdConfigRec rec : data.residential.uniqueIdConfigurations) {
          Data.BusinessUnitRec bu = data.businessUnit(rec.businessUnit);
          if (bu != null && matches(rec, bu, sc)) {
            UniqueIdConfiguration configuration = new UniqueIdConfiguration(rec.id);
            BusinessObjects.set(configuration, "length", rec.length);
            BusinessObjects.set(configuration, "format", rec.format);
            BusinessObjects.set(configuration, "primaryID", rec.primaryID);
            BusinessObjects.set(configuration, "packageType", rec.packageType);
            BusinessObjects.set(configuration, "businessUnit", GenericMgr.businessUnit(data, bu));
            list.add(configuration);
          }
        }
        return list;
      }
    }

    private boolean matches(UniqueIdConfigRec rec, Data.BusinessUnitRec bu, SelectionCriteria sc)
        throws ServerArchipelException {
      if (sc == null) {
        return true;
      }
      for (SelectionCriteria.Condition c : sc.getConditions()) {
        Object value = c.getValue();
        boolean ok;
        switch (c.getName()) {
          case "packageType": ok = rec.packageType == PWBWebMgr.toLong(value); break;
          case "businessUnit": ok = bu.id == PWBWebMgr.toLong(value instanceof BusinessUnit ? ((BusinessUnit) value).getID() : value); break;
          case "bu_plantID": ok = data.plant(bu.plant) != null && data.plant(bu.plant).id == PWBWebMgr.toLong(value); break;
          case "primaryID": ok = rec.primaryID == Boolean.parseBoolean(String.valueOf(value)); break;
          case "generateIDCodes": ok = rec.generateIDCodes == Boolean.parseBoolean(String.valueOf(value)); break;
          case "customerActivitiesBUs":
            ok = value instanceof Collection && ((Collection<?>) value).stream()
                .anyMatch(b -> b instanceof PersistentObject && ((PersistentObject) b).getID() == bu.id);
            break;
          default: throw new ServerArchipelException("Unknown condition " + c.getName() + " of unique ID configurations.");
        }
        if (!ok) {
          return false;
        }
      }
      return true;
    }
  }

  /** Handler for {@link obvatia.bl.delivery.IDeliveryMgr}: the statuses of residential items (type UR). */
  public static class Delivery implements RemoteBridge.Declining {

    private final Data data;

    public Delivery(Data data) {
      this.data = data;
    }

    public Status getStatus(String type, String code) throws ServerArchipelException {
      synchronized (data) {
        if (data.residential.statuses.stream().noneMatch(s -> s.type.equalsIgnoreCase(String.valueOf(type)))) {
          throw new UnsupportedOperationException("No statuses of type " + type + " here.");
        }
        Residential.StatusRec rec = data.residential.statuses.stream()
            .filter(s -> s.type.equalsIgnoreCase(type) && s.code.equals(code)).findFirst()
            .orElseThrow(() -> new ServerArchipelException("Status " + type + " " + code + " does not exist."));
        Status status = new Status(rec.id, rec.description, rec.code);
        status.setStatusType(rec.type);
        return status;
      }
    }
  }

  /** Handler for {@link obvatia.bl.customer.ICustomerMgr}: the departments and business units of care homes. */
  public static class Customers {

    private final Data data;

    public Customers(Data data) {
      this.data = data;
    }

    /** The departments of the customer that have active rooms (activeOnly) or rooms at all. */
    public List<Department> getDepartmentsWithActiveRooms(long customerID, boolean activeOnly)
        throws ServerArchipelException {
      synchronized (data) {
        WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerID);
        return c.departments.stream()
            .filter(d -> data.residential.rooms.stream().anyMatch(r -> r.department == d.id && (r.active || !activeOnly)))
            .map(d -> department(c, d)).collect(Collectors.toCollection(ArrayList::new));
      }
    }

    /**
     * The departments of the customer for the residential pages: those of the web user's department rights, all for
     * web user -1.
     */
    public ArrayList<Department> getAllDepartmentsForPwbWeb(long customerID, long webUserID)
        throws ServerArchipelException {
      synchronized (data) {
        WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerID);
        Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserID).findFirst().orElse(null);
        List<Long> allowed = user == null ? null : user.departments.get(c.number);
        return c.departments.stream().filter(d -> d.active && (allowed == null || allowed.isEmpty() || allowed.contains(d.id)))
            .map(d -> department(c, d)).collect(Collectors.toCollection(ArrayList::new));
      }
    }

    /** The business unit of the customer that processes its labels: its default one when it is of the plant. */
    public BusinessUnit getProcessingBUFOrWebLabelPrinter(long plantID, long customerID) throws ServerArchipelException {
      synchronized (data) {
        WebPortal.CustomerRec c = WebPortalMgr.customerRec(data, customerID);
        Data.BusinessUnitRec bu = data.businessUnit(c.businessUnit);
        Data.PlantRec plant = bu == null ? null : data.plant(bu.plant);
        if (bu == null || plant == null || plant.id != plantID) {
          bu = data.businessUnits.stream().filter(b -> data.plant(b.plant) != null && data.plant(b.plant).id == plantID)
              .findFirst().orElse(null);
        }
        return bu == null ? null : GenericMgr.businessUnit(data, bu);
      }
    }

    /** The business units the residential customer's activities are processed in: its default one. */
    public ArrayList<BusinessUnit> getCustomerActivitiesBUsForResidential(long customerID)
        throws ServerArchipelException {
      synchronized (data) {
        PWBWebMgr.residentialCustomer(data, customerID);
        Data.BusinessUnitRec bu = data.businessUnit(WebPortalMgr.customerRec(data, customerID).businessUnit);
        ArrayList<BusinessUnit> list = new ArrayList<>();
        if (bu != null) {
          list.add(GenericMgr.businessUnit(data, bu));
        }
        return list;
      }
    }

    private static Department department(WebPortal.CustomerRec c, WebPortal.DepartmentRec d) {
      Department department = new Department(d.id);
      department.setNumber(d.number);
      department.setDescription(d.description);
      department.setActive(d.active);
      department.setCustomer(new Customer(c.id));
      return department;
    }
  }

  /**
   * Handler for {@link obvatia.bl.garment.IGarmentMgr}: the stays (type 5) and the flags (type 4) of residential
   * items. Declining: other stays, flags and classes are served by the other handlers of the interface.
   */
  public static class Garments implements RemoteBridge.Declining {

    private static final int FLAG_TYPE_RESIDENTIAL = 4;

    private final Data data;

    public Garments(Data data) {
      this.data = data;
    }

    /** The flags of residential items (flag type 4), described in the language. */
    public ArrayList<Flag> getAllFlagsForWeb(int flagType, long languageID, boolean flag) {
      if (flagType != FLAG_TYPE_RESIDENTIAL) {
        throw new UnsupportedOperationException("Flags of type " + flagType + " are not residential.");
      }
      synchronized (data) {
        Language language = PWBWebMgr.language(data, languageID);
        ArrayList<Flag> flags = new ArrayList<>();
        for (DescRec rec : data.residential.flags) {
          Flag f = flag(rec);
          f.setDescription(PWBMgr.text(rec, language));
          f.setAllDescriptions(language, f.getDescription());
          flags.add(f);
        }
        return flags;
      }
    }

    /**
     * The residential stays (conditions stayType 5, stayNr, webUserLanguageId: described in that language only) and
     * flags (flagType 4, useinwebapplication), with their descriptions in all languages.
     */
    @SuppressWarnings("unchecked")
    public <T extends PersistentObject> ArrayList<T> genericGetAll(SelectionCriteria sc, Class<T> poClass) {
      SelectionCriteria.Condition type = sc == null ? null : sc.getCondition(poClass == Stay.class ? "stayType" : "flagType");
      if ((poClass != Stay.class && poClass != Flag.class) || type == null
          || PWBWebMgr.toLong(type.getValue()) != (poClass == Stay.class ? 5 : FLAG_TYPE_RESIDENTIAL)) {
        throw new UnsupportedOperationException("No " + (poClass == null ? null : poClass.getSimpleName()) + " here.");
      }
      ArrayList<T> list = new ArrayList<>();
      synchronized (data) {
        if (poClass == Flag.class) {
          for (DescRec rec : data.residential.flags) {
            list.add((T) WebPortalMgr.descriptions(data, flag(rec), rec.descriptions));
          }
          return list;
        }
        SelectionCriteria.Condition nr = sc.getCondition("stayNr");
        SelectionCriteria.Condition lang = sc.getCondition("webUserLanguageId");
        for (StayRec rec : data.residential.stays) {
          if (nr != null && rec.stayNr != PWBWebMgr.toLong(nr.getValue())) {
            continue;
          }
          Stay stay = new Stay(rec.id);
          BusinessObjects.set(stay, "code", String.valueOf(rec.stayNr));
          BusinessObjects.set(stay, "factoryDescription", rec.descriptions.values().stream().findFirst().orElse(rec.code));
          if (lang != null) {
            Language language = PWBWebMgr.language(data, PWBWebMgr.toLong(lang.getValue()));
            stay.setAllDescriptions(language, PWBMgr.text(rec, language));
          } else {
            WebPortalMgr.descriptions(data, stay, rec.descriptions);
          }
          list.add((T) stay);
        }
      }
      return list;
    }

    private static Flag flag(DescRec rec) {
      Flag f = new Flag(rec.id);
      f.setCode(rec.code);
      f.setFlagType(FLAG_TYPE_RESIDENTIAL);
      f.setDescription(rec.descriptions.values().stream().findFirst().orElse(rec.code));
      return f;
    }
  }

  /** Handler for {@link obvatia.bl.product.IProductMgr}: the residential products and what their labels carry. */
  public static class Products {

    private final Data data;

    public Products(Data data) {
      this.data = data;
    }

    public ArrayList<Product> getAllResidentialProductsForPwbWeb(long customerID, long languageID)
        throws ServerArchipelException {
      return residentialProducts(data, customerID, languageID);
    }

    /** The finishing methods of the residential items, of the product (all for product -1). */
    public ArrayList<FinishingMethod> getAllFinishingMethodsForPwbWeb(long customerID, long productID, long languageID)
        throws ServerArchipelException {
      return finishingMethods(customerID, productID, languageID);
    }

    /** The finishing methods a product can have for a client of the customer (all for product -1). */
    public ArrayList<FinishingMethod> getFinishingMethodsPerProductForClientFilter(long customerID, long productID,
        long languageID, long clientID) throws ServerArchipelException {
      return finishingMethods(customerID, productID, languageID);
    }

    private ArrayList<FinishingMethod> finishingMethods(long customerID, long productID, long languageID)
        throws ServerArchipelException {
      synchronized (data) {
        PWBWebMgr.residentialCustomer(data, customerID);
        Language language = PWBWebMgr.language(data, languageID);
        // the finishing methods the customer's items of the product have, else all
        List<String> used = data.residential.items.stream()
            .filter(i -> productID <= 0 || data.residential.products.stream()
                .anyMatch(p -> p.id == productID && p.code.equalsIgnoreCase(String.valueOf(i.product))))
            .map(i -> i.finishingMethod).filter(f -> f != null).distinct().collect(Collectors.toList());
        ArrayList<FinishingMethod> list = new ArrayList<>();
        data.residential.finishingMethods.stream().filter(f -> productID <= 0 || used.isEmpty() || used.contains(f.code))
            .forEach(f -> {
              FinishingMethod fm = new FinishingMethod(f.id);
              fm.setCode(f.code);
              fm.setAllDescriptions(language, PWBMgr.text(f, language));
              list.add(fm);
            });
        return list;
      }
    }

    public ArrayList<WashingProcess> getAllWashingProcesForWeb(long languageID, long productID) {
      synchronized (data) {
        Language language = PWBWebMgr.language(data, languageID);
        ArrayList<WashingProcess> list = new ArrayList<>();
        for (DescRec rec : data.residential.washingProcesses) {
          WashingProcess wp = new WashingProcess(rec.id);
          BusinessObjects.set(wp, "code", rec.code);
          wp.setAllDescriptions(language, PWBMgr.text(rec, language));
          list.add(wp);
        }
        return list;
      }
    }

    public ArrayList<Color> getAllColorsForWeb(long languageID, boolean flag) {
      synchronized (data) {
        Language language = PWBWebMgr.language(data, languageID);
        ArrayList<Color> list = new ArrayList<>();
        for (DescRec rec : data.residential.colors) {
          Color color = new Color(rec.id);
          color.setAllDescriptions(language, PWBMgr.text(rec, language));
          list.add(color);
        }
        list.sort(Comparator.comparing(Color::getStrDescription));
        return list;
      }
    }

    /** The ID of the first size of the product that is not "*", -1 when it has none (the product line's ID). */
    public long getFirstSizeNotStar(long customerID, long productLineID, long finishingMethodID) {
      synchronized (data) {
        return data.residential.sizes.stream().filter(s -> !"*".equals(s.code)).mapToLong(s -> s.id).findFirst()
            .orElse(-1);
      }
    }

    public SizeDefinition getFirstSize(long productID) throws ServerArchipelException {
      synchronized (data) {
        DescRec rec = data.residential.sizes.stream().findFirst()
            .orElseThrow(() -> new ServerArchipelException("No sizes are defined."));
        SizeDefinition size = new SizeDefinition(rec.id);
        size.setCode(rec.code);
        size.setDescription(rec.descriptions.values().stream().findFirst().orElse(rec.code));
        return size;
      }
    }
  }

  /** Handler for {@link obvatia.bl.applicationaccess.IWebPortalMgr}: the residential products of a customer. */
  public static class Portal {

    private final Data data;

    public Portal(Data data) {
      this.data = data;
    }

    public ArrayList<Product> getResidentialItemsForWeb(long customerID, long languageID)
        throws ServerArchipelException {
      return residentialProducts(data, customerID, languageID);
    }
  }

  /** The residential products, by description, for a residential customer. */
  static ArrayList<Product> residentialProducts(Data data, long customerID, long languageID)
      throws ServerArchipelException {
    synchronized (data) {
      PWBWebMgr.residentialCustomer(data, customerID);
      Language language = PWBWebMgr.language(data, languageID);
      ArrayList<Product> list = new ArrayList<>();
      for (Residential.ProductRec rec : data.residential.products) {
        Product product = new Product(rec.id);
        BusinessObjects.set(product, "code", rec.code);
        BusinessObjects.set(product, "description", PWBMgr.text(rec, language));
        product.setAllDescriptions(language, PWBMgr.text(rec, language));
        list.add(product);
      }
      list.sort(Comparator.comparing(Product::getStrDescription));
      return list;
    }
  }
}
