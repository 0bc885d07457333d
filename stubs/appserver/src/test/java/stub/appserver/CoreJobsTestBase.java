// Part of the stand-in for the ABSSolute application server: start and log in for the tests of the core library's jobs.
package stub.appserver;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.JGenerationProgress;
import obvatia.util.ServerConfiguration;

import org.junit.After;
import org.junit.Before;

/** Starts the stand-in on free ports and logs the client in as ADMIN at WS1. */
public abstract class CoreJobsTestBase {

  protected AppServerStandIn server;
  protected ProxyAppServer client;
  protected int httpPort;

  static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  @Before
  public void startAndLogIn() throws Exception {
    int port = freePort();
    httpPort = freePort();
    System.setProperty("abs.reportserver.httpPort", String.valueOf(httpPort));
    System.setProperty("abs.reportserver.rmiPort", String.valueOf(freePort()));
    server = AppServerStandIn.start(port, null);
    client = ProxyAppServer.getInstance();
    client.connect(List.of(new ServerConfiguration("127.0.0.1", port)));
    client.login("ADMIN", "admin", "WS1");
  }

  @After
  public void stop() {
    server.stop();
  }

  /** Runs a server process the client follows with a callback thread, as the progress window does. */
  static JGenerationProgress followed(String identifier, ServerCall call) throws Exception {
    JGenerationProgress progress = new JGenerationProgress(identifier); // no window without a display
    CallbackObject callbackObject = new CallbackObject(identifier);
    CallbackThread thread = new CallbackThread(progress, callbackObject);
    thread.start();
    call.run(callbackObject);
    thread.join(30000);
    if (thread.isAlive()) {
      throw new AssertionError("the callback thread of " + identifier + " did not end");
    }
    return progress;
  }

  interface ServerCall {
    void run(CallbackObject callbackObject) throws Exception;
  }

  /** Waits up to 20 s for the condition. */
  static void await(String what, Callable<Boolean> condition) throws Exception {
    for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(100)) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
    }
  }
}
