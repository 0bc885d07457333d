// Part of the stand-in for the ABSSolute application server: the IGarmentMgr methods of the web portal.
package stub.appserver;

import obvatia.bl.garment.Flag;

/** Handler for {@link obvatia.bl.garment.IGarmentMgr}: the automatic flags of the plants. */
public class GarmentMgr {

  private final Data data;

  public GarmentMgr(Data data) {
    this.data = data;
  }

  /** The automatic flag of the type (e.g. 3: repair pointer) of the plant, null when the plant has none. */
  public Flag getAutoFlag(int flagType, long plantID) {
    synchronized (data) {
      Data.PlantRec plant = data.plants.stream().filter(p -> p.id == plantID).findFirst().orElse(null);
      if (plant == null) {
        return null;
      }
      return data.webPortal.autoFlags.stream()
          .filter(f -> f.flagType == flagType && plant.code.equalsIgnoreCase(f.plant)).findFirst().map(f -> {
            Flag flag = new Flag(f.id);
            flag.setCode(f.code);
            flag.setDescription(f.description);
            flag.setFlagType(f.flagType);
            return BusinessObjects.set(flag, "autoFlag", true);
          }).orElse(null);
    }
  }
}
