// Part of the stand-in for the ABSSolute application server: the IPlantMgr method of the portal's wearer pages.
package stub.appserver;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/** Handler for {@link obvatia.bl.plant.IPlantMgr#genericLoad}: a plant with its code, name and language. */
public class WearerPlantMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerPlantMgr(Data data) {
    this.data = data;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) {
    if (poClass != Plant.class) {
      throw new UnsupportedOperationException("genericLoad " + poClass);
    }
    synchronized (data) {
      return data.plants.stream().filter(p -> p.id == id).findFirst().map(p -> {
        Plant plant = BusinessObjects.plant(p);
        return BusinessObjects.set(plant, "language", WebPortalMgr.language(data, p.language));
      }).orElse(null);
    }
  }
}
