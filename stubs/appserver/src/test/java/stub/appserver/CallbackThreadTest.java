// Part of the stand-in for the ABSSolute application server: progress callbacks of a server process.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import org.junit.Test;

public class CallbackThreadTest extends CoreJobsTestBase {

  @Test
  public void progressReachesTheListenerAndTheCancelStopsTheProcess() throws Exception {
    CallbackObject process = server.getCallbackManager().register(new CallbackObject("job-1")); // the server side
    process.startProcess();
    process.setNoOfUnitsBar(3);
    process.setMessage("Step 1");
    process.setWarningMessage("Customer 1001 skipped");
    process.incrementBar();

    JGenerationProgress progress = new JGenerationProgress("job-1");
    CallbackThread thread = new CallbackThread(progress, new CallbackObject("job-1"));
    thread.start();
    await("the first messages", () -> progress.getMessages().contains("^Customer 1001 skipped"));
    assertEquals(List.of(" ", "Step 1", "^Customer 1001 skipped"), progress.getMessages()); // a blank line on start
    assertTrue(progress.isProcessStarted());
    assertEquals(3, progress.getNoOfUnitsBar());
    assertEquals(1, progress.getCurrentNoOfUnitsBar());

    progress.cancel();
    await("the cancel on the server", process::isProcessCancelled);
    try {
      process.setMessage("Step 2");
      fail("a cancelled process stops at its next message");
    } catch (ProcessCancelledException expected) {
      process.addProcessedObject("invoice 240001");
      process.endProcess();
    }
    thread.join(20000);
    assertFalse(thread.isAlive());
    assertTrue(progress.isProcessEnded());
    assertEquals(List.of("invoice 240001"), progress.getProcessedObjects());
    assertEquals(List.of(" ", "Step 1", "^Customer 1001 skipped", "Step 2", "Process cancelled"), progress.getMessages());
  }
}
