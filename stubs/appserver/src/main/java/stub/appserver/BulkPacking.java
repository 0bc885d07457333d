// Part of the stand-in for the ABSSolute application server: the bulk packing assistant's IWebservicesMgr methods.
package stub.appserver;

import static obvatia.bl.webservices.bpa.ErrorCodes.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import obvatia.bl.billing.RouteControlBulkPacking;
import obvatia.bl.billing.RouteControlExtraInfo;
import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.bpa.BPABulkPackingLineDTO;
import obvatia.dto.bpa.BPADeliveryDayDTO;
import obvatia.dto.bpa.BPARouteControlDTO;
import obvatia.dto.bpa.request.*;
import obvatia.dto.bpa.response.*;
import obvatia.dto.rest.RestMobileDeviceInfoDTO;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the bulk packing assistant (BPA) methods of {@link obvatia.bl.webservices.IWebservicesMgr}, registered
 * beside {@link WebservicesMgr}. The packer chooses a delivery day and a route control, and packs its bulk-packing
 * lines: pool and bulk logo mats are scanned and stored one by one, customer logo mats are scanned and recorded for
 * their customer, one-way products are packed by quantity, and what cannot be packed is packed short. Completing sets
 * the route control's bulk-packing status. The data is the section "bulkPacking" of seed.json ({@link Seed}); route
 * controls, routes and customers (stops) are those of {@link Logistics}. The answers carry the codes of
 * {@link obvatia.bl.webservices.bpa.ErrorCodes}.
 */
public class BulkPacking {

  /** Mat status: in the plant's stock. */
  public static final String STOCK = "STOCK";
  /** Mat status: packed on a route control. */
  public static final String PACKED = "PACKED";
  /** Mat status: delivered, at a customer. */
  public static final String CIRCULATION = "CIRCULATION";
  /** Mat status: taken out of use. */
  public static final String QUIT = "QUIT";

  private final Data data;

  public BulkPacking(Data data) {
    this.data = data;
  }

  /** The section "bulkPacking" of seed.json. Dates are yyyy-MM-dd. */
  public static class Seed {
    public List<DeliveryDayRec> deliveryDays = new ArrayList<>();
    public List<ProductRec> products = new ArrayList<>();
    public List<RouteControlRec> routeControls = new ArrayList<>();
    public List<LineRec> lines = new ArrayList<>();
    /** pool and bulk logo mats */
    public List<MatRec> mats = new ArrayList<>();
    public List<CustomerLogoMatRec> customerLogoMats = new ArrayList<>();
  }

  /** A day the plant delivers, and so packs for. */
  public static class DeliveryDayRec {
    public String plant;
    public String deliveryDate;
  }

  public static class ProductRec {
    public String code;
    public String description;
  }

  /** The bulk packing of a route control of {@link Data#routeControls} (RouteControlExtraInfo). */
  public static class RouteControlRec {
    public long routeControl;
    public int bulkPackingStatus = RouteControlExtraInfo.STATUS_NOT_STARTED;
    /** the system user who packs or packed it */
    public String packedBy;
  }

  /** A bulk-packing line (RouteControlBulkPacking): a product to pack for a customer of the route control. */
  public static class LineRec {
    public long id;
    public long routeControl;
    public int sequenceNr;
    public String customerNumber;
    public String product;
    public String customerProductCode;
    public String customerProductDesc;
    /** RouteControlBulkPacking.TYPE_* */
    public int type = RouteControlBulkPacking.TYPE_POOL;
    public int bundleSize = 1;
    public int quantityToBePacked;
    public int quantityPacked;
    public int quantityShort;
    /** the active stock location the product is picked from */
    public String stockLocation;

    int open() {
      return quantityToBePacked - quantityPacked - quantityShort;
    }
  }

  /** A mat with an ID code. */
  public static class MatRec {
    public String idCode;
    public String product;
    public String status = STOCK;
    /** while packed: the route control and its line */
    public long routeControl;
    public long line;
  }

  /** A mat with a customer's logo; registered once it is in the customer's logo mat records. */
  public static class CustomerLogoMatRec extends MatRec {
    public String customerNumber;
    public boolean registered;
  }

  /** BPA is a licensed module and the stand-in grants no licensed module: a valid login is refused as not licensed. */
  public BPASystemUserResponseDTO loginBPAUserAndRetrieveData(BPASystemUserRequestDTO request) {
    BPASystemUserResponseDTO response = new BPASystemUserResponseDTO();
    DTOMobileDeviceInfo info = device(request.getRestMobileDeviceInfoDTO());
    Data.PlantRec plant = info == null || info.getPlantCode() == null ? null : data.plant(info.getPlantCode());
    if (info == null || info.getMobileUser() == null || info.getMobileUser().isEmpty()) {
      response.setErrorCode(CODE_LOGIN_EMPTY_USER);
    } else if (plant == null) {
      response.setErrorCode(CODE_INVALIDPLANT);
    } else {
      response.setErrorCode(CODE_BPA_NOTLICENSED);
    }
    return response;
  }

  /** The plant's delivery days, each with the number of its route controls to pack and of those completed. */
  public BPADeliveryDaysResponseDTO getDeliveryDays(BPADeliveryDayRequestDTO request) {
    BPADeliveryDaysResponseDTO response = new BPADeliveryDaysResponseDTO();
    String plant = plantCode(request.getRestMobileDeviceInfoDTO());
    synchronized (data) {
      List<BPADeliveryDayDTO> days = new ArrayList<>();
      seed().deliveryDays.stream().filter(d -> d.plant.equalsIgnoreCase(plant))
          .sorted(Comparator.comparing(d -> d.deliveryDate)).forEach(d -> {
            List<RouteControlRec> rcs = routeControls(plant, d.deliveryDate);
            BPADeliveryDayDTO day = new BPADeliveryDayDTO();
            day.setDeliveryDate(d.deliveryDate);
            day.setNumberOfRouteControls(rcs.size());
            day.setNumberOfCompletedRouteControls((int) rcs.stream().filter(BulkPacking::completed).count());
            days.add(day);
          });
      response.setDeliveryDays(days);
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  /** The route controls of the plant on the delivery day that have bulk packing, by route. */
  public BPARouteControlsResponseDTO getRouteControls(BPARouteControlRequestDTO request) {
    BPARouteControlsResponseDTO response = new BPARouteControlsResponseDTO();
    synchronized (data) {
      response.setRouteControls(routeControls(plantCode(request.getRestMobileDeviceInfoDTO()), request.getDeliveryDate())
          .stream().map(this::routeControl).collect(Collectors.toList()));
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  public BPABulkPackingLineReponseDTO getBulkPackingLines(BPABulkPackingRequestDTO request)
      throws ServerArchipelException {
    BPABulkPackingLineReponseDTO response = new BPABulkPackingLineReponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      response.setRouteControl(routeControl(rc));
      response.setBulkPackingLines(linesOf(rc).stream().map(this::line).collect(Collectors.toList()));
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  /** Checks a scanned pool or bulk logo mat: the first open line of the route control with its product. */
  public BPAScanMatResponseDTO scanMat(BPAScanMatRequestDTO request) throws ServerArchipelException {
    BPAScanMatResponseDTO response = new BPAScanMatResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      Check check = checkMat(rc, request.getIdCode(), 0);
      response.setIdCode(request.getIdCode());
      if (check.mat != null) {
        response.setProductCode(check.mat.product);
        response.setProductDescription(productDescription(check.mat.product));
      }
      response.setBulkPackingLine(check.line == null ? null : line(check.line));
      response.setErrorCode(check.errorCode);
    }
    return response;
  }

  /** Packs a scanned pool or bulk logo mat on its line (the given one, or the first open one of its product). */
  public BPAStoreMatResponseDTO storeMat(BPAStoreMatRequestDTO request) throws ServerArchipelException {
    BPAStoreMatResponseDTO response = new BPAStoreMatResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      Check check = completed(rc) ? new Check(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED)
          : checkMat(rc, request.getIdCode(), request.getBulkPackingLineID());
      response.setIdCode(request.getIdCode());
      if (check.errorCode.equals(CODE_OK)) {
        pack(rc, check.line, check.mat);
        check.line.quantityPacked++;
        response.setBulkPackingLine(line(check.line));
      }
      response.setErrorCode(check.errorCode);
    }
    return response;
  }

  /** Packs the rest of the line short. */
  public BPAShortageResponseDTO shortProduct(BPAShortageRequestDTO request) throws ServerArchipelException {
    BPAShortageResponseDTO response = new BPAShortageResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      LineRec line = line(rc, request.getBulkPackingLineID());
      if (completed(rc)) {
        response.setErrorCode(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED);
      } else {
        line.quantityShort += line.open();
        start(rc);
        response.setBulkPackingLine(line(line));
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  /** Checks a scanned customer logo mat for the line; the ID codes of the request are the ones scanned before. */
  public BPAScanCustomerLogoMatResponseDTO scanCustomerLogoMat(BPAScanCustomerLogoMatRequestDTO request)
      throws ServerArchipelException {
    BPAScanCustomerLogoMatResponseDTO response = new BPAScanCustomerLogoMatResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      LineRec line = line(rc, request.getBulkPackingLineID());
      List<String> scanned = request.getIdCodes() == null ? List.of() : request.getIdCodes();
      Check check = checkLogoMat(rc, line, request.getIdCode(), scanned);
      response.setIdCode(request.getIdCode());
      if (check.mat != null) {
        response.setCustomerNumber(((CustomerLogoMatRec) check.mat).customerNumber);
        response.setProductCode(check.mat.product);
      }
      response.setBulkPackingLine(line(line));
      response.setErrorCode(check.errorCode);
    }
    return response;
  }

  /**
   * Records the scanned customer logo mats (the ID codes of the request) as packed on the line: each must pass the
   * scan's check, else nothing is recorded and the answer names the first one that fails. A mat not yet in the
   * customer's logo mat records is registered.
   */
  public BPAScanCustomerLogoMatResponseDTO updateCustomerLogoMatRecords(BPAScanCustomerLogoMatRequestDTO request)
      throws ServerArchipelException {
    BPAScanCustomerLogoMatResponseDTO response = new BPAScanCustomerLogoMatResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      LineRec line = line(rc, request.getBulkPackingLineID());
      List<String> idCodes = request.getIdCodes() == null ? List.of() : request.getIdCodes();
      List<CustomerLogoMatRec> mats = new ArrayList<>();
      String errorCode = completed(rc) ? CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED : CODE_OK;
      for (int i = 0; i < idCodes.size() && errorCode.equals(CODE_OK); i++) {
        Check check = checkLogoMat(rc, line, idCodes.get(i), idCodes.subList(0, i));
        errorCode = check.errorCode;
        response.setIdCode(idCodes.get(i));
        if (errorCode.equals(CODE_OK)) {
          mats.add((CustomerLogoMatRec) check.mat);
        }
      }
      if (errorCode.equals(CODE_OK)) {
        for (CustomerLogoMatRec mat : mats) {
          mat.registered = true;
          pack(rc, line, mat);
        }
        line.quantityPacked += mats.size();
        response.setNumberOfRecordedMats(mats.size());
      }
      response.setCustomerNumber(line.customerNumber);
      response.setProductCode(line.product);
      response.setBulkPackingLine(line(line));
      response.setErrorCode(errorCode);
    }
    return response;
  }

  /** Packs the whole quantity of the line. */
  public BPAFullyPackProductResponseDTO fullyPackProduct(BPAFullyPackProductRequestDTO request)
      throws ServerArchipelException {
    BPAFullyPackProductResponseDTO response = new BPAFullyPackProductResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      LineRec line = line(rc, request.getBulkPackingLineID());
      if (completed(rc)) {
        response.setErrorCode(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED);
      } else {
        line.quantityPacked = line.quantityToBePacked;
        line.quantityShort = 0;
        start(rc);
        response.setBulkPackingLine(line(line));
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  /** Takes a packed mat out of the packing of the route control: back to stock, at its line's stock location. */
  public BPAReturnMatResponseDTO returnMat(BPAReturnMatRequestDTO request) throws ServerArchipelException {
    BPAReturnMatResponseDTO response = new BPAReturnMatResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      MatRec mat = anyMat(request.getIdCode());
      response.setIdCode(request.getIdCode());
      if (mat == null) {
        response.setErrorCode(CODE_SCAN_MAT_INVALID_ID);
      } else if (!PACKED.equals(mat.status) || mat.routeControl != rc.routeControl) {
        response.setErrorCode(CODE_SCAN_MAT_NOT_EXPECTED);
      } else if (completed(rc)) {
        response.setErrorCode(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED);
      } else {
        LineRec line = line(rc, mat.line);
        line.quantityPacked = Math.max(0, line.quantityPacked - 1);
        mat.status = STOCK;
        mat.routeControl = 0;
        mat.line = 0;
        response.setStockLocation(line.stockLocation);
        response.setBulkPackingLine(line(line));
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  /** Takes a quantity of the line out of the packing; mats packed by ID code go back one by one (returnMat). */
  public BPAReturnQtyProductResponseDTO returnQtyProduct(BPAReturnQtyProductRequestDTO request)
      throws ServerArchipelException {
    BPAReturnQtyProductResponseDTO response = new BPAReturnQtyProductResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      LineRec line = line(rc, request.getBulkPackingLineID());
      int byQuantity = line.quantityPacked - matsOf(line).size();
      if (completed(rc) || request.getQuantity() <= 0 || request.getQuantity() > byQuantity) {
        response.setErrorCode(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED);
      } else {
        line.quantityPacked -= request.getQuantity();
        response.setErrorCode(CODE_OK);
      }
      response.setBulkPackingLine(line(line));
    }
    return response;
  }

  /**
   * Completes the bulk packing of the route control: what is still open on a line is packed short, and the status
   * is completed, or completed short when a line is short.
   */
  public BPACompletePackingResponseDTO completePacking(BPACompletePackingRequestDTO request)
      throws ServerArchipelException {
    BPACompletePackingResponseDTO response = new BPACompletePackingResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      if (completed(rc)) {
        response.setErrorCode(CODE_SCAN_PACKING_NOTE_LINE_UPDATE_FAILED);
      } else {
        List<LineRec> lines = linesOf(rc);
        lines.forEach(l -> l.quantityShort += l.open());
        rc.bulkPackingStatus = lines.stream().anyMatch(l -> l.quantityShort > 0)
            ? RouteControlExtraInfo.STATUS_COMPLETED_SHORT : RouteControlExtraInfo.STATUS_COMPLETED;
        rc.packedBy = userName();
        response.setErrorCode(CODE_OK);
      }
      response.setRouteControl(routeControl(rc));
    }
    return response;
  }

  /** The outcome of checking a scanned mat. */
  private static class Check {
    String errorCode = CODE_OK;
    MatRec mat;
    LineRec line;

    Check(String errorCode) {
      this.errorCode = errorCode;
    }
  }

  /** A pool or bulk logo mat for the given line of the route control, or else the first open one of its product. */
  private Check checkMat(RouteControlRec rc, String idCode, long lineID) {
    Check check = new Check(CODE_OK);
    check.mat = find(seed().mats, idCode);
    if (check.mat == null) {
      // a customer logo mat is scanned on its own line (scanCustomerLogoMat)
      check.errorCode = find(seed().customerLogoMats, idCode) != null ? CODE_SCAN_MAT_NOT_EXPECTED
          : CODE_SCAN_MAT_INVALID_ID;
    } else if (QUIT.equals(check.mat.status)) {
      check.errorCode = CODE_SCAN_MAT_QUIT;
    } else if (PACKED.equals(check.mat.status) && check.mat.routeControl == rc.routeControl) {
      check.errorCode = CODE_SCAN_MAT_ALREADY_SCANNED;
    } else if (!STOCK.equals(check.mat.status)) {
      check.errorCode = CODE_SCAN_MAT_ASSIGNED_OR_INCIRC;
    } else {
      check.line = linesOf(rc).stream().filter(l -> l.type != RouteControlBulkPacking.TYPE_CUSTOMER_LOGO_MAT
          && l.product.equals(check.mat.product) && l.open() > 0 && (lineID == 0 || l.id == lineID))
          .findFirst().orElse(null);
      if (check.line == null) {
        check.errorCode = CODE_SCAN_MAT_NOT_EXPECTED;
      } else if (check.line.stockLocation == null) {
        check.errorCode = CODE_SCAN_NO_ACTIVE_STOCK_LOCATION;
      }
    }
    return check;
  }

  /** A customer logo mat for the customer logo mat line, not among the ones scanned before. */
  private Check checkLogoMat(RouteControlRec rc, LineRec line, String idCode, List<String> scannedBefore) {
    Check check = new Check(CODE_OK);
    check.line = line;
    CustomerLogoMatRec mat = find(seed().customerLogoMats, idCode);
    check.mat = mat;
    if (mat == null) {
      check.errorCode = find(seed().mats, idCode) != null ? CODE_SCAN_MAT_NOT_CUSTOMER_LOGO : CODE_SCAN_MAT_INVALID_ID;
    } else if (QUIT.equals(mat.status)) {
      check.errorCode = CODE_SCAN_MAT_QUIT;
    } else if (scannedBefore.stream().anyMatch(c -> c.trim().equalsIgnoreCase(mat.idCode))
        || PACKED.equals(mat.status) && mat.routeControl == rc.routeControl) {
      check.errorCode = CODE_SCAN_MAT_ALREADY_SCANNED;
    } else if (!STOCK.equals(mat.status)) {
      check.errorCode = CODE_SCAN_MAT_ASSIGNED_OR_INCIRC;
    } else if (line.type != RouteControlBulkPacking.TYPE_CUSTOMER_LOGO_MAT) {
      check.errorCode = CODE_SCAN_MAT_NOT_EXPECTED;
    } else if (!mat.customerNumber.equalsIgnoreCase(line.customerNumber)) {
      check.errorCode = CODE_SCAN_MAT_REGISTERED; // registered to another customer
    } else if (!mat.product.equals(line.product)) {
      check.errorCode = CODE_SCAN_MAT_INCORRECT;
    } else if (line.open() - scannedBefore.size() <= 0) {
      check.errorCode = CODE_SCAN_MAT_NOT_EXPECTED; // the line is full
    }
    return check;
  }

  private void pack(RouteControlRec rc, LineRec line, MatRec mat) {
    mat.status = PACKED;
    mat.routeControl = rc.routeControl;
    mat.line = line.id;
    start(rc);
  }

  private void start(RouteControlRec rc) {
    if (rc.bulkPackingStatus == RouteControlExtraInfo.STATUS_NOT_STARTED) {
      rc.bulkPackingStatus = RouteControlExtraInfo.STATUS_IN_PROGRESS;
      rc.packedBy = userName();
    }
  }

  private static boolean completed(RouteControlRec rc) {
    return rc.bulkPackingStatus == RouteControlExtraInfo.STATUS_COMPLETED
        || rc.bulkPackingStatus == RouteControlExtraInfo.STATUS_COMPLETED_SHORT;
  }

  private BPARouteControlDTO routeControl(RouteControlRec rc) {
    Logistics.RouteControlRec logistics = logistics(rc);
    Logistics.RouteRec route = route(logistics);
    List<LineRec> lines = linesOf(rc);
    BPARouteControlDTO dto = new BPARouteControlDTO();
    dto.setRouteControlID(rc.routeControl);
    dto.setRouteNumber(logistics.route);
    dto.setRouteDescription(route == null ? null : route.description);
    dto.setDeliveryDate(logistics.deliveryDate);
    dto.setBulkPackingStatus(rc.bulkPackingStatus);
    dto.setPackedBy(rc.packedBy);
    dto.setNumberOfLines(lines.size());
    dto.setQuantityToBePacked(lines.stream().mapToInt(l -> l.quantityToBePacked).sum());
    dto.setQuantityPacked(lines.stream().mapToInt(l -> l.quantityPacked).sum());
    dto.setQuantityShort(lines.stream().mapToInt(l -> l.quantityShort).sum());
    return dto;
  }

  private BPABulkPackingLineDTO line(LineRec l) {
    BPABulkPackingLineDTO dto = new BPABulkPackingLineDTO();
    dto.setBulkPackingLineID(l.id);
    dto.setSequenceNr(l.sequenceNr);
    dto.setCustomerNumber(l.customerNumber);
    Logistics.RouteControlRec logistics = data.routeControls.stream().filter(r -> r.id == l.routeControl).findFirst()
        .orElse(null);
    dto.setCustomerName(data.stops.stream().filter(s -> logistics != null && s.route.equalsIgnoreCase(logistics.route)
        && s.customerNumber.equalsIgnoreCase(l.customerNumber)).map(s -> s.customerName).findFirst().orElse(null));
    dto.setProductCode(l.product);
    dto.setProductDescription(productDescription(l.product));
    dto.setCustomerProductCode(l.customerProductCode);
    dto.setCustomerProductDesc(l.customerProductDesc);
    dto.setType(l.type);
    dto.setBundleSize(l.bundleSize);
    dto.setQuantityToBePacked(l.quantityToBePacked);
    dto.setQuantityPacked(l.quantityPacked);
    dto.setQuantityShort(l.quantityShort);
    dto.setStockLocation(l.stockLocation);
    dto.setPackedIDCodes(matsOf(l).stream().map(m -> m.idCode).collect(Collectors.toList()));
    return dto;
  }

  /** The bulk packing of the route control, which must belong to the plant the mobile user logged in at. */
  private RouteControlRec routeControl(long id, RestMobileDeviceInfoDTO device) throws ServerArchipelException {
    RouteControlRec rc = seed().routeControls.stream().filter(r -> r.routeControl == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Route control " + id + " has no bulk packing."));
    if (logistics(rc) == null) {
      throw new ServerArchipelException("Route control " + id + " is not defined.");
    }
    String plant = plantCode(device);
    Logistics.RouteRec route = route(logistics(rc));
    if (plant != null && (route == null || !plant.equalsIgnoreCase(route.plant))) {
      throw new ServerArchipelException("Route control " + id + " is not one of plant " + plant + ".");
    }
    return rc;
  }

  /** The route controls with bulk packing of the plant's routes on the delivery date, by route. */
  private List<RouteControlRec> routeControls(String plant, String deliveryDate) {
    return seed().routeControls.stream().filter(rc -> {
      Logistics.RouteControlRec logistics = logistics(rc);
      Logistics.RouteRec route = route(logistics);
      return logistics != null && logistics.deliveryDate.equals(deliveryDate) && route != null
          && route.plant.equalsIgnoreCase(plant);
    }).sorted(Comparator.comparing(rc -> logistics(rc).route)).collect(Collectors.toList());
  }

  private LineRec line(RouteControlRec rc, long id) throws ServerArchipelException {
    return linesOf(rc).stream().filter(l -> l.id == id).findFirst().orElseThrow(() -> new ServerArchipelException(
        "Bulk-packing line " + id + " is not one of route control " + rc.routeControl + "."));
  }

  private List<LineRec> linesOf(RouteControlRec rc) {
    return seed().lines.stream().filter(l -> l.routeControl == rc.routeControl)
        .sorted(Comparator.comparingInt(l -> l.sequenceNr)).collect(Collectors.toList());
  }

  /** The mats (of both kinds) packed on the line. */
  private List<MatRec> matsOf(LineRec line) {
    List<MatRec> mats = new ArrayList<>(seed().customerLogoMats);
    mats.addAll(seed().mats);
    return mats.stream().filter(m -> PACKED.equals(m.status) && m.line == line.id).collect(Collectors.toList());
  }

  private MatRec anyMat(String idCode) {
    MatRec mat = find(seed().mats, idCode);
    return mat != null ? mat : find(seed().customerLogoMats, idCode);
  }

  private static <M extends MatRec> M find(List<M> mats, String idCode) {
    return idCode == null ? null
        : mats.stream().filter(m -> m.idCode.equalsIgnoreCase(idCode.trim())).findFirst().orElse(null);
  }

  private String productDescription(String code) {
    return seed().products.stream().filter(p -> p.code.equals(code)).map(p -> p.description).findFirst().orElse(null);
  }

  private Logistics.RouteControlRec logistics(RouteControlRec rc) {
    return data.routeControls.stream().filter(r -> r.id == rc.routeControl).findFirst().orElse(null);
  }

  private Logistics.RouteRec route(Logistics.RouteControlRec rc) {
    return rc == null ? null
        : data.routes.stream().filter(r -> r.number.equalsIgnoreCase(rc.route)).findFirst().orElse(null);
  }

  private Seed seed() {
    return data.bulkPacking;
  }

  private static String plantCode(RestMobileDeviceInfoDTO device) {
    DTOMobileDeviceInfo info = device(device);
    return info == null ? null : info.getPlantCode();
  }

  private static DTOMobileDeviceInfo device(RestMobileDeviceInfoDTO device) {
    return device == null ? null : device.getMobileDeviceInfo();
  }

  private static String userName() {
    UserSession session = Sessions.current();
    return session == null ? null : session.getSysUserProfile().getName();
  }
}
