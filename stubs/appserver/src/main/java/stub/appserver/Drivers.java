// Part of the stand-in for the ABSSolute application server: the employees who drive the routes (IPlantMgr).
package stub.appserver;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;

import obvatia.bl.plant.Employee;
import obvatia.util.SelectionCriteria;

/** Handler for the employees of {@link obvatia.bl.plant.IPlantMgr}: the seeded drivers. */
public class Drivers implements RemoteBridge.Declining {

  private final Data data;

  public Drivers(Data data) {
    this.data = data;
  }

  /**
   * The employees of the plant of the condition plant_id (all plants without it), by employee number.
   *
   * @param loadChildren whether the children (function, mobile device) are loaded: the seed has none
   * @param onlyActive whether employees whose inactive date has passed are left out
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList getAllEmployees(SelectionCriteria sc, boolean loadChildren, boolean onlyActive) {
    SelectionCriteria.Condition plant = sc == null ? null : sc.getCondition("plant_id");
    ArrayList employees = new ArrayList();
    synchronized (data) {
      data.drivers.stream().sorted(Comparator.comparingLong(d -> d.employeeNumber)).forEach(d -> {
        Employee e = Invoicing.employee(data, d);
        boolean inPlant = plant == null || (e.getPlant() != null
            && String.valueOf(e.getPlant().getID()).equals(String.valueOf(plant.getValue())));
        boolean active = e.getDateInactive() == null || !e.getDateInactive().before(Date.valueOf(LocalDate.now()));
        if (inPlant && (active || !onlyActive)) {
          employees.add(e);
        }
      });
    }
    return employees;
  }
}
