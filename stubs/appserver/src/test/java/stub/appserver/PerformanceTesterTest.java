// Part of the stand-in for the ABSSolute application server: the performance tester's routes and direct invoices.
package stub.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.performancetester.PerformanceTesterServerFacade;
import obvatia.util.JGenerationProgress;

import org.junit.Test;

public class PerformanceTesterTest extends CoreJobsTestBase {

  @Test
  public void routesRouteControlsAndDirectInvoicesGeneratedAndCancelled() throws Exception {
    PerformanceTesterServerFacade facade = new PerformanceTesterServerFacade(client);
    BusinessUnit healthcare = client.getUserSession().getBusinessUnit(); // of WS1
    Date monday = Date.valueOf("2024-06-03");

    ArrayList<?> routes = facade.getAllRoutes(null, healthcare, monday, monday);
    assertEquals(List.of("Hospitals Antwerp", "Clinics Antwerp"), descriptions(routes));
    assertEquals(List.of("Clinics Antwerp"), descriptions(facade.getAllRoutes("502", healthcare, monday, monday)));

    RouteControl clinics = new RouteControl();
    clinics.setRoute((Route) routes.get(1));
    clinics.setDrivingDate(monday);
    assertTrue(facade.addRouteControl(clinics) > 0);
    assertEquals(2, facade.getRouteControls(monday, healthcare).size());

    JGenerationProgress generated = followed("generate-1", cb -> assertTrue(facade.generateDirectInvoices(monday, healthcare, cb)));
    assertEquals(List.of(240001L, 240002L, 240003L), numbers(generated));
    assertTrue(generated.getMessages().toString(), generated.getMessages().contains("Invoice 240001 for 1001 St. Mary Hospital: 1250.4"));
    assertEquals(2, generated.getCurrentNoOfUnitsBar());

    assertEquals(List.of(), numbers(followed("generate-2", cb -> facade.generateDirectInvoices(monday, healthcare, cb))));
    assertEquals(List.of(240001L, 240002L, 240003L), numbers(followed("cancel", cb -> facade.cancelDirectInvoices(healthcare, cb))));
    assertEquals(List.of(240004L, 240005L, 240006L),
        numbers(followed("generate-3", cb -> facade.generateDirectInvoices(monday, healthcare, cb))));
    assertEquals("CLEANCO", facade.getCompanyShortName());
  }

  private static List<String> descriptions(ArrayList<?> routes) {
    return routes.stream().map(r -> ((Route) r).getDescription()).collect(Collectors.toList());
  }

  private static List<Long> numbers(JGenerationProgress progress) {
    return progress.getProcessedObjects().stream().map(i -> ((InvoiceHeader) i).getInvoiceNumber()).collect(Collectors.toList());
  }
}
