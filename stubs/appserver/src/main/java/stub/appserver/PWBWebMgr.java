// Part of the stand-in for the ABSSolute application server: the IPWBMgr methods of the web portal's residential clients.
package stub.appserver;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.bl.garment.Flag;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientBillingInfo;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.bl.pwb.LabelLayout;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.bl.session.UserSession;
import obvatia.dto.pwb.DTOResidentialItemScan;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import org.apache.log4j.Logger;

import stub.appserver.Residential.ClientRec;
import stub.appserver.Residential.ContactPersonRec;
import stub.appserver.Residential.CustomerRec;
import stub.appserver.Residential.DeliveryNoteRec;
import stub.appserver.Residential.DescRec;
import stub.appserver.Residential.ItemFlagRec;
import stub.appserver.Residential.ItemRec;
import stub.appserver.Residential.RoomRec;
import stub.appserver.Residential.ScanRec;
import stub.appserver.Residential.StayRec;
import stub.appserver.Residential.UniqueIdConfigRec;

/**
 * Handler for the web portal calls of {@link obvatia.bl.pwb.IPWBMgr}: the residential clients of a care home (a web
 * portal customer whose number is a customer of the section "residential" of seed.json) with their contact persons,
 * labels, delivery notes, invoices and garments (unique residential items); the labels printed for a client, which
 * become items with ID codes generated from the unique ID configuration of the business unit; moving items to other
 * clients, taking them out of circulation, and the scans of an item. Clients live in rooms of the departments of the
 * portal customer. An item's stay follows from its status: UNASSIGNED not assigned (90), DELIVERED at the customer
 * (20), in the laundry (10) otherwise.
 * <p>
 * Declining: the generic calls of other classes are handed on to the other handlers of the interface.
 */
public class PWBWebMgr implements RemoteBridge.Declining {

  static final String UNASSIGNED = "UNASSIGNED";
  static final int STAY_IN_LAUNDRY = 10;
  static final int STAY_AT_CUSTOMER = 20;
  static final int STAY_NOT_ASSIGNED = 90;
  static final int STAY_OUT_OF_CIRCULATION = 40;
  /** the package type of residential items in the unique ID configurations */
  static final int PACKAGE_TYPE_RESIDENTIAL = 5;

  private static final Logger log = Logger.getLogger(PWBWebMgr.class);

  private final Data data;

  public PWBWebMgr(Data data) {
    this.data = data;
  }

  private Residential res() {
    return data.residential;
  }

  // ---------------------------------------------------------------- clients

  public ClientResident getClient(Long clientID) throws ServerArchipelException {
    synchronized (data) {
      return client(clientRec(clientID == null ? -1 : clientID), language(data, -1));
    }
  }

  /** The clients of the portal customer, by number. */
  public ArrayList<Client> getAllClientsForCustomer(long customerID) throws ServerArchipelException {
    synchronized (data) {
      CustomerRec customer = residentialCustomer(data, customerID);
      Language language = language(data, -1);
      ArrayList<Client> clients = new ArrayList<>();
      res().clients.stream().filter(c -> c.customer == customer.number).sorted(Comparator.comparingLong(c -> c.number))
          .forEach(c -> clients.add(client(c, language)));
      return clients;
    }
  }

  /**
   * The residents (clients) of a customer for the web: the conditions customer (its ID), client_ID (operator 2: all
   * but this client) and calledForMoveClientItem Y (only the clients that have not quit).
   */
  public ArrayList<ClientResident> getAllResidentsForWeb(SelectionCriteria sc, Object object, boolean flag)
      throws ServerArchipelException {
    synchronized (data) {
      SelectionCriteria.Condition customerCond = sc == null ? null : sc.getCondition("customer");
      if (customerCond == null) {
        throw new ServerArchipelException("The residents are searched per customer.");
      }
      CustomerRec customer = residentialCustomer(data, toLong(customerCond.getValue()));
      SelectionCriteria.Condition clientCond = sc.getCondition("client_ID");
      SelectionCriteria.Condition activeCond = sc.getCondition("calledForMoveClientItem");
      boolean onlyActive = activeCond != null && "Y".equals(String.valueOf(activeCond.getValue()));
      Language language = language(data, -1);
      ArrayList<ClientResident> clients = new ArrayList<>();
      for (ClientRec c : res().clients) {
        if (c.customer != customer.number || (onlyActive && !active(c))) {
          continue;
        }
        if (clientCond != null) {
          boolean same = c.id == toLong(clientCond.getValue());
          if (clientCond.getOperator() == 2 ? same : !same) {
            continue;
          }
        }
        clients.add(client(c, language));
      }
      clients.sort(Comparator.comparingLong(Client::getClientNumber));
      return clients;
    }
  }

  /** Saves the details of a client: name, e-mail address, public service number, department and room, invoices. */
  public ClientResident updateClientResidentForWeb(Client client) throws ServerArchipelException {
    synchronized (data) {
      ClientRec rec = clientRec(client.getID());
      String name = client.getName() == null ? "" : client.getName().trim();
      if (name.isEmpty()) {
        throw new ServerArchipelException("The name of client " + rec.number + " is empty.");
      }
      rec.name = name;
      rec.email = empty(client.getEmail()) ? null : client.getEmail().trim();
      rec.publicServiceNumber = empty(client.getPublicServiceNumber()) ? null : client.getPublicServiceNumber().trim();
      if (client.getBillingInfo() != null) {
        rec.sendInvoiceTo = client.getBillingInfo().getSendInvoiceTo();
      }
      DepartmentRoom room = client.getDepartmentRoom();
      if (room != null) {
        long departmentID = room.getDepartment() == null ? -1 : room.getDepartment().getID();
        rec.room = roomFor(rec, departmentID, room.getID());
      }
      changed(rec);
      log.info("Client " + rec.number + " " + rec.name + " saved");
      return client(rec, language(data, -1));
    }
  }

  /** Saves that a client quits: the day it is inactive, the day its service ends and its flag. */
  public void updateClientResidentInfoForWeb(Client client) throws ServerArchipelException {
    synchronized (data) {
      ClientRec rec = clientRec(client.getID());
      rec.dateInactive = client.getDateInactive() == null || LocalDate.of(9999, 12, 31).equals(localDate(client.getDateInactive()))
          ? null : localDate(client.getDateInactive()).toString();
      rec.deceasedDate = client.getDeceseadDate() == null ? null : localDate(client.getDeceseadDate()).toString();
      if (client.getFlag() != null && client.getFlag().getID() > 0) {
        DescRec flag = res().flags.stream().filter(f -> f.id == client.getFlag().getID()).findFirst()
            .orElseThrow(() -> new ServerArchipelException("Flag " + client.getFlag().getID() + " does not exist."));
        rec.flag = flag.code;
        rec.flagStartDate = client.getFlagStartDate() == null ? LocalDate.now().toString()
            : localDate(client.getFlagStartDate()).toString();
      }
      changed(rec);
      log.info("Client " + rec.number + " quits on " + rec.dateInactive);
    }
  }

  /**
   * Moves a client, with its items, to another customer of the web user, into a room of the department chosen (or of
   * the first department with a free room).
   */
  public ClientResident moveClientToCustomerForWeb(long clientID, long customerToID, long departmentToID, long moveDate,
      long webUserID) throws ServerArchipelException {
    synchronized (data) {
      ClientRec rec = clientRec(clientID);
      CustomerRec to = residentialCustomer(data, customerToID);
      Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == webUserID).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web user " + webUserID + " does not exist."));
      if (!user.customers.contains(to.number) || !user.customers.contains(rec.customer)) {
        throw new ServerArchipelException("Web user " + user.username + " may not move client " + rec.number
            + " to customer " + to.number + ".");
      }
      if (to.number == rec.customer) {
        throw new ServerArchipelException("Client " + rec.number + " is a client of customer " + to.number + " already.");
      }
      WebPortal.CustomerRec portal = data.webPortal.customerByNumber(to.number);
      long department = departmentToID;
      if (department <= 0) {
        department = portal.departments.stream().filter(d -> freeRoom(d.id) != null).map(d -> d.id).findFirst()
            .orElse(-1L);
      }
      RoomRec room = department <= 0 ? null : freeRoom(department);
      if (department > 0 && room == null) {
        throw new ServerArchipelException("The department has no free room.");
      }
      rec.customer = to.number;
      rec.room = room == null ? null : room.code;
      // the day of the move as yyyyMMdd (ABSUtil.fromDateToLong)
      rec.dateActive = moveDate > 0 ? String.valueOf(LocalDate.of((int) (moveDate / 10000), (int) (moveDate / 100 % 100),
          (int) (moveDate % 100))) : LocalDate.now().toString();
      changed(rec);
      log.info("Client " + rec.number + " moved to customer " + to.number + (room == null ? "" : ", room " + room.code));
      return client(rec, language(data, -1));
    }
  }

  public List<ClientContactPerson> getAllClientContactPersons(long clientID) throws ServerArchipelException {
    synchronized (data) {
      clientRec(clientID);
      return res().contactPersons.stream().filter(c -> c.client == clientID)
          .sorted(Comparator.comparingInt(c -> c.number)).map(PWBWebMgr::contactPerson)
          .collect(Collectors.toCollection(ArrayList::new));
    }
  }

  // ---------------------------------------------------------------- generic calls of the portal

  /** Saves a contact person of a client: new (I), changed (U) or removed (D). */
  public void genericUpdate(PersistentObject po) throws ServerArchipelException {
    if (!(po instanceof ClientContactPerson)) {
      throw new UnsupportedOperationException("PWB web: no " + (po == null ? null : po.getClass().getSimpleName()));
    }
    ClientContactPerson contact = (ClientContactPerson) po;
    synchronized (data) {
      ClientRec client = clientRec(contact.getClientID());
      ContactPersonRec rec = res().contactPersons.stream().filter(c -> c.id == contact.getID() && contact.getID() > 0)
          .findFirst().orElse(null);
      if (contact.getDbFlag() == 'D') {
        if (rec != null && rec.invoiceContactPerson && client.sendInvoiceTo == ClientBillingInfo.SEND_INVOICE_TO_CONTACT_PERSON) {
          throw new ServerArchipelException("The invoices of client " + client.number + " go to contact person "
              + rec.name + ".");
        }
        res().contactPersons.remove(rec);
        changed(client);
        return;
      }
      if (empty(contact.getName())) {
        throw new ServerArchipelException("The contact person has no name.");
      }
      if (rec == null) {
        rec = new ContactPersonRec();
        rec.id = res().contactPersons.stream().mapToLong(c -> c.id).max().orElse(0) + 1;
        rec.client = client.id;
        rec.number = res().contactPersons.stream().filter(c -> c.client == client.id).mapToInt(c -> c.number).max()
            .orElse(0) + 1;
        res().contactPersons.add(rec);
      }
      rec.name = contact.getName().trim();
      rec.invoiceContactPerson = contact.isInvoiceContactPerson();
      Address address = contact.getAddress();
      rec.street = address == null ? null : address.getStreet();
      rec.zipCode = address == null ? null : address.getZipCode();
      rec.city = address == null ? null : address.getCity();
      if (rec.invoiceContactPerson) { // one invoice contact person per client
        long id = rec.id;
        res().contactPersons.stream().filter(c -> c.client == client.id && c.id != id)
            .forEach(c -> c.invoiceContactPerson = false);
      }
      changed(client);
    }
  }

  /** The residential settings of a customer. */
  public PersistentObject genericLoad(long id, Class<?> poClass) throws ServerArchipelException {
    if (poClass != CustomerResidentialSettings.class) {
      throw new UnsupportedOperationException("PWB web: no " + (poClass == null ? null : poClass.getSimpleName()));
    }
    synchronized (data) {
      return settings(data, residentialCustomer(data, id));
    }
  }

  /** The customers of a web user. */
  @SuppressWarnings("unchecked")
  public <T extends PersistentObject> List<T> genericLoadAll(long parentId, Class<T> poClass)
      throws ServerArchipelException {
    if (poClass != WEBUserCustomer.class) {
      throw new UnsupportedOperationException("PWB web: no " + (poClass == null ? null : poClass.getSimpleName()));
    }
    synchronized (data) {
      Data.WebUserRec user = data.webUsers.stream().filter(u -> u.id == parentId).findFirst()
          .orElseThrow(() -> new ServerArchipelException("Web user " + parentId + " does not exist."));
      List<T> list = new ArrayList<>();
      for (long number : user.customers) {
        WebPortal.CustomerRec c = data.webPortal.customerByNumber(number);
        if (c != null) {
          WEBUserCustomer wuc = new WEBUserCustomer(c.id);
          wuc.setWebUserID(user.id);
          wuc.setCustomer(new Customer(c.id));
          list.add((T) wuc);
        }
      }
      return list;
    }
  }

  // ---------------------------------------------------------------- the tabs of a client

  /**
   * The labels of a client per product and finishing method (the items in circulation), and one line without product
   * with the number of labels not assigned yet.
   */
  public ArrayList<CustomerProdSizeFM> getProductsInfoPerClient(long clientID, long languageID)
      throws ServerArchipelException {
    synchronized (data) {
      clientRec(clientID);
      Language language = language(data, languageID);
      Map<String, List<ItemRec>> lines = new LinkedHashMap<>();
      inCirculation().filter(i -> i.client == clientID).sorted(Comparator.comparing(i -> i.idCode))
          .forEach(i -> lines.computeIfAbsent(i.product == null ? "" : i.product + "/" + i.finishingMethod,
              k -> new ArrayList<>()).add(i));
      ArrayList<CustomerProdSizeFM> list = new ArrayList<>();
      for (List<ItemRec> items : lines.values()) {
        ItemRec first = items.get(0);
        Residential.ProductRec product = product(first.product);
        Residential.FinishingMethodRec fm = finishingMethod(first.finishingMethod);
        CustomerProdSizeFM line = new CustomerProdSizeFM(product == null ? 0 : product.id * 100 + (fm == null ? 0 : fm.id));
        BusinessObjects.set(line, "product", product == null ? null : product(product, language));
        BusinessObjects.set(line, "finishingMethod", fm == null ? null : finishingMethod(fm, language));
        BusinessObjects.set(line, "qty", items.size());
        list.add(line);
      }
      return list;
    }
  }

  /** The client delivery notes of a client, the latest first, with the number of items on each. */
  public ArrayList<ClientDeliveryNote> getClientDeliveryNotes(long clientID) throws ServerArchipelException {
    synchronized (data) {
      clientRec(clientID);
      ArrayList<ClientDeliveryNote> notes = new ArrayList<>();
      res().deliveryNotes.stream().filter(n -> n.client == clientID)
          .sorted(Comparator.comparingLong((DeliveryNoteRec n) -> n.number).reversed()).forEach(n -> {
            ClientDeliveryNote note = new ClientDeliveryNote(n.id);
            BusinessObjects.set(note, "noteNumber", n.number);
            BusinessObjects.set(note, "created", n.createdOnScan);
            BusinessObjects.set(note, "closingDate", n.closingDate == null ? null : Timestamp.valueOf(dateTime(n.closingDate)));
            BusinessObjects.set(note, "numberOfItems", (int) res().items.stream().filter(i -> i.deliveryNote == n.id).count());
            notes.add(note);
          });
      return notes;
    }
  }

  /** The workstations that scanned items out on the client delivery note. */
  public ArrayList<String> getOutscanWorkstationsCodes(long clientDeliveryNoteID) {
    synchronized (data) {
      return res().scans.stream().filter(s -> s.deliveryNote == clientDeliveryNoteID && s.stayNr == STAY_AT_CUSTOMER)
          .map(s -> s.workstation).distinct().collect(Collectors.toCollection(ArrayList::new));
    }
  }

  public boolean clientHasInvoices(long clientID) throws ServerArchipelException {
    synchronized (data) {
      clientRec(clientID);
      return res().invoices.stream().anyMatch(i -> i.client == clientID);
    }
  }

  /** The invoices of a client, the latest first. */
  public ArrayList<InvoiceHeader> getClientInvoices(long clientID) throws ServerArchipelException {
    synchronized (data) {
      ClientRec client = clientRec(clientID);
      WebPortal.CustomerRec portal = data.webPortal.customerByNumber(client.customer);
      ArrayList<InvoiceHeader> invoices = new ArrayList<>();
      res().invoices.stream().filter(i -> i.client == clientID)
          .sorted(Comparator.comparing((Residential.InvoiceRec i) -> i.date).reversed()).forEach(i -> {
            InvoiceHeader invoice = new InvoiceHeader(i.id);
            BusinessObjects.set(invoice, "invoiceNumber", i.number);
            BusinessObjects.set(invoice, "invoiceDate", java.sql.Date.valueOf(i.date));
            BusinessObjects.set(invoice, "totalAmountExclVAT", i.amountExclVAT);
            BusinessObjects.set(invoice, "payThisAmount", i.amountInclVAT);
            BusinessObjects.set(invoice, "customer", portal == null ? null : new Customer(portal.id));
            invoices.add(invoice);
          });
      return invoices;
    }
  }

  /**
   * The garments of a client: its items in circulation; delayed: only those in the laundry for more than the delayed
   * pieces days.
   */
  public ArrayList<DTOUniqueResidentialItemWeb> getGarmentsPerClient(long clientID, boolean delayed, long languageID)
      throws ServerArchipelException {
    synchronized (data) {
      clientRec(clientID);
      Language language = language(data, languageID);
      LocalDateTime limit = LocalDateTime.now().minusDays(res().delayedPiecesDays);
      return inCirculation().filter(i -> i.client == clientID)
          .filter(i -> !delayed || (stayNr(i) == STAY_IN_LAUNDRY && i.stayDate != null && dateTime(i.stayDate).isBefore(limit)))
          .map(i -> dto(i, language)).collect(Collectors.toCollection(ArrayList::new));
    }
  }

  // ---------------------------------------------------------------- labels

  /** The business unit whose unique ID configuration numbers the labels of the customer: its default one. */
  public BusinessUnit calculateBusinessUnitForPrintingLabels(Customer customer, Product product)
      throws ServerArchipelException {
    synchronized (data) {
      residentialCustomer(data, customer.getID());
      WebPortal.CustomerRec portal = data.webPortal.customer(customer.getID());
      Data.BusinessUnitRec bu = data.businessUnit(portal.businessUnit);
      if (bu == null) {
        throw new ServerArchipelException("Customer " + portal.number + " has no business unit.");
      }
      return GenericMgr.businessUnit(data, bu);
    }
  }

  /**
   * Prints labels for a client: each label is a new item of the client with the next ID code of the unique ID
   * configuration of the business unit that generates codes. With a product the item is assigned (in circulation at
   * the customer), without it waits for its product (not assigned).
   */
  public ArrayList<IPrintQueue> createUniqueResidentialItemsForWeb(UniqueResidentialItemProduct urip, int number,
      boolean flag, long labelPrinterID, Object labelLayoutID, String userName) throws ServerArchipelException {
    synchronized (data) {
      if (number < 1 || number > 100) {
        throw new ServerArchipelException("Print 1 to 100 labels at a time.");
      }
      ClientRec client = clientRec(urip.getClient() == null ? -1 : urip.getClient().getID());
      if (!active(client)) {
        throw new ServerArchipelException("Client " + client.number + " " + client.name + " has quit.");
      }
      String buCode = businessUnitCode(urip.getBusinessunit());
      UniqueIdConfigRec config = res().uniqueIdConfigurations.stream()
          .filter(u -> u.generateIDCodes && u.primaryID && u.packageType == PACKAGE_TYPE_RESIDENTIAL
              && u.businessUnit.equalsIgnoreCase(buCode))
          .findFirst().orElseThrow(() -> new ServerArchipelException("Business unit " + buCode
              + " has no unique ID configuration that generates ID codes."));
      Residential.ProductRec product = urip.getProduct() == null ? null : productById(urip.getProduct().getID());
      Residential.FinishingMethodRec fm = urip.getFinishingMethod() == null ? null
          : res().finishingMethods.stream().filter(f -> f.id == urip.getFinishingMethod().getID()).findFirst().orElse(null);
      if (product != null && fm == null) {
        throw new ServerArchipelException("Choose the finishing method of " + product.code + ".");
      }
      long layout = labelLayoutID instanceof Number ? ((Number) labelLayoutID).longValue() : -1;
      ArrayList<IPrintQueue> labels = new ArrayList<>();
      String now = PWBMgr.now();
      for (int n = 0; n < number; n++) {
        ItemRec item = new ItemRec();
        item.id = res().items.stream().mapToLong(i -> i.id).max().orElse(0) + 1;
        item.idCode = nextCode(config);
        item.client = client.id;
        item.product = product == null ? null : product.code;
        item.finishingMethod = fm == null ? null : fm.code;
        item.color = urip.getSpecificColor() == null ? null
            : res().colors.stream().filter(c -> c.id == urip.getSpecificColor().getID()).map(c -> c.code).findFirst().orElse(null);
        item.price = urip.getPrice();
        item.status = product == null ? UNASSIGNED : PWBMgr.DELIVERED;
        item.stayDate = now;
        item.printDate = LocalDate.now().toString();
        res().items.add(item);
        labels.add(label(item, labelPrinterID, layout, userName));
      }
      log.info(number + " label(s) printed for client " + client.number + ": "
          + labels.stream().map(l -> l.getStringBufferToPrint().toString().trim()).collect(Collectors.joining(" | ")));
      return labels;
    }
  }

  /** Prints the label of an item of the customer in circulation again. */
  public PrintQueueResidentialItem reprintLabelForUniqueResidentialItemWEB(String primaryID, Customer customer,
      Product product, String userName) throws ServerArchipelException {
    synchronized (data) {
      CustomerRec rc = residentialCustomer(data, customer.getID());
      ItemRec item = inCirculation().filter(i -> i.idCode.equalsIgnoreCase(primaryID == null ? "" : primaryID.trim()))
          .findFirst().orElseThrow(() -> new ServerArchipelException("No item in circulation has ID code "
              + (primaryID == null ? "" : primaryID.trim()) + "."));
      if (clientRec(item.client).customer != rc.number) {
        throw new ServerArchipelException("Item " + item.idCode + " is not an item of customer " + rc.number + ".");
      }
      return label(item, printerOf(rc), layoutOf(rc), userName);
    }
  }

  // ---------------------------------------------------------------- scanned ID codes

  /** The item in circulation with the ID code (of any customer: the caller checks the customer), null for none. */
  public DTOUniqueResidentialItemWeb existsUniqueResidentialItemForIDcode(String idCode, long customerID, boolean seq,
      long plantID) {
    synchronized (data) {
      ItemRec item = byCode(idCode);
      return item == null ? null : dto(item, language(data, -1));
    }
  }

  /** The ID of the item in circulation with the ID code, -1 when there is none. */
  public long existsUniqueResidentialItemForIDcode(String idCode, long plantID, long clientID, boolean seq,
      long customerID, obvatia.bl.applicationaccess.UniqueIdConfiguration configuration) {
    synchronized (data) {
      ItemRec item = byCode(idCode);
      return item == null ? -1 : item.id;
    }
  }

  /** The items have no secondary ID codes. */
  public DTOUniqueResidentialItemWeb existsSecondaryUniqueResidentialItemForIDcode(String idCode, long customerID,
      long plantID) {
    return null;
  }

  public long existsSecondaryUniqueResidentialItemForIDcode(String idCode, long plantID, long clientID,
      long customerID) {
    return -1;
  }

  /** The ID of the item with the ID code that was taken out of circulation, -1 when there is none. */
  public long existsRaggedItemForIDcode(String idCode, long plantID, boolean primary) {
    synchronized (data) {
      return res().items.stream().filter(i -> i.outOfCirculation && idCode != null && i.idCode.equalsIgnoreCase(idCode.trim()))
          .mapToLong(i -> i.id).findFirst().orElse(-1);
    }
  }

  public DTOUniqueResidentialItemWeb loadUniqueResidentialItemForWeb(long itemID, long languageID, long plantID)
      throws ServerArchipelException {
    synchronized (data) {
      return dto(itemRec(itemID), language(data, languageID));
    }
  }

  /**
   * Moves an item to another client of its customer, with the flag chosen, and answers the item's label for the new
   * client.
   */
  public IPrintQueue moveUniqueResidentialItemFromWeb(long clientToID, long itemID, long flagID,
      ArrayList<UniqueResidentialItemFlag> flags, String userName, boolean reprintLabel) throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = itemRec(itemID);
      if (item.outOfCirculation) {
        throw new ServerArchipelException("Item " + item.idCode + " is out of circulation.");
      }
      ClientRec from = clientRec(item.client);
      ClientRec to = clientRec(clientToID);
      if (to.customer != from.customer) {
        throw new ServerArchipelException("Client " + to.number + " is not a client of customer " + from.customer + ".");
      }
      if (to.id == from.id) {
        throw new ServerArchipelException("Item " + item.idCode + " is an item of client " + to.number + " already.");
      }
      if (!active(to)) {
        throw new ServerArchipelException("Client " + to.number + " " + to.name + " has quit.");
      }
      item.client = to.id;
      if (flags != null) {
        for (UniqueResidentialItemFlag f : flags) {
          DescRec flag = res().flags.stream().filter(r -> r.code.equalsIgnoreCase(String.valueOf(f.getCode()))
              || (f.getID() > 0 && r.id == f.getID())).findFirst().orElse(null);
          if (flag == null) {
            flag = res().flags.stream().filter(r -> r.id == flagID).findFirst()
                .orElseThrow(() -> new ServerArchipelException("Flag " + flagID + " does not exist."));
          }
          String code = flag.code;
          if (item.flags.stream().noneMatch(p -> p.flag.equalsIgnoreCase(code))) {
            ItemFlagRec placed = new ItemFlagRec();
            placed.flag = code;
            placed.startDate = PWBMgr.now();
            placed.placedBy = userName;
            item.flags.add(placed);
          }
        }
      }
      scan(item, userName, stayNr(item));
      log.info("Item " + item.idCode + " moved from client " + from.number + " to client " + to.number);
      CustomerRec customer = customer(to.customer);
      return label(item, printerOf(customer), layoutOf(customer), userName);
    }
  }

  /** Takes an item out of circulation: it is ragged, and no longer an item of its client. */
  public void takeUniqueResidentialItemOutOfCirculationForWeb(long itemID, String scanStation)
      throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = itemRec(itemID);
      if (item.outOfCirculation) {
        throw new ServerArchipelException("Item " + item.idCode + " is out of circulation already.");
      }
      int stay = stayNr(item);
      if (stay != STAY_AT_CUSTOMER && stay != STAY_NOT_ASSIGNED) {
        throw new ServerArchipelException("Item " + item.idCode + " is in the laundry.");
      }
      item.outOfCirculation = true;
      item.outOfCirculationDate = PWBMgr.now();
      scan(item, scanStation, STAY_OUT_OF_CIRCULATION);
      log.info("Item " + item.idCode + " taken out of circulation by " + scanStation);
    }
  }

  /** The scans of an item, in the order they were made. */
  public ArrayList<DTOResidentialItemScan> getScansForUniqueItem(long itemID) throws ServerArchipelException {
    synchronized (data) {
      itemRec(itemID);
      Language language = language(data, -1);
      ArrayList<DTOResidentialItemScan> scans = new ArrayList<>();
      List<ScanRec> recs = res().scans.stream().filter(s -> s.item == itemID)
          .sorted(Comparator.comparing(s -> dateTime(s.date))).collect(Collectors.toList());
      for (int i = 0; i < recs.size(); i++) {
        ScanRec s = recs.get(i);
        DTOResidentialItemScan scan = new DTOResidentialItemScan(i + 1);
        scan.setScanDate(Timestamp.valueOf(dateTime(s.date)));
        BusinessObjects.set(scan, "workstation", s.workstation);
        StayRec stay = stay(s.stayNr);
        BusinessObjects.set(scan, "stayDesc", stay == null ? String.valueOf(s.stayNr) : PWBMgr.text(stay, language));
        scans.add(scan);
      }
      return scans;
    }
  }

  // ---------------------------------------------------------------- the business objects

  private ClientResident client(ClientRec rec, Language language) {
    ClientResident client = new ClientResident(rec.id);
    BusinessObjects.set(client, "clientNumber", rec.number);
    client.setName(rec.name);
    BusinessObjects.set(client, "searchName", rec.name == null ? "" : rec.name.toUpperCase());
    client.setEmail(rec.email);
    client.setPublicServiceNumber(rec.publicServiceNumber);
    BusinessObjects.set(client, "allowRepair", rec.allowRepair);
    BusinessObjects.set(client, "dateActive", rec.dateActive == null ? null : java.sql.Date.valueOf(rec.dateActive));
    client.setDateInactive(java.sql.Date.valueOf(rec.dateInactive == null ? "9999-12-31" : rec.dateInactive));
    client.setDeceseadDate(rec.deceasedDate == null ? null : java.sql.Date.valueOf(rec.deceasedDate));
    WebPortal.CustomerRec portal = data.webPortal.customerByNumber(rec.customer);
    if (portal != null) {
      client.setCustomer(WebPortalMgr.customer(data, portal));
    }
    DescRec flag = rec.flag == null ? null
        : res().flags.stream().filter(f -> f.code.equalsIgnoreCase(rec.flag)).findFirst().orElse(null);
    if (flag != null) {
      Flag f = new Flag(flag.id);
      f.setCode(flag.code);
      f.setFlagType(4);
      f.setDescription(PWBMgr.text(flag, language));
      f.setAllDescriptions(language, f.getDescription());
      client.setFlag(f);
      client.setFlagStartDate(rec.flagStartDate == null ? null : java.sql.Date.valueOf(rec.flagStartDate.substring(0, 10)));
    }
    RoomRec room = room(rec);
    DepartmentRoom departmentRoom = new DepartmentRoom(room == null ? -1 : room.id);
    BusinessObjects.set(departmentRoom, "description", room == null ? "" : room.code);
    WebPortal.DepartmentRec dept = room == null || portal == null ? null
        : portal.departments.stream().filter(d -> d.id == room.department).findFirst().orElse(null);
    Department department = new Department(dept == null ? -1 : dept.id);
    if (dept != null) {
      department.setNumber(dept.number);
      department.setDescription(dept.description);
    }
    departmentRoom.setDepartment(department);
    BusinessObjects.set(client, "departmentRoom", departmentRoom);
    ClientBillingInfo billing = new ClientBillingInfo(rec.id);
    billing.setSendInvoiceTo(rec.sendInvoiceTo);
    billing.setSystemUserID(rec.changedBy);
    billing.setTimestamp(rec.changed == null ? null : Timestamp.valueOf(dateTime(rec.changed)));
    BusinessObjects.set(client, "billingInfo", billing);
    client.setSystemUserID(rec.changedBy);
    client.setTimestamp(rec.changed == null ? null : Timestamp.valueOf(dateTime(rec.changed)));
    client.setAllContactPersons(res().contactPersons.stream().filter(c -> c.client == rec.id)
        .sorted(Comparator.comparingInt(c -> c.number)).map(PWBWebMgr::contactPerson).collect(Collectors.toList()));
    return client;
  }

  private static ClientContactPerson contactPerson(ContactPersonRec rec) {
    ClientContactPerson contact = new ClientContactPerson(rec.id);
    contact.setClientID(rec.client);
    contact.setNumber(rec.number);
    contact.setName(rec.name);
    contact.setInvoiceContactPerson(rec.invoiceContactPerson);
    Address address = new Address();
    address.setStreet(rec.street == null ? "" : rec.street);
    address.setZipCode(rec.zipCode == null ? "" : rec.zipCode);
    address.setCity(rec.city == null ? "" : rec.city);
    contact.setAddress(address);
    return contact;
  }

  private DTOUniqueResidentialItemWeb dto(ItemRec item, Language language) {
    DTOUniqueResidentialItemWeb dto = new DTOUniqueResidentialItemWeb(item.id);
    dto.setPrimaryID(item.idCode);
    ClientRec client = res().clients.stream().filter(c -> c.id == item.client).findFirst().orElse(null);
    WebPortal.CustomerRec portal = client == null ? null : data.webPortal.customerByNumber(client.customer);
    BusinessObjects.set(dto, "customerID", portal == null ? -1L : portal.id);
    BusinessObjects.set(dto, "clientID", client == null ? -1L : client.id);
    dto.setClientNumber(client == null ? 0 : client.number);
    dto.setClientName(client == null ? "" : client.name);
    Residential.ProductRec product = product(item.product);
    BusinessObjects.set(dto, "productCode", product == null ? null : product.code);
    BusinessObjects.set(dto, "productDesc", product == null ? null : PWBMgr.text(product, language));
    Residential.FinishingMethodRec fm = finishingMethod(item.finishingMethod);
    BusinessObjects.set(dto, "finishingMethodDesc", fm == null ? null : PWBMgr.text(fm, language));
    int stayNr = stayNr(item);
    StayRec stay = stay(stayNr);
    BusinessObjects.set(dto, "stayID", stay == null ? -1L : stay.id);
    BusinessObjects.set(dto, "stayDesc", stay == null ? null : PWBMgr.text(stay, language));
    BusinessObjects.set(dto, "lastStayDate", item.stayDate == null ? null : Timestamp.valueOf(dateTime(item.stayDate)));
    return dto;
  }

  private Product product(Residential.ProductRec rec, Language language) {
    Product product = new Product(rec.id);
    BusinessObjects.set(product, "code", rec.code);
    BusinessObjects.set(product, "description", PWBMgr.text(rec, language));
    product.setAllDescriptions(language, PWBMgr.text(rec, language));
    return product;
  }

  private static FinishingMethod finishingMethod(Residential.FinishingMethodRec rec, Language language) {
    FinishingMethod fm = new FinishingMethod(rec.id);
    fm.setCode(rec.code);
    fm.setAllDescriptions(language, PWBMgr.text(rec, language));
    return fm;
  }

  /** The label of an item: the layout's printer codes filled with its ID code, client and product. */
  private PrintQueueResidentialItem label(ItemRec item, long printerID, long layoutID, String userName)
      throws ServerArchipelException {
    LabelPrinting.LabelPrinterRec printer = data.labelPrinters.stream().filter(p -> p.id == printerID).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Label printer " + printerID + " is not defined."));
    LabelPrinting.LabelLayoutRec layout = data.labelLayouts.stream().filter(l -> l.id == layoutID).findFirst()
        .orElse(data.labelLayouts.isEmpty() ? null : data.labelLayouts.get(0));
    if (layout == null) {
      throw new ServerArchipelException("Label layout " + layoutID + " is not defined.");
    }
    ClientRec client = clientRec(item.client);
    Residential.ProductRec product = product(item.product);
    String text = client.number + " " + client.name + (product == null ? "" : " " + product.code);
    LabelPrinting.PrintQueueRec queued = new LabelPrinting.PrintQueueRec();
    queued.id = data.printQueue.stream().mapToLong(q -> q.id).max().orElse(0) + 1;
    queued.labelPrinter = printer.id;
    queued.labelLayout = layout.id;
    queued.object = item.idCode + " " + text;
    queued.quantity = 1;
    queued.station = userName;
    data.printQueue.add(queued);
    String labelText = layout.template.replace("{ID}", item.idCode).replace("{CLASS}", "UniqueResidentialItem")
        .replace("{TEXT}", text).replace("{QTY}", "1").replace("{PRINTER}", printer.code)
        .replace("{DATE}", LocalDate.now().toString());
    LabelPrinter lp = new LabelPrinter(printer.id);
    BusinessObjects.set(lp, "code", printer.code);
    BusinessObjects.set(lp, "generatePrintFile", printer.generatePrintFile);
    BusinessObjects.set(lp, "printDirectory", printer.printDirectory);
    Data.PlantRec plant = data.plant(printer.plant);
    BusinessObjects.set(lp, "plant", plant == null ? null : BusinessObjects.plant(plant));
    PrintQueueResidentialItem label = new PrintQueueResidentialItem(queued.id);
    BusinessObjects.set(label, "labelPrinter", lp);
    BusinessObjects.set(label, "stringBufferToPrint", new StringBuffer(labelText));
    BusinessObjects.set(label, "stationNumber", userName == null ? "" : userName);
    return label;
  }

  private String nextCode(UniqueIdConfigRec config) throws ServerArchipelException {
    while (true) {
      long n = config.nextNumber++;
      String code = config.format == 1 ? String.format("%0" + config.length + "d", n)
          : Long.toString(n, config.format == 2 ? 16 : 36).toUpperCase();
      if (code.length() > config.length) {
        throw new ServerArchipelException("The ID codes of business unit " + config.businessUnit + " are used up.");
      }
      if (res().items.stream().noneMatch(i -> i.idCode.equalsIgnoreCase(code))) {
        return code;
      }
    }
  }

  private void scan(ItemRec item, String station, int stayNr) {
    ScanRec scan = new ScanRec();
    scan.item = item.id;
    scan.date = PWBMgr.now();
    scan.workstation = station;
    scan.stayNr = stayNr;
    res().scans.add(scan);
  }

  private void changed(ClientRec rec) {
    UserSession session = Sessions.current();
    rec.changedBy = session == null ? 0 : session.getSysUserProfile().getID();
    rec.changed = PWBMgr.now();
  }

  /** The room code the client gets: the room asked for when it is in the department, else a free room of it. */
  private String roomFor(ClientRec client, long departmentID, long roomID) throws ServerArchipelException {
    if (departmentID <= 0) {
      return null;
    }
    RoomRec asked = res().rooms.stream().filter(r -> r.id == roomID && r.department == departmentID).findFirst()
        .orElse(null);
    if (asked != null) {
      return asked.code;
    }
    RoomRec current = room(client);
    if (current != null && current.department == departmentID) {
      return current.code;
    }
    RoomRec free = freeRoom(departmentID);
    if (free == null) {
      throw new ServerArchipelException("The department has no free room.");
    }
    return free.code;
  }

  private RoomRec freeRoom(long departmentID) {
    return res().rooms.stream().filter(r -> r.active && r.department == departmentID)
        .filter(r -> res().clients.stream().noneMatch(c -> r.code.equalsIgnoreCase(String.valueOf(c.room)) && active(c)))
        .findFirst().orElse(null);
  }

  // ---------------------------------------------------------------- look-ups, under the data's lock

  ClientRec clientRec(long id) throws ServerArchipelException {
    return res().clients.stream().filter(c -> c.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Client " + id + " does not exist."));
  }

  private ItemRec itemRec(long id) throws ServerArchipelException {
    return res().items.stream().filter(i -> i.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("No residential item has ID " + id + "."));
  }

  private ItemRec byCode(String idCode) {
    return idCode == null ? null
        : inCirculation().filter(i -> i.idCode.equalsIgnoreCase(idCode.trim())).findFirst().orElse(null);
  }

  private java.util.stream.Stream<ItemRec> inCirculation() {
    return res().items.stream().filter(i -> !i.outOfCirculation);
  }

  private CustomerRec customer(long number) {
    return res().customers.stream().filter(c -> c.number == number).findFirst().orElse(null);
  }

  private RoomRec room(ClientRec client) {
    WebPortal.CustomerRec portal = data.webPortal.customerByNumber(client.customer);
    return client.room == null || portal == null ? null
        : res().rooms.stream().filter(r -> r.code.equalsIgnoreCase(client.room)
            && portal.departments.stream().anyMatch(d -> d.id == r.department)).findFirst().orElse(null);
  }

  private Residential.ProductRec product(String code) {
    return code == null ? null
        : res().products.stream().filter(p -> p.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private Residential.ProductRec productById(long id) throws ServerArchipelException {
    return res().products.stream().filter(p -> p.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Product " + id + " is no residential product."));
  }

  private Residential.FinishingMethodRec finishingMethod(String code) {
    return code == null ? null
        : res().finishingMethods.stream().filter(f -> f.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private StayRec stay(int stayNr) {
    return res().stays.stream().filter(s -> s.stayNr == stayNr).findFirst().orElse(null);
  }

  private String businessUnitCode(BusinessUnit bu) throws ServerArchipelException {
    Data.BusinessUnitRec rec = bu == null ? null
        : data.businessUnits.stream().filter(b -> b.id == bu.getID()).findFirst().orElse(null);
    if (rec == null) {
      throw new ServerArchipelException("The labels need a business unit.");
    }
    return rec.code;
  }

  private long printerOf(CustomerRec customer) throws ServerArchipelException {
    return data.labelPrinters.stream().filter(p -> p.code.equalsIgnoreCase(String.valueOf(customer.labelPrinter)))
        .mapToLong(p -> p.id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Customer " + customer.number + " has no label printer."));
  }

  private long layoutOf(CustomerRec customer) {
    return data.labelLayouts.stream().filter(l -> l.code.equalsIgnoreCase(String.valueOf(customer.labelLayout)))
        .mapToLong(l -> l.id).findFirst().orElse(-1);
  }

  // ---------------------------------------------------------------- shared with the other handlers of the portal

  /** The residential customer behind the web portal customer with the ID. */
  static CustomerRec residentialCustomer(Data data, long portalCustomerID) throws ServerArchipelException {
    WebPortal.CustomerRec portal = data.webPortal.customer(portalCustomerID);
    CustomerRec rc = portal == null ? null
        : data.residential.customers.stream().filter(c -> c.number == portal.number).findFirst().orElse(null);
    if (rc == null) {
      throw new ServerArchipelException("Customer " + (portal == null ? portalCustomerID : portal.number)
          + " has no residential clients.");
    }
    return rc;
  }

  /** The web portal settings of a residential customer, with its label printer and layout. */
  static CustomerResidentialSettings settings(Data data, CustomerRec rc) {
    WebPortal.CustomerRec portal = data.webPortal.customerByNumber(rc.number);
    CustomerResidentialSettings settings = new CustomerResidentialSettings(portal == null ? rc.id : portal.id);
    BusinessObjects.set(settings, "webPortalLabels", rc.webPortalLabels);
    BusinessObjects.set(settings, "webPortalDelayedPieces", rc.webPortalDelayedPieces);
    BusinessObjects.set(settings, "webPortalBilling", rc.webPortalBilling);
    BusinessObjects.set(settings, "customerClients", rc.customerClients);
    BusinessObjects.set(settings, "inactiveClientsServiceDays", rc.inactiveClientsServiceDays);
    BusinessObjects.set(settings, "allowClientInvoiceEmailing", rc.allowClientInvoiceEmailing);
    BusinessObjects.set(settings, "allowRepair", rc.allowRepair);
    data.labelPrinters.stream().filter(p -> p.code.equalsIgnoreCase(String.valueOf(rc.labelPrinter))).findFirst()
        .ifPresent(p -> {
          LabelPrinter lp = new LabelPrinter(p.id);
          BusinessObjects.set(lp, "code", p.code);
          Data.PlantRec plant = data.plant(p.plant);
          BusinessObjects.set(lp, "plant", plant == null ? null : BusinessObjects.plant(plant));
          BusinessObjects.set(settings, "labelPrinter", lp);
        });
    data.labelLayouts.stream().filter(l -> l.code.equalsIgnoreCase(String.valueOf(rc.labelLayout))).findFirst()
        .ifPresent(l -> BusinessObjects.set(settings, "labelLayout", new LabelLayout(l.id)));
    return settings;
  }

  /**
   * Adds what the portal needs of a residential customer to the customer object {@link WebPortalMgr} builds: its
   * residential settings, and its currency (from the setting CURRENCY of its plant).
   */
  static void addResidentialSettings(Data data, WebPortal.CustomerRec portal, Customer customer) {
    CustomerRec rc = data.residential.customers.stream().filter(c -> c.number == portal.number).findFirst()
        .orElse(null);
    if (rc == null) {
      return;
    }
    BusinessObjects.set(customer, "customerResidentialSettings", settings(data, rc));
    if (customer.getCurrency() == null) {
      Data.BusinessUnitRec bu = data.businessUnit(portal.businessUnit);
      String code = data.settings.systemSettings.stream().filter(s -> "CURRENCY".equals(s.name)
          && (s.plant == null || (bu != null && s.plant.equalsIgnoreCase(bu.plant))))
          .sorted(Comparator.comparing(s -> s.plant == null ? 1 : 0)).map(s -> s.value).findFirst().orElse("EUR");
      Currency currency = new Currency(1);
      BusinessObjects.set(currency, "code", code);
      BusinessObjects.set(currency, "decimals", 2);
      BusinessObjects.set(currency, "invoiceAmountDecimals", 2);
      BusinessObjects.set(customer, "currency", currency);
    }
  }

  /**
   * The language asked for: a seeded language with that ID, else the one of the web user of the call's session (the
   * portal's system user), else the customer locale of the settings.
   */
  static Language language(Data data, long languageID) {
    String code = data.languages.stream().filter(l -> l.id == languageID).map(l -> l.code).findFirst().orElse(null);
    UserSession session = Sessions.current();
    if (code == null && session != null && session.getSysUserProfile().getLanguage() != null) {
      code = session.getSysUserProfile().getLanguage().getCode();
    }
    if (code == null) {
      code = data.settings.customerLocale;
    }
    String found = code;
    long id = data.languages.stream().filter(l -> l.code.equalsIgnoreCase(found)).mapToLong(l -> l.id).findFirst()
        .orElse(languageID);
    return new Language(languageID > 0 ? languageID : id, code);
  }

  static boolean active(ClientRec client) {
    return client.dateInactive == null || !LocalDate.parse(client.dateInactive.substring(0, 10)).isBefore(LocalDate.now());
  }

  static int stayNr(ItemRec item) {
    if (UNASSIGNED.equals(item.status)) {
      return STAY_NOT_ASSIGNED;
    }
    return PWBMgr.DELIVERED.equals(item.status) ? STAY_AT_CUSTOMER : STAY_IN_LAUNDRY;
  }

  static LocalDateTime dateTime(String text) {
    return LocalDateTime.parse(text.length() == 10 ? text + " 00:00:00" : text, PWBMgr.DATE_TIME);
  }

  static LocalDate localDate(java.util.Date date) {
    return date instanceof java.sql.Date ? ((java.sql.Date) date).toLocalDate()
        : new java.sql.Date(date.getTime()).toLocalDate();
  }

  static long toLong(Object value) {
    return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value).trim());
  }

  private static boolean empty(String text) {
    return text == null || text.trim().isEmpty();
  }
}
