package obvatia.bl.delivery;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;

public interface IDeliveryMgr {

	public ArrayList getAllRoutesValidForDay(long id, long id1, String text, long id3) throws ServerArchipelException;

	public Route genericLoad(long id, Class<Route> class1) throws ServerArchipelException;

	public long getNeededDateForWOrkOrderGeneration(long id, long id1, long id2, int number, boolean flag, long id5, long id6, int number7) throws ServerArchipelException;

	public Status getStatus(String text, String text1) throws ServerArchipelException;

}
