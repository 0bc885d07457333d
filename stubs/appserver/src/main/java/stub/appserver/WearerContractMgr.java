// Part of the stand-in for the ABSSolute application server: the IContractMgr methods of the portal's wearer pages.
package stub.appserver;

import obvatia.bl.garment.WearerInventory;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the garment calls of {@link obvatia.bl.contract.IContractMgr} (section "wearerPortal" of seed.json,
 * see {@link WearerPortal}): whether open work orders hold an inventory line's product and size.
 */
public class WearerContractMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerContractMgr(Data data) {
    this.data = data;
  }

  /** Whether an open work order of the line's employment brings pieces of its product in its size. */
  public boolean existsWorkOrderLine(WearerInventory wi) throws ServerArchipelException {
    if (wi == null || wi.getID() <= 0) {
      return false;
    }
    synchronized (data) {
      WearerPortal.InventoryRec i = WearerPortal.findOrNull(data.wearerPortal.inventories, r -> r.id, wi.getID());
      return i != null && WearerPortal.ordered(data, i.employment, i.product, i.size) > 0;
    }
  }
}
