// Part of the stand-in for the ABSSolute application server: the generic persistence calls (IGenericManager).
package stub.appserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.SalesArea;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * The {@link obvatia.bl.IGenericManager} calls that the web clients make on the managers {@link HelperMgr} and
 * {@link ApplicationAccessMgr}: search (genericGetAll, conditions filter on the object's properties: operator 1 is
 * "equal to", the others "contains"), load, create, update and delete of the business objects kept in {@link Data}.
 */
public class GenericMgr {

  protected final Data data;

  public GenericMgr(Data data) {
    this.data = data;
  }

  public ArrayList<PersistentObject> genericGetAll(SelectionCriteria criteria, Class<?> poClass)
      throws ServerArchipelException {
    ArrayList<PersistentObject> all = new ArrayList<>();
    synchronized (data) {
      if (poClass == SalesArea.class) {
        data.salesAreas.forEach(r -> all.add(salesArea(r)));
      } else if (poClass == Language.class) {
        data.languages.forEach(r -> all.add(language(r)));
      } else if (poClass == BusinessUnit.class) {
        data.businessUnits.forEach(r -> all.add(businessUnit(data, r)));
      } else {
        throw unsupported(poClass);
      }
    }
    all.removeIf(po -> !matches(po, criteria));
    return all;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    SelectionCriteria byId = new SelectionCriteria();
    byId.addCondition("ID", 1, id, 0);
    List<PersistentObject> found = genericGetAll(byId, poClass);
    return found.isEmpty() ? null : found.get(0);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren)
      throws ServerArchipelException {
    return genericLoad(id, poClass);
  }

  public long genericCreate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof SalesArea)) {
      throw unsupported(po == null ? null : po.getClass());
    }
    SalesArea sa = (SalesArea) po;
    synchronized (data) {
      checkSalesArea(sa);
      WebX.SalesAreaRec rec = new WebX.SalesAreaRec();
      rec.id = data.salesAreas.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      rec.code = sa.getCode().trim();
      rec.description = sa.getDescription();
      data.salesAreas.add(rec);
      return rec.id;
    }
  }

  public void genericUpdate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof SalesArea)) {
      throw unsupported(po == null ? null : po.getClass());
    }
    SalesArea sa = (SalesArea) po;
    synchronized (data) {
      WebX.SalesAreaRec rec = data.salesAreas.stream().filter(r -> r.id == sa.getID()).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Sales area " + sa.getID() + " does not exist."));
      checkSalesArea(sa);
      rec.code = sa.getCode().trim();
      rec.description = sa.getDescription();
    }
  }

  public void genericDelete(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      boolean removed;
      if (poClass == SalesArea.class) {
        removed = data.salesAreas.removeIf(r -> r.id == id);
      } else if (poClass == SystemUserPreference.class) {
        removed = data.userPreferences.removeIf(r -> r.id == id);
      } else {
        throw unsupported(poClass);
      }
      if (!removed) {
        throw new ServerArchipelException(poClass.getSimpleName() + " " + id + " does not exist.");
      }
    }
  }

  /** A sales area needs a code that no other sales area has. */
  private void checkSalesArea(SalesArea sa) throws ServerArchipelException {
    if (sa.getCode() == null || sa.getCode().trim().isEmpty()) {
      throw new ServerArchipelException("A sales area needs a code.");
    }
    boolean taken = data.salesAreas.stream()
        .anyMatch(r -> r.id != sa.getID() && r.code.equalsIgnoreCase(sa.getCode().trim()));
    if (taken) {
      throw new ServerArchipelException("Sales area " + sa.getCode().trim() + " already exists.");
    }
  }

  static SalesArea salesArea(WebX.SalesAreaRec r) {
    SalesArea sa = new SalesArea(r.id);
    sa.setCode(r.code);
    sa.setDescription(r.description);
    return sa;
  }

  static Language language(WebX.LanguageRec r) {
    Language language = new Language(r.id, r.code);
    language.setDescription(r.description);
    return language;
  }

  /** A business unit with its code and its plant (code, name and language). */
  static BusinessUnit businessUnit(Data data, Data.BusinessUnitRec r) {
    BusinessUnit bu = BusinessObjects.businessUnit(data, r);
    BusinessObjects.set(bu, "code", r.code);
    Plant plant = bu.getPlant();
    Data.PlantRec p = data.plant(r.plant);
    if (plant != null && p != null) {
      BusinessObjects.set(plant, "code", p.code);
      BusinessObjects.set(plant, "name", p.name);
      // the plant's language, as the languages list has it (its reports are printed in it)
      data.languages.stream().filter(l -> l.code.equalsIgnoreCase(p.language)).findFirst()
          .ifPresent(l -> BusinessObjects.set(plant, "language", language(l)));
    }
    return bu;
  }

  private static ServerArchipelException unsupported(Class<?> poClass) {
    return new ServerArchipelException("The application server stand-in keeps no "
        + (poClass == null ? "null" : poClass.getSimpleName()) + " objects.");
  }

  /** Whether the object meets all conditions; a condition on a property the object lacks is not met. */
  static boolean matches(Object po, SelectionCriteria criteria) {
    if (criteria == null) {
      return true;
    }
    for (SelectionCriteria.Condition c : criteria.getConditions()) {
      Object value = property(po, c.getName());
      if (value == null || c.getValue() == null) {
        return false;
      }
      String have = String.valueOf(value).toLowerCase(Locale.ROOT);
      String want = String.valueOf(c.getValue()).toLowerCase(Locale.ROOT);
      if (c.getOperator() == 1 ? !have.equals(want) : !have.contains(want)) {
        return false;
      }
    }
    return true;
  }

  private static Object property(Object po, String name) {
    for (Method m : po.getClass().getMethods()) {
      if (m.getParameterCount() == 0 && (m.getName().equalsIgnoreCase("get" + name)
          || m.getName().equalsIgnoreCase("is" + name))) {
        try {
          return m.invoke(po);
        } catch (ReflectiveOperationException e) {
          return null;
        }
      }
    }
    return null;
  }
}
