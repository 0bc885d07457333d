// Part of the stand-in for the ABSSolute application server: the IHelperMgr loads of the portal's wearer pages.
package stub.appserver;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Wearer;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the {@link obvatia.bl.IHelperMgr} loads of the wearer pages (see {@link WearerPortal}): a wearer with
 * his employments, a cost center, a wearer flag. It declines the loads of other classes.
 */
public class WearerHelperMgr implements RemoteBridge.Declining {

  private final Data data;

  public WearerHelperMgr(Data data) {
    this.data = data;
  }

  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    synchronized (data) {
      if (poClass == Wearer.class) {
        return WearerPortal.wearer(data, WearerPortal.wearerRec(data, id));
      } else if (poClass == CostCenter.class) {
        WearerPortal.CostCenterRec cc = WearerPortal.findOrNull(data.wearerPortal.costCenters, c -> c.id, id);
        return cc == null ? null : WearerPortal.costCenter(cc);
      } else if (poClass == Flag.class) {
        WearerPortal.FlagRec f = WearerPortal.findOrNull(data.wearerPortal.flags, r -> r.id, id);
        return f == null ? null : WearerPortal.flag(data, f);
      }
    }
    throw new UnsupportedOperationException("genericLoad " + poClass);
  }

  public PersistentObject genericLoad(long id, Class<?> poClass, boolean loadChildren) throws ServerArchipelException {
    return genericLoad(id, poClass);
  }
}
