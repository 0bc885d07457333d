package obvatia.bl.billing;

import java.util.ArrayList;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

public interface IBillingMgr {

	public long addRouteControl(RouteControl routeControl) throws ServerArchipelException;

	public ArrayList genericGetAll(SelectionCriteria selectionCriteria, Class<RouteControl> class1) throws ServerArchipelException;

	public void cancelGeneratedInvoices(CallbackObject callbackObject, ArrayList arrayList, Object object) throws ServerArchipelException;

	public boolean generateRCInvoices(CallbackObject callbackObject, int number, ArrayList arrayList, boolean flag, boolean flag4, boolean flag5, boolean flag6, String text) throws ServerArchipelException;

}
