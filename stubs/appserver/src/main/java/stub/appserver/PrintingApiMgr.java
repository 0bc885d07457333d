// Part of the stand-in for the ABSSolute application server: the printers behind IPrintingApiMgr.
package stub.appserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import obvatia.dto.printserver.DTOFormPrintConfiguration;
import obvatia.dto.printserver.DTOListFormPrintConfiguration;
import obvatia.exceptions.ServerArchipelException;

import org.apache.log4j.Logger;

import stub.appserver.Residential.FormPrintConfigRec;

/**
 * Handler for {@link obvatia.bl.webservices.rest.IPrintingApiMgr}: the form print configurations of the seed
 * (section residential.formPrintConfigurations) and the printers they name. The printers are devices: a print job
 * reads the document from its report URL (the report-server stand-in renders it as PDF) and writes it, one file per
 * job, into the printer folder named by the system property {@value #FOLDER_PROPERTY} (the one the printer stand-in
 * of stubs/printer uses too; by default stubs/appserver/target/printer), and lists it in printjobs.log there.
 */
public class PrintingApiMgr {

  public static final String FOLDER_PROPERTY = "abs.printer.folder";

  private static final Logger log = Logger.getLogger(PrintingApiMgr.class);
  private static final DateTimeFormatter FILE_TIME = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS");
  private static final AtomicLong COUNTER = new AtomicLong();

  private final Data data;
  /** report/number of each printed document, to tell a reprint */
  private final List<String> printed = new ArrayList<>();

  public PrintingApiMgr(Data data) {
    this.data = data;
  }

  public static Path folder() {
    return Paths.get(System.getProperty(FOLDER_PROPERTY, "stubs/appserver/target/printer"));
  }

  /** The configurations of the business unit, with the printer of the workstation where it has its own. */
  public DTOListFormPrintConfiguration getListFormPrintConfiguration(String businessUnitCode, String workstationCode)
      throws ServerArchipelException {
    if (data.businessUnit(businessUnitCode) == null) {
      throw new ServerArchipelException("Business unit " + businessUnitCode + " is not defined.");
    }
    ArrayList<DTOFormPrintConfiguration> list = new ArrayList<>();
    synchronized (data) {
      for (FormPrintConfigRec rec : data.residential.formPrintConfigurations) {
        if (!rec.businessUnit.equalsIgnoreCase(businessUnitCode)) {
          continue;
        }
        DTOFormPrintConfiguration dto = new DTOFormPrintConfiguration(rec.id);
        BusinessObjects.set(dto, "dialogCode", rec.dialogCode);
        BusinessObjects.set(dto, "predefinedReportName", rec.reportName);
        BusinessObjects.set(dto, "printerName", rec.printer);
        BusinessObjects.set(dto, "printerPerWorkstationName", workstationPrinter(rec, workstationCode));
        BusinessObjects.set(dto, "numberOfCopies", rec.copies);
        list.add(dto);
      }
    }
    DTOListFormPrintConfiguration result = new DTOListFormPrintConfiguration();
    result.setListFormPrintConfiguration(list);
    return result;
  }

  /** Prints the document the report URL gives on the printer: writes the job into the printer folder. */
  public void printDocument(String printerName, String reportURL, int numberOfCopies, String reportName,
      String documentNumber, String dialogCode, String businessUnitCode, String workstationCode, String systemUser,
      boolean reprint) throws ServerArchipelException {
    if (printerName == null || printerName.trim().isEmpty()) {
      throw new ServerArchipelException("No printer is given for report " + reportName + ".");
    }
    if (!knownPrinter(printerName)) {
      throw new ServerArchipelException("Printer " + printerName + " is not known.");
    }
    if (numberOfCopies < 1) {
      throw new ServerArchipelException("The number of copies must be at least 1, not " + numberOfCopies + ".");
    }
    byte[] document;
    try {
      document = read(reportURL);
    } catch (IOException e) {
      throw new ServerArchipelException("The document of report " + reportName + " cannot be read from " + reportURL
          + ": " + e.getMessage());
    }
    String key = reportName + "/" + documentNumber;
    int before;
    synchronized (printed) {
      before = (int) printed.stream().filter(key::equals).count();
      printed.add(key);
    }
    String time = LocalDateTime.now().format(FILE_TIME);
    String name = time + "-" + COUNTER.incrementAndGet() + "_" + safe(printerName) + "_" + safe(reportName) + "_"
        + safe(documentNumber) + ".pdf";
    try {
      Path dir = Files.createDirectories(folder());
      Files.write(dir.resolve(name), document);
      String line = String.join("\t", time, printerName, String.valueOf(numberOfCopies), reportName, name,
          "number=" + documentNumber, "dialog=" + dialogCode, "bu=" + businessUnitCode, "ws=" + workstationCode,
          "user=" + systemUser, "reprint=" + (reprint || before > 0), reportURL) + System.lineSeparator();
      Files.write(dir.resolve("printjobs.log"), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
          StandardOpenOption.APPEND);
    } catch (IOException e) {
      throw new ServerArchipelException("Printer " + printerName + " cannot take the job: " + e.getMessage());
    }
    log.info("Printed " + reportName + " " + documentNumber + " (" + numberOfCopies + " copies) on " + printerName
        + (before > 0 ? ", printed " + before + " time(s) before" : "") + ": " + name);
  }

  private String workstationPrinter(FormPrintConfigRec rec, String workstationCode) {
    if (workstationCode == null) {
      return null;
    }
    return rec.workstationPrinters.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(workstationCode))
        .map(Map.Entry::getValue).findFirst().orElse(null);
  }

  private boolean knownPrinter(String printerName) {
    synchronized (data) {
      return data.residential.formPrintConfigurations.stream().anyMatch(c -> printerName.equalsIgnoreCase(c.printer)
          || c.workstationPrinters.values().stream().anyMatch(printerName::equalsIgnoreCase));
    }
  }

  private static byte[] read(String url) throws IOException {
    if (url == null || url.isEmpty()) {
      throw new IOException("no URL");
    }
    URLConnection connection = new URL(url).openConnection();
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(60000);
    try (InputStream in = connection.getInputStream()) {
      return in.readAllBytes();
    } finally {
      if (connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
    }
  }

  private static String safe(String text) {
    return text == null ? "" : text.replaceAll("[^A-Za-z0-9.-]", "_");
  }
}
