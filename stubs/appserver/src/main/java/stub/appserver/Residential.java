// Part of the stand-in for the ABSSolute application server: the seed records of the residential delivery (PWB).
package stub.appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The residential (PWB) data the {@link PWBMgr} and the {@link PrintingApiMgr} work on: the section "residential" of
 * seed.json. Residential customers (care homes) have clients (residents); each item of a client has an ID code and
 * travels on a client delivery note. Descriptions are given per language code (en_US, nl_BE, ...). Dates are
 * yyyy-MM-dd HH:mm:ss.
 */
public class Residential {

  /** An item scanned out again within these hours after its note was closed is "already scanned out". */
  public int hoursIntervalAlreadyScannedOut = 12;
  public List<CustomerRec> customers = new ArrayList<>();
  public List<ClientRec> clients = new ArrayList<>();
  public List<DescRec> colors = new ArrayList<>();
  public List<FinishingMethodRec> finishingMethods = new ArrayList<>();
  public List<ProductRec> products = new ArrayList<>();
  public List<DescRec> flags = new ArrayList<>();
  public List<DeliveryNoteRec> deliveryNotes = new ArrayList<>();
  public List<ItemRec> items = new ArrayList<>();
  public List<FormPrintConfigRec> formPrintConfigurations = new ArrayList<>();

  public static class CustomerRec {
    public long id;
    public long number;
    public String name;
    /** 0 no repairs, 1 repairs for all clients, 2 only for the clients that allow it themselves */
    public int allowRepair;
  }

  public static class ClientRec {
    public long id;
    public long number;
    public String name;
    /** number of the customer */
    public long customer;
    public String room;
    /** code of the flag put on the client, null for none */
    public String flag;
    public String flagStartDate;
    /** 1 when the client allows repairs (for customers with allowRepair 2) */
    public int allowRepair;
  }

  /** Something with a code and a description per language code: colors and flags. */
  public static class DescRec {
    public long id;
    public String code;
    public Map<String, String> descriptions = new LinkedHashMap<>();
  }

  public static class FinishingMethodRec extends DescRec {
    /** where the scanned item goes: 1 hanging, 2 folded */
    public String sortAddress;
  }

  public static class ProductRec extends DescRec {
    /** code of the color */
    public String color;
  }

  public static class DeliveryNoteRec {
    public long id;
    public long number;
    /** id of the client */
    public long client;
    /** set when the note is processed (closed), null while it is open */
    public String closingDate;
    public String closedBy;
    /** the batch the note was closed in, 0 while open */
    public long batch;
    /** made by a scan of an item that no note expected */
    public boolean createdOnScan;
  }

  public static class ItemRec {
    public long id;
    public String idCode;
    /** id of the client */
    public long client;
    /** codes of the product, finishing method and (optional) specific color */
    public String product;
    public String finishingMethod;
    public String color;
    /** id of the client delivery note the item is delivered with, 0 for none */
    public long deliveryNote;
    /** scanned out on that note */
    public boolean outscanned;
    public String outscanDate;
    /** IN_PLANT, DELIVERED, REWASH or REPAIR */
    public String status = PWBMgr.IN_PLANT;
    public int washes;
    public int repairs;
    public List<ItemFlagRec> flags = new ArrayList<>();
  }

  /** A flag placed on an item. */
  public static class ItemFlagRec {
    public String flag;
    public String startDate;
    public String placedBy;
  }

  /** Which printer prints a report of a dialog for a business unit, and on which printer at a workstation. */
  public static class FormPrintConfigRec {
    public long id;
    public String businessUnit;
    public String dialogCode;
    /** the report without its .rpt extension */
    public String reportName;
    public String printer;
    /** printer per workstation number, where a workstation has its own */
    public Map<String, String> workstationPrinters = new LinkedHashMap<>();
    public int copies = 1;
  }
}
