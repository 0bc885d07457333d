// Part of the stand-in for the ABSSolute application server: the IScanMgr methods of the portal's wearer pages.
package stub.appserver;

import obvatia.bl.scan.AutomaticFlag;

/**
 * Handler for the calls of {@link obvatia.bl.scan.IScanMgr} that the wearer pages make: the wearer flags of the
 * stand-in are no automatic flags, and its garments are the laundry's (no customer-owned or lease pieces).
 */
public class WearerScanMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerScanMgr(Data data) {
    this.data = data;
  }

  /** The automatic flag of a flag: the automatic flags of the stand-in are those of webPortal.autoFlags. */
  public AutomaticFlag getAutomaticFlagForFlagID(long flagId) {
    synchronized (data) {
      return data.webPortal.autoFlags.stream().filter(f -> f.id == flagId).findFirst().map(f -> {
        AutomaticFlag af = new AutomaticFlag(f.id);
        BusinessObjects.set(af, "flagType", f.flagType);
        return BusinessObjects.set(af, "transferable", false);
      }).orElse(null);
    }
  }

  /** "A" customer-owned, "B" lease pieces of the inventory line in circulation; null: none. */
  public String existsCustomerOwnedOrLeaseItemsInCirculation(long inventoryId) {
    return null;
  }
}
