// Part of the stand-in for the ABSSolute application server: what the invoice reports of the web portal print.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Adds to the PDF of the report-server stand-in the invoices an invoice report prints. The portal passes them as the
 * parameters of a report run ({@code createReportParams}), which the report reads by the run's ID
 * ({@code PARAM_REPORT_RUN_ID}): invoice numbers for DirectInvoice.rpt, invoice header IDs for Invoice.rpt,
 * DirectInvoiceEU.rpt and ConsolidatedInvoice*.rpt. Each becomes a line naming the invoice.
 */
public class InvoiceReports implements Function<Map<String, String>, List<String>> {

  private final Data data;

  public InvoiceReports(Data data) {
    this.data = data;
  }

  @Override
  public List<String> apply(Map<String, String> parameters) {
    List<String> lines = new ArrayList<>();
    String report = parameters.getOrDefault("report", "");
    String run = parameters.get("promptPARAM_REPORT_RUN_ID");
    if (!report.matches("(DirectInvoice|Invoice|DirectInvoiceEU|ConsolidatedInvoice.*)\\.rpt") || run == null
        || !run.matches("\\d+")) {
      return lines;
    }
    boolean byNumber = report.equals("DirectInvoice.rpt");
    synchronized (data) {
      data.webPortal.reportRuns.stream().filter(r -> r.id == Long.parseLong(run)).findFirst().ifPresent(r -> {
        for (Map<String, Object> parameter : r.parameters) {
          if (!(parameter.get("ID") instanceof Number)) {
            continue;
          }
          long id = ((Number) parameter.get("ID")).longValue();
          PortalBilling.InvoiceRec invoice = byNumber ? PortalBilling.invoiceByNumber(data, id)
              : PortalBilling.invoice(data, id);
          if (invoice != null) {
            lines.add(line(invoice));
          }
        }
      });
    }
    return lines;
  }

  private String line(PortalBilling.InvoiceRec invoice) {
    WebPortal.CustomerRec customer = data.webPortal.customer(invoice.delTo());
    return "Invoice " + invoice.number + " of " + invoice.date
        + (customer == null ? "" : " for " + customer.number + " " + customer.name)
        + (invoice.splitUpCode == null ? "" : ", " + invoice.splitUpCode + " " + invoice.splitUpDesc) + ": "
        + String.format(Locale.ROOT, "%,.2f", invoice.amountExclVAT) + " excl. VAT";
  }
}
