// Stand-in for the printers: the print service lookup that offers the one stand-in printer.
package stub.printer;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * Offers the print service {@value Printer#NAME} to {@link PrintServiceLookup}, as its default print service too.
 */
public class PrinterLookup extends PrintServiceLookup {

  private final Printer printer = new Printer();

  @Override
  public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
    return flavor == null || printer.isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
  }

  @Override
  public PrintService[] getPrintServices() {
    return new PrintService[] { printer };
  }

  @Override
  public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
    return new MultiDocPrintService[0];
  }

  @Override
  public PrintService getDefaultPrintService() {
    return printer;
  }
}
