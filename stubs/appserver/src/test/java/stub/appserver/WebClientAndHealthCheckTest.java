// Part of the stand-in for the ABSSolute application server: the web-client proxy and the health-check log against it.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.proxy.IAppClient;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.util.HealthCheckLogger;
import obvatia.util.ServerConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WebClientAndHealthCheckTest {

  private int port;
  private int httpPort;
  private int rmiPort;
  private AppServerStandIn server;

  private static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  @Before
  public void start() throws IOException {
    port = freePort();
    httpPort = freePort();
    rmiPort = freePort();
    System.setProperty("abs.reportserver.httpPort", String.valueOf(httpPort));
    System.setProperty("abs.reportserver.rmiPort", String.valueOf(rmiPort));
    server = AppServerStandIn.start(port, null);
  }

  @After
  public void stop() {
    server.stop();
  }

  private static class TestClient implements IAppClient {
    private List<ServerConfiguration> servers;
    public void fillAndCheckVersion() { }
    public void handleException(Exception e, boolean logOnly, boolean exitOnFinally) { }
    public void handleWithLogOnly(Exception e, String message) { }
    public List<ServerConfiguration> getAvailableServerConfigurations() { return servers; }
    public void setAvailableServerConfigurations(List<ServerConfiguration> s) { servers = s; }
    public String getClientVersion() { return "test"; }
    public void addToLog(String message) { }
  }

  @Test
  public void webClientLogsInAtItsWorkstation() throws Exception {
    TestClient client = new TestClient();
    client.setAvailableServerConfigurations(List.of(new ServerConfiguration("127.0.0.1", port)));
    WebClientProxyAppServer proxy = new WebClientProxyAppServer(client, true);
    proxy.loginABSWeb("ADMIN", "admin", "WS1", 0);
    assertEquals("System Administrator", proxy.getSysUserProfile().getFullName());
    assertEquals("WS1", proxy.getUserSession().getWorkstationCode());
    assertEquals(1, proxy.getAppServerMgr().getWorkstationByNumber("WS1").getID());
  }

  @Test
  public void healthCheckLogShowsWhatAnswers() throws Exception {
    File log = File.createTempFile("health", ".log");
    ArrayList<ServerConfiguration> servers = new ArrayList<>();
    servers.add(new ServerConfiguration("127.0.0.1", port));
    int deadPort = freePort();
    servers.add(new ServerConfiguration("127.0.0.1", deadPort));
    ReportServer rptSrv = new ReportServer();
    rptSrv.setHostName("127.0.0.1");
    rptSrv.setPortNumber(httpPort);
    rptSrv.setRMIPortNumber(rmiPort);
    new HealthCheckLogger(log.getPath(), servers, true, rptSrv).run();
    String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    assertTrue(text, text.contains("Application Server 1 Succes (127.0.0.1:" + port + ")"));
    assertTrue(text, text.contains("Application Server 2 Failed (127.0.0.1:" + deadPort + ")"));
    assertTrue(text, text.contains("Report Server 2 Succes (127.0.0.1:" + rmiPort + "/" + httpPort + ")"));
  }
}
