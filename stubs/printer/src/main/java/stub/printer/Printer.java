// Stand-in for the printers: the print service "ABS printer", which writes each job to the printer folder.
package stub.printer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * A printer that prints PDF documents: each print job is written as one PDF file, and listed with one line in
 * <code>printjobs.log</code>, in the folder of the system property {@value #FOLDER_PROPERTY} (default
 * <code>target/printer</code>). The log line holds the time, the printer, the copies, the job name and the file.
 */
public class Printer implements PrintService {

  public static final String NAME = "ABS printer";
  public static final String FOLDER_PROPERTY = "abs.printer.folder";

  private static final AtomicInteger COUNTER = new AtomicInteger();
  private static final DocFlavor[] FLAVORS = { DocFlavor.BYTE_ARRAY.PDF, DocFlavor.INPUT_STREAM.PDF };

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public DocPrintJob createPrintJob() {
    return new Job();
  }

  /** Writes the document of a job to the printer folder and logs it. */
  synchronized void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
    if (!isDocFlavorSupported(doc.getDocFlavor())) {
      throw new PrintException(NAME + " prints no " + doc.getDocFlavor());
    }
    try {
      Object data = doc.getPrintData();
      byte[] document = data instanceof byte[] ? (byte[]) data : ((InputStream) data).readAllBytes();
      File folder = new File(System.getProperty(FOLDER_PROPERTY, "target" + File.separator + "printer"));
      Files.createDirectories(folder.toPath());
      Attribute copies = attributes == null ? null : attributes.get(Copies.class);
      Attribute name = attributes == null ? null : attributes.get(JobName.class);
      String jobName = name == null ? "document" : name.toString();
      String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
      File job = new File(folder, time + "-" + COUNTER.incrementAndGet() + "_" + jobName.replaceAll("[^A-Za-z0-9.-]", "_") + ".pdf");
      // Only one file is written whatever the Copies attribute asks for, where a real printer
      // prints that many copies; the count shows up only in the log line.
      Files.write(job.toPath(), document);
      String line = time + "\t" + NAME + "\t" + (copies == null ? "1" : copies.toString()) + "\t" + jobName + "\t"
          + job.getName() + System.lineSeparator();
      Files.write(new File(folder, "printjobs.log").toPath(), line.getBytes(StandardCharsets.UTF_8),
          StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    } catch (IOException e) {
      throw new PrintException(e);
    }
  }

  @Override
  public DocFlavor[] getSupportedDocFlavors() {
    return FLAVORS.clone();
  }

  @Override
  public boolean isDocFlavorSupported(DocFlavor flavor) {
    return DocFlavor.BYTE_ARRAY.PDF.equals(flavor) || DocFlavor.INPUT_STREAM.PDF.equals(flavor);
  }

  @Override
  public PrintServiceAttributeSet getAttributes() {
    return new HashPrintServiceAttributeSet(new PrinterName(NAME, null));
  }

  @Override
  public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
    return category.cast(getAttributes().get(category));
  }

  @Override
  public Class<?>[] getSupportedAttributeCategories() {
    return new Class<?>[] { Copies.class, JobName.class };
  }

  @Override
  public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
    return category == Copies.class || category == JobName.class;
  }

  @Override
  public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
    return category == Copies.class ? new Copies(1) : null;
  }

  @Override
  public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
    // Gives null even for Copies and JobName, which this printer reports as supported, whereas the
    // PrintService contract keeps null for unsupported categories.
    return null;
  }

  @Override
  public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
    return isAttributeCategorySupported(attrval.getCategory());
  }

  @Override
  public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
    HashAttributeSet unsupported = new HashAttributeSet();
    for (Attribute attribute : attributes == null ? new Attribute[0] : attributes.toArray()) {
      if (!isAttributeCategorySupported(attribute.getCategory())) {
        unsupported.add(attribute);
      }
    }
    return unsupported.isEmpty() ? null : unsupported;
  }

  @Override
  public ServiceUIFactory getServiceUIFactory() {
    return null;
  }

  @Override
  public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  @Override
  public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
  }

  /** A print job on this printer. */
  private class Job implements DocPrintJob {

    @Override
    public PrintService getPrintService() {
      return Printer.this;
    }

    @Override
    public PrintJobAttributeSet getAttributes() {
      return new HashPrintJobAttributeSet();
    }

    @Override
    public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
      Printer.this.print(doc, attributes);
    }

    @Override
    public void addPrintJobListener(PrintJobListener listener) {
    }

    @Override
    public void removePrintJobListener(PrintJobListener listener) {
    }

    @Override
    public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
    }

    @Override
    public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
    }
  }
}
