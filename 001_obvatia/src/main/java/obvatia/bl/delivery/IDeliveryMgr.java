package obvatia.bl.delivery;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;

public interface IDeliveryMgr {

	public ArrayList getAllRoutesValidForDay(long id, long id1, String text, long id3) throws ServerArchipelException;

	public Route genericLoad(long id, Class<Route> class1) throws ServerArchipelException;

}
