// Part of the stand-in for the ABSSolute application server: report URLs, printing and the print previewer.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.viewer.SwingReportView;
import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.URLRenderData;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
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
  public void reportUrlIsOnAnAnsweringReportServerAndAnUnknownPrinterIsRefused() throws Exception {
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
    ren.setPrinterName("Office printer");
    try {
      engine.printView(ren, view, true);
      fail("printed on an unknown printer");
    } catch (IllegalStateException e) {
      assertEquals("Printer Office printer is unknown", e.getMessage());
    }
  }

  /**
   * Needs a display (xvfb-run mvn ...): the frame is a window. The tests' own home folder holds no tab count yet
   * (user.home in the pom), as for a new user.
   */
  @Test
  public void previewerQueuesReportsPastTheTabLimitAndPrintsThroughThePrintWindow() throws Exception {
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
    System.setProperty("abs.printer.folder", folder.getRoot().getPath());
    Files.deleteIfExists(new File(System.getProperty("user.home"), ".abssolute/lastuser.properties").toPath());
    JReportPreviewFrameNew[] frame = new JReportPreviewFrameNew[1];
    try {
      // one tab until the user chooses more: the second report is queued, and the user is told so once
      SwingUtilities.invokeLater(() -> {
        frame[0] = JReportPreviewFrameNew.getInstance();
        for (String report : List.of("A.rpt", "B.rpt")) {
          frame[0].addReportToPreview(new ReportEngineNew(report));
        }
      });
      JOptionPane[] notice = new JOptionPane[1];
      await("the queued notice", () -> dialog() != null && (notice[0] = component(dialog(), JOptionPane.class, null)) != null);
      assertTrue(String.valueOf(notice[0].getMessage()).startsWith("The maximum number of tabs is open"));
      SwingUtilities.invokeAndWait(() -> component(notice[0], JButton.class, "OK").doClick());
      assertEquals("1", LastUserProperties.getNoOfTabsInPreviewer());

      int[] counts = new int[3];
      SwingUtilities.invokeAndWait(() -> {
        menuItem(frame[0].getJMenuBar(), "At most 2 tabs").doClick();
        frame[0].addReportToPreview(new ReportEngineNew("C.rpt"));
        counts[0] = frame[0].getSwingReportViewer().getReportViewCount();
        frame[0].getSwingReportViewer().closeReportView(frame[0].getTab(0));
        counts[1] = frame[0].getSwingReportViewer().getReportViewCount();
        counts[2] = frame[0].getCurrentReportEngine().getReportFileName().equals("B.rpt") ? 1 : 0;
      });
      assertEquals("2", LastUserProperties.getNoOfTabsInPreviewer());
      assertEquals(2, counts[0]); // A.rpt and C.rpt, B.rpt still queued
      assertEquals(2, counts[1]); // B.rpt shown once A.rpt is closed
      assertEquals(1, counts[2]);

      // File > Print...: the print window offers the default printer; 2 copies, OK
      SwingUtilities.invokeLater(() -> menuItem(frame[0].getJMenuBar(), "Print...").doClick());
      JDialog[] window = new JDialog[1];
      await("the print window", () -> (window[0] = dialog()) != null);
      SwingUtilities.invokeAndWait(() -> {
        JComboBox<?> printers = component(window[0], JComboBox.class, null);
        assertEquals("ABS printer", printers.getSelectedItem());
        component(window[0], JSpinner.class, null).setValue(2);
        component(window[0], JButton.class, "OK").doClick();
      });
      File log = new File(folder.getRoot(), "printjobs.log");
      await("the print job", log::exists);
      String line = Files.readString(log.toPath());
      assertTrue(line, line.contains("\tABS printer\t2\tB.rpt\t"));
      File[] jobs = folder.getRoot().listFiles((dir, name) -> name.endsWith(".pdf"));
      assertEquals(1, jobs.length);
      try (PDDocument pdf = PDDocument.load(jobs[0])) {
        String text = new PDFTextStripper().getText(pdf);
        assertTrue(text, text.contains("Report: B.rpt") && text.contains("export_fmt=pdf"));
      }
    } finally {
      SwingUtilities.invokeAndWait(() -> {
        if (frame[0] != null) {
          frame[0].closePreviewer();
          frame[0].dispose();
        }
      });
    }
  }

  /** The dialog that is showing, if any. */
  private static JDialog dialog() {
    for (Window w : Window.getWindows()) {
      if (w instanceof JDialog && w.isShowing()) {
        return (JDialog) w;
      }
    }
    return null;
  }

  private static JMenuItem menuItem(JMenuBar bar, String text) {
    for (Component c : bar.getComponents()) {
      if (c instanceof JMenu) {
        for (Component item : ((JMenu) c).getMenuComponents()) {
          if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
            return (JMenuItem) item;
          }
        }
      }
    }
    throw new AssertionError("no menu item " + text);
  }

  /** The first component of the type (with the text, for a button) in the container. */
  private static <T extends Component> T component(Container container, Class<T> type, String text) {
    for (Component c : container.getComponents()) {
      if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
        return type.cast(c);
      }
      T found = c instanceof Container ? component((Container) c, type, text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
