// Part of the stand-in for the ABSSolute application server: the IAppServer methods that clients call.
package stub.appserver;

import java.util.HashMap;

import obvatia.bl.applicationaccess.ReportServerCluster;

/** Handler for {@link obvatia.bl.session.IAppServer}, which the health-check logger calls. */
public class AppServer {

  private final Data data;

  public AppServer(Data data) {
    this.data = data;
  }

  /** The seeded report-server clusters, by cluster ID. */
  public HashMap<Long, ReportServerCluster> buildListOfReportServers() {
    return BusinessObjects.clusters(data);
  }
}
