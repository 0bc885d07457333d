// Part of the stand-in for the ABSSolute application server: the label print queue (IApplicationAccessMgr).
package stub.appserver;

import java.time.LocalDate;
import java.util.ArrayList;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/**
 * Handler for the label print queue of {@link obvatia.bl.applicationaccess.IApplicationAccessMgr}: makes the print
 * queue record of a label from the seeded label printers and layouts and keeps its state. The client writes the
 * labels of a printer with generatePrintFile 1 to a file in the printer's print directory.
 */
public class LabelPrinting implements RemoteBridge.Declining {

  /** A label printer of a workstation. */
  public static class LabelPrinterRec {
    public long id;
    public String code;
    public String workstation;
    public String plant;
    /** 1: the client writes the labels to a file in printDirectory */
    public int generatePrintFile = 1;
    public String printDirectory;
  }

  /**
   * A label layout: printer codes with the fields {ID}, {CLASS}, {TEXT} (the object), {QTY}, {PRINTER}, {DATE}.
   */
  public static class LabelLayoutRec {
    public long id;
    public String code;
    public String template;
  }

  /** A print queue record; status QUEUED, PRINTED or FAILED. */
  public static class PrintQueueRec {
    public long id;
    public long labelPrinter;
    public long labelLayout;
    public String object;
    public int quantity;
    public int type;
    public String station;
    public String status = "QUEUED";
  }

  /** The type of the print queue of a test label. */
  static final int TYPE_TEST = 0;

  private final Data data;

  public LabelPrinting(Data data) {
    this.data = data;
  }

  /** The label character set setting (LABELCHARSET, see ABSUtil.getCharsetForSystemSetting), 0 when not set. */
  public Object getChSetForLabels() {
    synchronized (data) {
      return data.settings.systemSettings.stream().filter(s -> s.plant == null && "LABELCHARSET".equals(s.name))
          .map(s -> (Object) s.value).findFirst().orElse(0);
    }
  }

  /** Whether a label printer is defined for the workstation of the condition workstation (its ID). */
  public boolean isAnyLabelPrinterDefined(SelectionCriteria sc) {
    SelectionCriteria.Condition ws = sc == null ? null : sc.getCondition("workstation");
    synchronized (data) {
      return data.labelPrinters.stream().anyMatch(p -> {
        Data.WorkstationRec w = data.workstation(p.workstation);
        return ws == null || (w != null && String.valueOf(w.id).equals(String.valueOf(ws.getValue())));
      });
    }
  }

  /** The print queue record of a test label of the printer in the layout. */
  public IPrintQueue createPrinterQueueTestRecord(long labelPrinterID, long labelLayoutID) throws ServerArchipelException {
    return queue("TEST LABEL", "Test", labelPrinterID, labelLayoutID, 1, TYPE_TEST);
  }

  /** The print queue record of {@code quantity} labels of a business object. */
  public PrintQueue createPrinterQueueRecord(PersistentObject po, int labelType, long labelPrinterID, long labelLayoutID,
      int quantity, int expenseItem, int number6, Object invoiceBU, boolean freeOfCharge) throws ServerArchipelException {
    return queue(po.getClass().getSimpleName() + " " + po.getID(), po.getClass().getSimpleName(), labelPrinterID,
        labelLayoutID, quantity, labelType);
  }

  /** The print queue records of {@code quantity} labels of each business object. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ArrayList createPrinterQueueRecord(ArrayList pos, int labelType, long labelPrinterID, long labelLayoutID,
      int quantity, boolean freeOfCharge) throws ServerArchipelException {
    ArrayList records = new ArrayList();
    for (Object po : pos) {
      records.add(createPrinterQueueRecord((PersistentObject) po, labelType, labelPrinterID, labelLayoutID, quantity,
          -999, 0, null, freeOfCharge));
    }
    return records;
  }

  /** The client printed (or failed to print) the labels of the record. */
  public void actionsAfterPrintLabelDirectly(IPrintQueue printQueue, boolean printedOK) {
    synchronized (data) {
      data.printQueue.stream().filter(q -> q.id == ((PrintQueue) printQueue).getID()).findFirst()
          .ifPresent(q -> q.status = printedOK ? "PRINTED" : "FAILED");
    }
  }

  private PrintQueue queue(String text, String objectClass, long printerID, long layoutID, int quantity, int type)
      throws ServerArchipelException {
    UserSession session = Sessions.current();
    String station = session == null ? null : session.getWorkstationCode();
    PrintQueueRec rec = new PrintQueueRec();
    LabelPrinterRec printer;
    LabelLayoutRec layout;
    synchronized (data) {
      printer = data.labelPrinters.stream().filter(p -> p.id == printerID).findFirst().orElse(null);
      layout = data.labelLayouts.stream().filter(l -> l.id == layoutID).findFirst().orElse(null);
      if (printer == null || layout == null) {
        throw new ServerArchipelException(printer == null ? "Label printer " + printerID + " is not defined."
            : "Label layout " + layoutID + " is not defined.");
      }
      rec.id = data.printQueue.stream().mapToLong(q -> q.id).max().orElse(0) + 1;
      rec.labelPrinter = printer.id;
      rec.labelLayout = layout.id;
      rec.object = text;
      rec.quantity = quantity;
      rec.type = type;
      rec.station = station;
      data.printQueue.add(rec);
    }
    String label = layout.template.replace("{ID}", text.replaceAll("\\D+", " ").trim()).replace("{CLASS}", objectClass)
        .replace("{TEXT}", text).replace("{QTY}", String.valueOf(quantity)).replace("{PRINTER}", printer.code)
        .replace("{DATE}", LocalDate.now().toString());
    LabelPrinter lp = new LabelPrinter(printer.id);
    BusinessObjects.set(lp, "code", printer.code);
    BusinessObjects.set(lp, "generatePrintFile", printer.generatePrintFile);
    BusinessObjects.set(lp, "printDirectory", printer.printDirectory);
    PrintQueue pq = new PrintQueue(rec.id);
    BusinessObjects.set(pq, "labelPrinter", lp);
    BusinessObjects.set(pq, "stringBufferToPrint", new StringBuffer(label));
    BusinessObjects.set(pq, "printQueueType", type);
    BusinessObjects.set(pq, "stationNumber", station == null ? "" : station);
    return pq;
  }
}
