// Part of the stand-in for the ABSSolute application server: the IPWBMgr methods that the residential delivery calls.
package stub.appserver;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Flag;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.DTOURIMissingItem;
import obvatia.bl.pwb.ResidentialDeliveryPO;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.bl.scan.ScanFlagVO;
import obvatia.bl.session.UserSession;
import obvatia.dto.ra.ProductCountsDTO;
import obvatia.exceptions.ServerArchipelException;

import org.apache.log4j.Logger;

import stub.appserver.Residential.ClientRec;
import stub.appserver.Residential.CustomerRec;
import stub.appserver.Residential.DeliveryNoteRec;
import stub.appserver.Residential.DescRec;
import stub.appserver.Residential.FinishingMethodRec;
import stub.appserver.Residential.ItemFlagRec;
import stub.appserver.Residential.ItemRec;
import stub.appserver.Residential.ProductRec;

/**
 * Handler for {@link obvatia.bl.pwb.IPWBMgr}: the residential delivery scan. A scan looks the item up by its ID code
 * in the seeded items ({@link Residential}), with the client delivery note it is expected on and the counts of the
 * products still expected on that note; processing the scan marks the item as scanned out on the note, a rewash or
 * repair takes it off the delivery, flags are placed on items, and processing the notes closes them in a batch.
 * Descriptions are given in the language of the user of the call's session, tagged with the language ID asked for.
 */
public class PWBMgr {

  public static final String IN_PLANT = "IN_PLANT";
  public static final String DELIVERED = "DELIVERED";
  public static final String REWASH = "REWASH";
  public static final String REPAIR = "REPAIR";
  /** the reasons of {@link #processURIForRewashRepair} */
  public static final long REASON_REPAIR = 3;
  public static final long REASON_REWASH = 4;

  static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private static final Logger log = Logger.getLogger(PWBMgr.class);

  private final Data data;

  public PWBMgr(Data data) {
    this.data = data;
  }

  private Residential res() {
    return data.residential;
  }

  /**
   * The item with the ID code, with its client, the client delivery note it is delivered with and the counts of the
   * products still expected on that note. An item that no open note expects goes on the client's open note (one of
   * the notes scanned in this delivery first), else on a new note made now.
   */
  public ResidentialDeliveryPO<UniqueResidentialItem> getURIForScan(String idCode, List<Long> scannedCDNids,
      long languageID) throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = itemByCode(idCode);
      if (item == null) {
        throw new ServerArchipelException("No residential item has ID code " + (idCode == null ? "" : idCode.trim())
            + ".");
      }
      ClientRec client = client(item.client);
      DeliveryNoteRec note = note(item.deliveryNote);
      if (note == null || (note.closingDate != null && !item.outscanned)) {
        note = openNote(client, scannedCDNids);
        item.deliveryNote = note.id;
        item.outscanned = false;
        item.status = IN_PLANT;
      }
      Language language = language(languageID);
      ResidentialDeliveryPO<UniqueResidentialItem> po = new ResidentialDeliveryPO<>();
      po.setUri(uri(item, client, note, language));
      List<ProductCountsDTO> counts = new ArrayList<>();
      int inscans = 0;
      if (!note.createdOnScan) { // a note made by a scan expects nothing
        List<ItemRec> onNote = itemsOnNote(note.id);
        inscans = onNote.size();
        counts = productCounts(onNote.stream().filter(i -> !i.outscanned).collect(Collectors.toList()), language);
      }
      po.setProductCountsList(counts);
      po.setInscans(inscans);
      log.info("Scan " + item.idCode + ": client " + client.number + ", note " + note.number + ", " + inscans
          + " inscans");
      return po;
    }
  }

  /** Registers the scan of the item on the note it carries: scanned out (outscan) or back in. */
  public void processURIForSCAN(UniqueResidentialItem uniqueResidentialItem, ArrayList<ScanFlagVO> scanFlags,
      boolean outscan) throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = itemById(uniqueResidentialItem);
      ClientDeliveryNote cdn = uniqueResidentialItem.getLastOutscanDelNote();
      DeliveryNoteRec note = note(cdn != null ? cdn.getID() : item.deliveryNote);
      if (note == null) {
        throw new ServerArchipelException("Item " + item.idCode + " is not on a client delivery note.");
      }
      if (note.closingDate != null) {
        throw new ServerArchipelException("Client delivery note " + note.number + " has already been processed.");
      }
      item.deliveryNote = note.id;
      item.outscanned = outscan;
      item.outscanDate = outscan ? now() : null;
      item.status = IN_PLANT;
    }
  }

  /** Takes the item off its delivery: it goes back to be washed again (reason 4) or repaired (reason 3). */
  public void processURIForRewashRepair(UniqueResidentialItem uniqueResidentialItem, long reasonID)
      throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = itemById(uniqueResidentialItem);
      ClientRec client = client(item.client);
      if (reasonID != REASON_REWASH && reasonID != REASON_REPAIR) {
        throw new ServerArchipelException("Unknown rewash or repair reason " + reasonID + ".");
      }
      if (reasonID == REASON_REPAIR && !repairAllowed(client)) {
        throw new ServerArchipelException("Repairs are not allowed for client " + client.number + " " + client.name
            + ".");
      }
      DeliveryNoteRec note = note(item.deliveryNote);
      if (note != null && note.closingDate != null && item.outscanned) {
        throw new ServerArchipelException("Item " + item.idCode + " has been delivered with client delivery note "
            + note.number + ".");
      }
      if (reasonID == REASON_REWASH) {
        item.washes++;
        item.status = REWASH;
      } else {
        item.repairs++;
        item.status = REPAIR;
      }
      item.deliveryNote = 0;
      item.outscanned = false;
      item.outscanDate = null;
      log.info("Item " + item.idCode + " to " + item.status.toLowerCase());
    }
  }

  /**
   * Places the flags on the items (after removing their flags when replaceExisting); a flag is placed once. A flag
   * with database flag D is removed from the items.
   */
  public void storeFlagsOfAllUniqueResidentialItem(ArrayList<UniqueResidentialItem> items,
      ArrayList<UniqueResidentialItemFlag> flags, boolean replaceExisting) throws ServerArchipelException {
    synchronized (data) {
      List<ItemRec> recs = new ArrayList<>();
      for (UniqueResidentialItem uri : items) {
        recs.add(itemById(uri));
      }
      List<DescRec> flagRecs = new ArrayList<>();
      for (UniqueResidentialItemFlag f : flags) {
        DescRec rec = res().flags.stream().filter(r -> r.id == f.getID()).findFirst().orElse(null);
        if (rec == null) {
          throw new ServerArchipelException("Flag " + f.getCode() + " (" + f.getID() + ") does not exist.");
        }
        flagRecs.add(rec);
      }
      for (ItemRec item : recs) {
        if (replaceExisting) {
          item.flags.clear();
        }
        for (int i = 0; i < flagRecs.size(); i++) {
          String code = flagRecs.get(i).code;
          if (flags.get(i).getDbFlag() == 'D') { // the web portal removes a flag from the item
            item.flags.removeIf(f -> f.flag.equalsIgnoreCase(code));
            continue;
          }
          if (item.flags.stream().noneMatch(f -> f.flag.equalsIgnoreCase(code))) {
            ItemFlagRec placed = new ItemFlagRec();
            placed.flag = code;
            placed.startDate = flags.get(i).getStartDate() == null ? now()
                : format(new Timestamp(flags.get(i).getStartDate().getTime()).toLocalDateTime());
            placed.placedBy = userName();
            item.flags.add(placed);
          }
        }
      }
    }
  }

  /** The flags placed on an item. */
  public ArrayList<UniqueResidentialItemFlag> getFlagsOfUniqueResidentialItem(long uniqueResidentialItemID,
      long languageID) throws ServerArchipelException {
    synchronized (data) {
      ItemRec item = res().items.stream().filter(i -> i.id == uniqueResidentialItemID).findFirst().orElse(null);
      if (item == null) {
        throw new ServerArchipelException("No residential item has ID " + uniqueResidentialItemID + ".");
      }
      Language language = language(languageID);
      ArrayList<UniqueResidentialItemFlag> placed = new ArrayList<>();
      for (ItemFlagRec f : item.flags) {
        DescRec rec = flagByCode(f.flag);
        UniqueResidentialItemFlag flag = new UniqueResidentialItemFlag(rec == null ? -1 : rec.id);
        flag.setCode(f.flag);
        if (rec != null) {
          flag.setDescription(text(rec, language));
          flag.setAllDescriptions(language, flag.getDescription());
        }
        flag.setUniqueResidentialItemID(item.id);
        flag.setStartDate(date(f.startDate));
        placed.add(flag);
      }
      return placed;
    }
  }

  /**
   * Processes the client delivery notes: each open one is closed, all in one new batch; the items scanned out on
   * them are delivered. Notes that are already closed stay as they are.
   */
  public void closeClientDeliveryNotesAndBatch(List<Long> clientDeliveryNoteIDs, Employee employee)
      throws ServerArchipelException {
    synchronized (data) {
      if (clientDeliveryNoteIDs == null || clientDeliveryNoteIDs.isEmpty()) {
        throw new ServerArchipelException("There are no client delivery notes to process.");
      }
      List<DeliveryNoteRec> notes = new ArrayList<>();
      for (Long id : clientDeliveryNoteIDs) {
        DeliveryNoteRec note = id == null ? null : note(id);
        if (note == null) {
          throw new ServerArchipelException("Client delivery note " + id + " does not exist.");
        }
        notes.add(note);
      }
      long batch = res().deliveryNotes.stream().mapToLong(n -> n.batch).max().orElse(0) + 1;
      String closedBy = employee != null && employee.getName() != null && !employee.getName().isEmpty()
          ? employee.getName() : userName();
      for (DeliveryNoteRec note : notes) {
        if (note.closingDate != null) {
          continue;
        }
        note.closingDate = now();
        note.closedBy = closedBy;
        note.batch = batch;
        itemsOnNote(note.id).stream().filter(i -> i.outscanned).forEach(i -> i.status = DELIVERED);
        log.info("Client delivery note " + note.number + " processed in batch " + batch + " by " + closedBy);
      }
    }
  }

  /**
   * The items expected on the scanned client delivery notes (and the note with the current number) that have not
   * been scanned out.
   */
  public List<DTOURIMissingItem> getMissingItems(long languageID, List<Long> scannedCDNids, long currentNoteNumber)
      throws ServerArchipelException {
    synchronized (data) {
      Set<Long> noteIDs = new HashSet<>();
      if (scannedCDNids != null) {
        noteIDs.addAll(scannedCDNids);
      }
      res().deliveryNotes.stream().filter(n -> n.number == currentNoteNumber).forEach(n -> noteIDs.add(n.id));
      Language language = language(languageID);
      ArrayList<DTOURIMissingItem> missing = new ArrayList<>();
      res().items.stream().filter(i -> noteIDs.contains(i.deliveryNote) && !i.outscanned)
          .sorted(Comparator.comparing(i -> i.idCode)).forEach(i -> {
            DTOURIMissingItem dto = new DTOURIMissingItem(i.id);
            ProductRec product = product(i.product);
            FinishingMethodRec fm = finishingMethod(i.finishingMethod);
            DescRec color = color(i.color != null ? i.color : product == null ? null : product.color);
            dto.setPrimaryid(i.idCode);
            dto.setProductCode(i.product);
            dto.setProductDesc(product == null ? "" : text(product, language));
            dto.setFinishingMethodDesc(fm == null ? "" : text(fm, language));
            dto.setColorDesc(color == null ? "" : text(color, language));
            missing.add(dto);
          });
      return missing;
    }
  }

  // ---- the business objects the client gets

  private UniqueResidentialItem uri(ItemRec item, ClientRec client, DeliveryNoteRec note, Language language) {
    UniqueResidentialItem uri = new UniqueResidentialItem(item.id);
    uri.setPrimaryid(item.idCode);
    ProductRec product = product(item.product);
    uri.setProduct(product == null ? null : product(product, language));
    FinishingMethodRec fmRec = finishingMethod(item.finishingMethod);
    if (fmRec != null) {
      FinishingMethod fm = new FinishingMethod(fmRec.id);
      fm.setCode(fmRec.code);
      fm.setAllDescriptions(language, text(fmRec, language));
      uri.setFinishingMethod(fm);
    }
    if (item.color != null) {
      uri.setSpecificColor(color(color(item.color), language));
    }
    uri.setClient(client(client, language));
    uri.setLastOutscanDelNote(note(note));
    uri.setAlreadyScannedOut(item.outscanned);
    uri.setAlreadyScannedOutInHoursInterval(item.outscanned && note.closingDate != null
        && parse(note.closingDate).isAfter(LocalDateTime.now().minusHours(res().hoursIntervalAlreadyScannedOut)));
    // the flags that can still be placed on the item
    List<Flag> selectable = new ArrayList<>();
    res().flags.stream().filter(f -> item.flags.stream().noneMatch(p -> p.flag.equalsIgnoreCase(f.code)))
        .forEach(f -> selectable.add(flag(f, language)));
    uri.setAllUniqueResidentialItemFlags(selectable);
    return uri;
  }

  private Product product(ProductRec rec, Language language) {
    Product product = new Product(rec.id);
    String text = text(rec, language);
    BusinessObjects.set(product, "code", rec.code);
    BusinessObjects.set(product, "description", text);
    product.setAllDescriptions(language, text);
    DescRec color = color(rec.color);
    if (color != null) {
      BusinessObjects.set(product, "color", color(color, language));
    }
    return product;
  }

  private static Color color(DescRec rec, Language language) {
    if (rec == null) {
      return null;
    }
    Color color = new Color(rec.id);
    color.setAllDescriptions(language, text(rec, language));
    return color;
  }

  private static Flag flag(DescRec rec, Language language) {
    Flag flag = new Flag(rec.id);
    flag.setCode(rec.code);
    flag.setDescription(text(rec, language));
    flag.setAllDescriptions(language, flag.getDescription());
    return flag;
  }

  private Client client(ClientRec rec, Language language) {
    Client client = new Client(rec.id);
    BusinessObjects.set(client, "name", rec.name);
    BusinessObjects.set(client, "clientNumber", rec.number);
    BusinessObjects.set(client, "allowRepair", rec.allowRepair);
    CustomerRec customerRec = customer(rec.customer);
    if (customerRec != null) {
      Customer customer = new Customer(customerRec.id);
      customer.setName(customerRec.name);
      BusinessObjects.set(customer, "number", customerRec.number);
      CustomerResidentialSettings settings = new CustomerResidentialSettings(customerRec.id);
      BusinessObjects.set(settings, "allowRepair", customerRec.allowRepair);
      BusinessObjects.set(customer, "customerResidentialSettings", settings);
      client.setCustomer(customer);
    }
    DescRec flag = rec.flag == null ? null : flagByCode(rec.flag);
    if (flag != null) {
      client.setFlag(flag(flag, language));
      client.setFlagStartDate(rec.flagStartDate == null ? new java.util.Date(0) : date(rec.flagStartDate));
    }
    return client;
  }

  private static ClientDeliveryNote note(DeliveryNoteRec rec) {
    ClientDeliveryNote note = new ClientDeliveryNote(rec.id);
    BusinessObjects.set(note, "noteNumber", rec.number);
    BusinessObjects.set(note, "created", rec.createdOnScan);
    BusinessObjects.set(note, "closingDate", rec.closingDate == null ? null : date(rec.closingDate));
    return note;
  }

  /** Per product and finishing method, how many of the items are still expected, with where they are sorted to. */
  private List<ProductCountsDTO> productCounts(List<ItemRec> expected, Language language) {
    Map<String, ProductCountsDTO> counts = new LinkedHashMap<>();
    for (ItemRec item : expected) {
      ProductRec product = product(item.product);
      FinishingMethodRec fm = finishingMethod(item.finishingMethod);
      ProductCountsDTO dto = counts.computeIfAbsent(item.product + "/" + item.finishingMethod, k -> {
        ProductCountsDTO c = new ProductCountsDTO();
        c.setCode(item.product);
        c.setDescription(product == null ? item.product : text(product, language));
        c.setFinishingMethodID(fm == null ? 0 : fm.id);
        c.setSortAddress(fm == null ? null : fm.sortAddress);
        return c;
      });
      dto.setCounts(dto.getCounts() + 1);
    }
    return new ArrayList<>(counts.values());
  }

  // ---- look-ups, under the data's lock

  private ItemRec itemByCode(String idCode) {
    return idCode == null ? null
        : res().items.stream().filter(i -> i.idCode.equalsIgnoreCase(idCode.trim())).findFirst().orElse(null);
  }

  private ItemRec itemById(UniqueResidentialItem uri) throws ServerArchipelException {
    ItemRec item = uri == null ? null : res().items.stream().filter(i -> i.id == uri.getID()).findFirst().orElse(null);
    if (item == null) {
      throw new ServerArchipelException("No residential item has ID " + (uri == null ? "" : uri.getID()) + ".");
    }
    return item;
  }

  private List<ItemRec> itemsOnNote(long noteID) {
    return res().items.stream().filter(i -> i.deliveryNote == noteID).collect(Collectors.toList());
  }

  private ClientRec client(long id) throws ServerArchipelException {
    ClientRec client = res().clients.stream().filter(c -> c.id == id).findFirst().orElse(null);
    if (client == null) {
      throw new ServerArchipelException("The item's client " + id + " does not exist.");
    }
    return client;
  }

  private CustomerRec customer(long number) {
    return res().customers.stream().filter(c -> c.number == number).findFirst().orElse(null);
  }

  private DeliveryNoteRec note(long id) {
    return id == 0 ? null : res().deliveryNotes.stream().filter(n -> n.id == id).findFirst().orElse(null);
  }

  /** The client's open note, preferring one scanned in this delivery; a new one when it has none. */
  private DeliveryNoteRec openNote(ClientRec client, List<Long> scannedCDNids) {
    List<DeliveryNoteRec> open = res().deliveryNotes.stream()
        .filter(n -> n.client == client.id && n.closingDate == null).collect(Collectors.toList());
    DeliveryNoteRec note = open.stream().filter(n -> scannedCDNids != null && scannedCDNids.contains(n.id))
        .findFirst().orElse(open.isEmpty() ? null : open.get(0));
    if (note == null) {
      note = new DeliveryNoteRec();
      note.id = res().deliveryNotes.stream().mapToLong(n -> n.id).max().orElse(0) + 1;
      note.number = res().deliveryNotes.stream().mapToLong(n -> n.number).max().orElse(900000) + 1;
      note.client = client.id;
      note.createdOnScan = true;
      res().deliveryNotes.add(note);
      log.info("Client delivery note " + note.number + " made for client " + client.number);
    }
    return note;
  }

  private ProductRec product(String code) {
    return code == null ? null
        : res().products.stream().filter(p -> p.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private FinishingMethodRec finishingMethod(String code) {
    return code == null ? null
        : res().finishingMethods.stream().filter(f -> f.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private DescRec color(String code) {
    return code == null ? null
        : res().colors.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private DescRec flagByCode(String code) {
    return res().flags.stream().filter(f -> f.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private boolean repairAllowed(ClientRec client) {
    CustomerRec customer = customer(client.customer);
    return customer != null && (customer.allowRepair == 1 || (customer.allowRepair == 2 && client.allowRepair == 1));
  }

  // ---- languages, dates, the caller

  /**
   * The language asked for: a seeded language with that ID, else the language of the user of the call's session,
   * else the customer locale of the settings; the texts come under the language ID the client asked for.
   */
  private Language language(long languageID) {
    UserSession session = Sessions.current();
    String code = data.languages.stream().filter(l -> l.id == languageID).map(l -> l.code).findFirst().orElse(null);
    if ((code == null || code.isEmpty()) && session != null && session.getSysUserProfile().getLanguage() != null) {
      code = session.getSysUserProfile().getLanguage().getCode();
    }
    if (code == null || code.isEmpty()) {
      code = data.settings.customerLocale;
    }
    return new Language(languageID, code);
  }

  /** The description in the language's code, else in its language (en of en_US), else the first, else the code. */
  static String text(DescRec rec, Language language) {
    String code = language == null ? null : language.getCode();
    if (code != null && rec.descriptions.containsKey(code)) {
      return rec.descriptions.get(code);
    }
    String lang = code == null || code.length() < 2 ? "" : code.substring(0, 2).toLowerCase();
    return rec.descriptions.entrySet().stream().filter(e -> e.getKey().toLowerCase().startsWith(lang))
        .map(Map.Entry::getValue).findFirst()
        .orElse(rec.descriptions.values().stream().filter(Objects::nonNull).findFirst().orElse(rec.code));
  }

  private static String userName() {
    UserSession session = Sessions.current();
    return session == null ? "?" : session.getSysUserProfile().getName();
  }

  static String now() {
    return format(LocalDateTime.now());
  }

  private static String format(LocalDateTime time) {
    return time.format(DATE_TIME);
  }

  private static LocalDateTime parse(String text) {
    return LocalDateTime.parse(text.length() == 10 ? text + " 00:00:00" : text, DATE_TIME);
  }

  private static java.util.Date date(String text) {
    return text == null ? null : Timestamp.valueOf(parse(text));
  }
}
