// Part of the stand-in for the ABSSolute application server: label print-queue files and delivery weeks.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import obvatia.bl.applicationaccess.LabelPrintersManagerCommon;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.Employee;
import obvatia.dto.customer.DeliverySchemeProceduresUtil;
import obvatia.proxy.ApplicationAccessHelperMgr;

import org.junit.Test;

public class LabelsAndDeliveryWeeksTest extends CoreJobsTestBase {

  @Test
  public void labelsOfThePrintQueueAreWrittenToTheLabelPrintersFolder() throws Exception {
    File folder = new File("target/labelprinter/LP1"); // the print directory of the seeded label printer LP1
    File[] old = folder.listFiles();
    for (File f : old == null ? new File[0] : old) {
      Files.delete(f.toPath());
    }
    ApplicationAccessHelperMgr helper = new ApplicationAccessHelperMgr(client.getApplicationAccessMgr());
    assertTrue(helper.isAnyPrinterDefinedPerWorkStation(client.getWorkstationID()));
    assertFalse(helper.isAnyPrinterDefinedPerWorkStation(2));

    helper.createPrinterQueueTestRecord(1, 1);
    helper.createPrinterQueueRecord(new Employee(11), 3, 1, 1, 2, false);
    helper.createPrinterQueueRecord(new Employee(12), 3, 1, 1, 1, false);

    String test = read(new File(folder, LabelPrintersManagerCommon.getLabelsFileName("127.0.0.1", client.getPortNumber(), 1, 0, "WS1")));
    assertTrue(test, test.startsWith("N\nA50,30,0,3,1,1,N,\"Test \"\nA50,70,0,2,1,1,N,\"LP1 ") && test.endsWith("P1\n"));
    String employees = read(new File(folder, LabelPrintersManagerCommon.getLabelsFileName("127.0.0.1", client.getPortNumber(), 1, 3, "WS1")));
    assertTrue(employees, employees.contains("\"Employee 11\"") && employees.contains("P2\n")
        && employees.indexOf("\"Employee 12\"") > employees.indexOf("\"Employee 11\""));
    synchronized (server.getData()) {
      assertEquals(List.of("PRINTED", "PRINTED", "PRINTED"),
          server.getData().printQueue.stream().map(q -> q.status).collect(Collectors.toList()));
    }
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
  }

  @Test
  public void deliveryWeeksCountFromTheServersReferenceWeek() {
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY); // ISO weeks
    try {
      // reference week 23 of 2024 (seed): every second week, weeks 1, 3, ... 51; 2025 goes on with week 1
      assertEquals(IntStream.iterate(1, w -> w <= 51, w -> w + 2).boxed().collect(Collectors.toList()),
          DeliverySchemeProceduresUtil.getDeliveryWeeksForYear(client, 2024, 2, 0));
      assertEquals(1, DeliverySchemeProceduresUtil.getFirstDeliveryWeekForYear(client, 2025, 2, 0));
      assertEquals(24, DeliverySchemeProceduresUtil.getFirstDeliveryWeekForYear(client, 2024, 4, 1));

      DeliveryScheme everySecondWeek = new DeliveryScheme();
      everySecondWeek.setFrequency(2);
      assertEquals("2024-06-05", // Wednesday of week 23
          DeliverySchemeProceduresUtil.getFirstVisitedDate(client, 3, everySecondWeek, Date.valueOf("2024-06-05")).toString());
      assertEquals("2024-06-19", // Thursday is past Wednesday: Wednesday of week 25
          DeliverySchemeProceduresUtil.getFirstVisitedDate(client, 3, everySecondWeek, Date.valueOf("2024-06-06")).toString());
      assertEquals("2024-01-17", // Tuesday of week 2: Wednesday of week 3
          DeliverySchemeProceduresUtil.getFirstVisitedDate(client, 3, everySecondWeek, Date.valueOf("2024-01-09")).toString());
    } finally {
      Locale.setDefault(locale);
    }
  }
}
