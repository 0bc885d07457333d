// Part of the stand-in for the ABSSolute application server: a real client against the stand-in.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import obvatia.bl.plant.Plant;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.ProxyUtils;
import obvatia.util.ServerConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppServerStandInTest {

  private int port;
  private AppServerStandIn server;

  private static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  @Before
  public void start() throws IOException {
    port = freePort();
    System.setProperty("abs.reportserver.httpPort", String.valueOf(freePort()));
    System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
    server = AppServerStandIn.start(port, null);
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void clientLogsInReadsSeedAndLogsInAgainAfterRestart() throws Exception {
    ProxyAppServer client = ProxyAppServer.getInstance();
    client.connect(List.of(new ServerConfiguration("127.0.0.1", port)));
    try {
      client.login("ADMIN", "wrong", "WS1");
      fail("a wrong password is refused");
    } catch (ServerArchipelException e) {
      assertEquals("Invalid user name or password.", e.getMessage());
    }
    UserSession session = client.login("ADMIN", "admin", "WS1");
    assertEquals("System Administrator", session.getSysUserProfile().getFullName());
    assertEquals("CLEANCO", client.getAppServerMgr().getCompanyShortName());
    assertEquals("USD", ProxyUtils.getInstance().getSettingValue(client, new Plant(2), "CURRENCY"));
    assertEquals(2, ProxyUtils.getInstance().getSettingValue(client, new Plant(1), "DEFAULTDELIVERYDAYS"));

    server.stop();
    server = AppServerStandIn.start(port, null);
    assertEquals(1, client.getAppServerMgr().getWorkstationByNumber("WS1").getID());
    assertNotEquals(session.getSessionUUID(), client.getUserSession().getSessionUUID());
  }
}
