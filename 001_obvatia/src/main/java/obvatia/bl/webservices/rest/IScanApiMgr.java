package obvatia.bl.webservices.rest;

import java.sql.Timestamp;
import obvatia.exceptions.ServerArchipelException;

public interface IScanApiMgr {

	/**
	 * Stores one REST request in the service log.
	 *
	 * @param requestTimestamp when the request arrived
	 * @param transactionType the HTTP method
	 * @param fullUrl the request URL with its query string
	 * @param function the request URI
	 * @param message the called controller method with its arguments
	 * @param returnCode the outcome of the call
	 * @param returnValue the returned value as text
	 */
	public void logRequest(Timestamp requestTimestamp, String transactionType, String fullUrl, String function, String message, RestApiStatusCode returnCode, String returnValue) throws ServerArchipelException;

}
