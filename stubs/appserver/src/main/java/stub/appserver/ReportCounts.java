// Part of the stand-in for the ABSSolute application server: the count of the rows of a report's SQL.
package stub.appserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for {@link obvatia.proxy.IAppServerMgr#getResultSqlCount}, with which the web portal asks whether a report
 * has data. The reports of the stand-in list their parameters ({@link ReportServerStandIn}), and the SQL of a report
 * selects them as rows ({@code select count(*) from WorkOrder WHERE PARAM_WORKORDER_ID = '1131' AND ...}): the count
 * is the number of these conditions.
 */
public class ReportCounts implements RemoteBridge.Declining {

  private static final Pattern SELECT = Pattern.compile("(?is)^\\s*select\\s+.+?\\s+from\\s+(\\w+)(.*)$");
  private static final Pattern CONDITION = Pattern.compile("(?i)\\w+\\s*=\\s*'(?:[^']|'')*'");

  public long getResultSqlCount(String sqlQuery) throws ServerArchipelException {
    Matcher select = sqlQuery == null ? null : SELECT.matcher(sqlQuery);
    if (select == null || !select.matches()) {
      throw new ServerArchipelException("Not a query of a report: " + sqlQuery);
    }
    Matcher conditions = CONDITION.matcher(select.group(2));
    long count = 0;
    while (conditions.find()) {
      count++;
    }
    return count;
  }
}
