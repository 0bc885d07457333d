// Part of the stand-in for the ABSSolute application server: turns seed records into the business objects of 001.
package stub.appserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;

/** Builds the objects that travel to the clients from the seed records of {@link Data}. */
public final class BusinessObjects {

  private BusinessObjects() {
  }

  /** A plant with its code (licence module lists and settings go by it) and name. */
  public static Plant plant(Data.PlantRec p) {
    Plant plant = set(new Plant(p.id), "code", p.code);
    return set(plant, "name", p.name);
  }

  public static BusinessUnit businessUnit(Data data, Data.BusinessUnitRec b) {
    BusinessUnit bu = new BusinessUnit(b.id);
    Data.PlantRec p = data.plant(b.plant);
    return set(bu, "plant", p == null ? null : plant(p));
  }

  public static Workstation workstation(Data data, Data.WorkstationRec w) {
    Data.ClusterRec c = data.cluster(w.reportServerCluster);
    Workstation ws = set(new Workstation(w.id), "reportServerCluster", c == null ? null : cluster(c));
    Data.PlantRec p = data.plant(w.plant);
    set(ws, "plant", p == null ? null : plant(p));
    return set(ws, "code", w.number);
  }

  public static SysUserProfile sysUserProfile(Data data, Data.SysUserRec u) {
    SysUserProfile profile = new SysUserProfile(u.id);
    profile.setName(u.username);
    profile.setFullName(u.fullName);
    profile.setLanguage(data.languages.stream().filter(l -> l.code.equalsIgnoreCase(u.language)).findFirst()
        .map(GenericMgr::language).orElse(new Language(-1, u.language)));
    return profile;
  }

  public static ReportServerCluster cluster(Data.ClusterRec c) {
    ArrayList<ReportServer> servers = new ArrayList<>();
    for (Data.ReportServerRec r : c.servers) {
      ReportServer rs = new ReportServer(r.id);
      rs.setHostName(r.host);
      rs.setPortNumber(r.httpPort);
      rs.setRMIPortNumber(r.rmiPort);
      rs.setActive(r.active);
      servers.add(set(rs, "description", r.description));
    }
    ReportServerCluster cluster = new ReportServerCluster(c.id);
    set(cluster, "description", c.description);
    set(cluster, "defaultServerCluster", c.defaultCluster);
    set(cluster, "active", c.active);
    return set(cluster, "allReportServers", servers);
  }

  /** The settings of each plant: the plant's own, else those seeded without a plant. */
  public static Hashtable<Plant, Hashtable<String, SystemSettingMin>> systemSettings(Data data) {
    Hashtable<Plant, Hashtable<String, SystemSettingMin>> all = new Hashtable<>();
    synchronized (data) {
      for (Data.PlantRec p : data.plants) {
        Hashtable<String, SystemSettingMin> forPlant = new Hashtable<>();
        for (Data.SettingRec s : data.settings.systemSettings) {
          if (s.plant == null && !forPlant.containsKey(s.name)) {
            forPlant.put(s.name, setting(s));
          } else if (s.plant != null && s.plant.equalsIgnoreCase(p.code)) {
            forPlant.put(s.name, setting(s));
          }
        }
        all.put(plant(p), forPlant);
      }
    }
    return all;
  }

  /** Converts through 001's own SystemSettingMin(errorLog, SystemSetting), which types the value. */
  static SystemSettingMin setting(Data.SettingRec s) {
    SystemSetting ss = new SystemSetting();
    set(ss, "name", s.name);
    set(ss, "typeOfValue", s.type);
    set(ss, "value", s.value);
    set(ss, "useAsDefault", s.usedAsDefault);
    switch (s.type) {
      case 'D': set(ss, "dateValue", Timestamp.valueOf(s.value)); break;
      case 'F': set(ss, "floatValue", Float.parseFloat(s.value)); break;
      case 'I': set(ss, "intValue", Integer.parseInt(s.value)); break;
      case 'L': set(ss, "longValue", Long.parseLong(s.value)); break;
      default: break;
    }
    return new SystemSettingMin(null, ss);
  }

  public static HashMap<Long, ReportServerCluster> clusters(Data data) {
    HashMap<Long, ReportServerCluster> map = new HashMap<>();
    synchronized (data) {
      data.reportServerClusters.forEach(c -> map.put(c.id, cluster(c)));
    }
    return map;
  }

  /**
   * Sets a property of a business object through its setter, or through its field where 001 has no setter
   * (yet). Fails loudly when the class has neither.
   */
  static <T> T set(T target, String property, Object value) {
    String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    try {
      for (Method m : target.getClass().getMethods()) {
        if (m.getName().equals(setter) && m.getParameterCount() == 1) {
          m.invoke(target, value);
          return target;
        }
      }
      for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
        try {
          Field f = c.getDeclaredField(property);
          f.setAccessible(true);
          f.set(target, value);
          return target;
        } catch (NoSuchFieldException e) {
          // look in the superclass
        }
      }
    } catch (ReflectiveOperationException | IllegalArgumentException e) {
      throw new IllegalStateException("Cannot set " + property + " of " + target.getClass().getName(), e);
    }
    throw new IllegalStateException(target.getClass().getName() + " has no property " + property);
  }
}
