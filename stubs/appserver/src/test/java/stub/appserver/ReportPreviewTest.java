// Part of the stand-in for the ABSSolute application server: report URLs, printing and the print previewer.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.viewer.SwingReportView;
import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.URLRenderData;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.util.LastUserProperties;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportPreviewTest extends CoreJobsTestBase {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void reportUrlIsOnAnAnsweringReportServerAndPrintsToThePrinterFolder() throws Exception {
    PrintingEngineManager engine = PrintingEngineManager.getInstance();
    engine.setReportServers(null); // those of the default cluster of the application server
    ReportEngineNew ren = new ReportEngineNew("Invoice.rpt");
    ren.setParameter("{?PARAM_INVOICE_ID}", "240017");
    ren.setParameter("{?PARAM_NAME}", "St. Mary & Co");
    ren.setLocale(Locale.US);
    assertEquals("http://localhost:" + httpPort + "/?report=Invoice.rpt&promptPARAM_INVOICE_ID=240017"
        + "&promptPARAM_NAME=St.+Mary+%26+Co&locale=en_US", ren.getReportURL());

    ReportServer down = new ReportServer(9);
    down.setHostName("localhost");
    down.setPortNumber(freePort());
    down.setActive(true);
    engine.setReportServers(List.of(down, ren.getReportServer()));
    ReportEngineNew other = new ReportEngineNew("WebWearers.rpt");
    assertTrue(engine.getURL(other, "pdf").startsWith("http://localhost:" + httpPort + "/?report=WebWearers.rpt"));
    engine.setReportServers(null);

    SwingReportView view = (SwingReportView) new SwingReportViewer().addNewReportView(new URLRenderData(ren.getReportURL()), true);
    assertEquals(1, view.getPageCount());
    System.setProperty(PrintingEngineManager.PRINT_FOLDER_PROPERTY, folder.getRoot().getPath());
    ren.setPrinterName("Office printer");
    File job = engine.printView(ren, view, true);
    try (PDDocument pdf = PDDocument.load(job)) {
      String text = new PDFTextStripper().getText(pdf);
      assertTrue(text, text.contains("Report: Invoice.rpt") && text.contains("promptPARAM_NAME=St. Mary & Co")
          && text.contains("export_fmt=pdf"));
    }
    String log = Files.readString(new File(folder.getRoot(), "printjobs.log").toPath());
    assertTrue(log, log.contains("\tOffice printer\t1\tInvoice.rpt\t" + job.getName()));
  }

  /** Needs a display (xvfb-run mvn ...): the frame is a window. */
  @Test
  public void previewerQueuesReportsPastTheTabLimit() throws Exception {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    String tabs = LastUserProperties.getNoOfTabsInPreviewer();
    LastUserProperties.setNoOfTabsInPreviewer(2);
    try {
      int[] counts = new int[4];
      SwingUtilities.invokeAndWait(() -> {
        JReportPreviewFrameNew frame = JReportPreviewFrameNew.getInstance();
        for (String report : List.of("A.rpt", "B.rpt", "C.rpt")) {
          frame.addReportToPreview(new ReportEngineNew(report));
        }
        counts[0] = frame.getSwingReportViewer().getReportViewCount();
        frame.getSwingReportViewer().closeReportView(frame.getTab(0));
        counts[1] = frame.getSwingReportViewer().getReportViewCount();
        counts[2] = frame.getCurrentReportEngine().getReportFileName().equals("C.rpt") ? 1 : 0;
        frame.closePreviewer();
        counts[3] = frame.getSwingReportViewer().getReportViewCount();
        frame.dispose();
      });
      assertEquals(2, counts[0]); // C.rpt queued
      assertEquals(2, counts[1]); // and shown once A.rpt is closed
      assertEquals(1, counts[2]);
      assertEquals(0, counts[3]);
    } finally {
      LastUserProperties.setNoOfTabsInPreviewer(Integer.parseInt(tabs));
    }
  }
}
