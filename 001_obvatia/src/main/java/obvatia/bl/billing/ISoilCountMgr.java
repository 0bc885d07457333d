package obvatia.bl.billing;

import java.util.List;
import obvatia.dto.billing.DTOSoilCount;
import obvatia.exceptions.ServerArchipelException;

public interface ISoilCountMgr {

	public List<DTOSoilCount> getSoilCountsForRouteControl(Long long0, long id) throws ServerArchipelException;

	public int retrieveCurentSoilCountStatus(RouteControl routeControl) throws ServerArchipelException;

	public void updateSoilCountsValues(List<DTOSoilCount> list) throws ServerArchipelException;

}
