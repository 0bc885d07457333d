// Part of the stand-in for the ABSSolute application server: the IScanApiMgr methods that clients call.
package stub.appserver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.webservices.rest.RestApiStatusCode;

import org.apache.log4j.Logger;

/**
 * Handler for {@link obvatia.bl.webservices.rest.IScanApiMgr}: the service log of the REST API, one entry per request,
 * kept in memory (the latest {@link #MAX_ENTRIES}).
 */
public class ScanApiMgr {

  private static final Logger log = Logger.getLogger(ScanApiMgr.class);
  static final int MAX_ENTRIES = 1000;

  private final List<String> requestLog = new ArrayList<>();

  public void logRequest(Timestamp requestTimestamp, String transactionType, String fullUrl, String function,
      String message, RestApiStatusCode returnCode, String returnValue) {
    String entry = requestTimestamp + " " + transactionType + " " + function + " " + returnCode + " user "
        + (Sessions.current() == null ? "-" : Sessions.current().getSysUserProfile().getName()) + ": " + message;
    log.info("REST " + entry);
    synchronized (requestLog) {
      requestLog.add(entry);
      if (requestLog.size() > MAX_ENTRIES) {
        requestLog.remove(0);
      }
    }
  }

  /** The logged requests, oldest first. */
  public List<String> getRequestLog() {
    synchronized (requestLog) {
      return new ArrayList<>(requestLog);
    }
  }
}
