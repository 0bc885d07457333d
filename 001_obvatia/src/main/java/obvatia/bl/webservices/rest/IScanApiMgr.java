package obvatia.bl.webservices.rest;

import java.sql.Timestamp;
import obvatia.exceptions.ServerArchipelException;

public interface IScanApiMgr {

	public void logRequest(Timestamp timestamp, String text, String text2, String text3, String text4, RestApiStatusCode restApiStatusCode, String text6) throws ServerArchipelException;

}
