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
  /**
   * The residential clients in the customer web portal ({@link PWBWebMgr}): the rooms of the departments, the contact
   * persons of the clients, the stays of the items, the washing processes and sizes of the labels, the unique ID
   * configurations that the label codes follow, the scans of the items and the invoices of the clients. Items in the
   * laundry longer than delayedPiecesDays are delayed pieces.
   */
  public int delayedPiecesDays = 7;
  public List<RoomRec> rooms = new ArrayList<>();
  public List<ContactPersonRec> contactPersons = new ArrayList<>();
  public List<StayRec> stays = new ArrayList<>();
  public List<StatusRec> statuses = new ArrayList<>();
  public List<DescRec> washingProcesses = new ArrayList<>();
  public List<DescRec> sizes = new ArrayList<>();
  public List<UniqueIdConfigRec> uniqueIdConfigurations = new ArrayList<>();
  public List<ScanRec> scans = new ArrayList<>();
  public List<InvoiceRec> invoices = new ArrayList<>();

  public static class CustomerRec {
    public long id;
    public long number;
    public String name;
    /** 0 no repairs, 1 repairs for all clients, 2 only for the clients that allow it themselves */
    public int allowRepair;
    /**
     * the web portal's settings: labels printed in the portal (1) on the label printer in the label layout (codes),
     * the delayed pieces (1) and the invoices (1) of the clients shown, clients (1) or residents (0), the days a client
     * that quit is still served, invoices mailed to clients
     */
    public int webPortalLabels;
    public String labelPrinter;
    public String labelLayout;
    public int webPortalDelayedPieces;
    public int webPortalBilling;
    public int customerClients = 1;
    public int inactiveClientsServiceDays;
    public boolean allowClientInvoiceEmailing;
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
    /** the web portal: e-mail address, public service (CPR) number, dates (yyyy-MM-dd; no dateInactive: active) */
    public String email;
    public String publicServiceNumber;
    public String dateActive;
    public String dateInactive;
    public String deceasedDate;
    /** the invoices go to 0 the client, 1 its invoice contact person, 2 the customer */
    public int sendInvoiceTo;
    /** kept while the stand-in runs: the system user who changed the client last, and when */
    public long changedBy;
    public String changed;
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
    /** IN_PLANT, DELIVERED, REWASH or REPAIR; UNASSIGNED: a label printed in the web portal, not on an item yet */
    public String status = PWBMgr.IN_PLANT;
    public int washes;
    public int repairs;
    public List<ItemFlagRec> flags = new ArrayList<>();
    /** the web portal: since when the item has its status, its label's print date, washing process, size, price */
    public String stayDate;
    public String printDate;
    public String washingProcess;
    public String size;
    public double price;
    public String remark;
    /** taken out of circulation (ragged), and when */
    public boolean outOfCirculation;
    public String outOfCirculationDate;
  }

  /** A room (code, e.g. A12) of a department (its id) of a web portal customer; clients name their room. */
  public static class RoomRec {
    public long id;
    public String code;
    public long department;
    public boolean active = true;
  }

  /** A contact person of a client (its id), numbered per client. */
  public static class ContactPersonRec {
    public long id;
    public long client;
    public int number;
    public String name;
    public boolean invoiceContactPerson;
    public String street;
    public String zipCode;
    public String city;
  }

  /** A stay of residential items (stay type 5): 10 in the laundry, 20 at the customer, 30 label not scanned, ... */
  public static class StayRec extends DescRec {
    public int stayType = 5;
    public int stayNr;
  }

  /** A status of a type, e.g. UR (residential items) 10 in circulation. */
  public static class StatusRec {
    public long id;
    public String type;
    public String code;
    public String description;
  }

  /**
   * The ID codes of residential items (package type 5) of a business unit: their length, format (1 numeric, 2
   * hexadecimal, 3 alphanumeric) and whether the portal generates codes from it, from nextNumber on.
   */
  public static class UniqueIdConfigRec {
    public long id;
    public String businessUnit;
    public int packageType = 5;
    public boolean primaryID = true;
    public int length;
    public int format;
    public boolean generateIDCodes;
    public long nextNumber;
  }

  /** A scan of an item (its id): when, where (workstation or web user), the stay it went to and its note. */
  public static class ScanRec {
    public long item;
    public String date;
    public String workstation;
    public int stayNr;
    public long deliveryNote;
  }

  /** An invoice of a client (its id). */
  public static class InvoiceRec {
    public long id;
    public long number;
    public long client;
    public String date;
    public double amountExclVAT;
    public double amountInclVAT;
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
