/*
 * Declares soil count access for a route control: reading its counts for a soil invoice date given
 * as a boxed Long, retrieving its status, and writing edited counts back.
 */
package obvatia.bl.billing;

import java.util.List;
import obvatia.dto.billing.DTOSoilCount;
import obvatia.exceptions.ServerArchipelException;

public interface ISoilCountMgr {

	public List<DTOSoilCount> getSoilCountsForRouteControl(Long soilInvoiceDate, long routeControlId) throws ServerArchipelException;

	public int retrieveCurentSoilCountStatus(RouteControl routeControl) throws ServerArchipelException;

	public void updateSoilCountsValues(List<DTOSoilCount> soilCounts) throws ServerArchipelException;

}
