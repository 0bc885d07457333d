/*
 * Declares delivery operations: routes valid for a day and business unit, loading a Route, a date
 * needed for work order generation, and a Status by type and code, each declaring
 * ServerArchipelException.
 */
package obvatia.bl.delivery;

import java.util.ArrayList;
import obvatia.exceptions.ServerArchipelException;

public interface IDeliveryMgr {

	public ArrayList getAllRoutesValidForDay(long dayId, long businessUnitId, String onlyActive, long date) throws ServerArchipelException;

	public Route genericLoad(long id, Class<Route> poClass) throws ServerArchipelException;

	/**
	 * The asked date and the result are both longs.
	 */
	public long getNeededDateForWOrkOrderGeneration(long askedDate, long customerId, long id2, int number, boolean flag, long id5, long id6, int number7) throws ServerArchipelException;

	public Status getStatus(String statusType, String statusCode) throws ServerArchipelException;

}
