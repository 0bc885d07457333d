// Part of the stand-in for the ABSSolute application server: the IWebservicesMgr methods that clients call.
package stub.appserver;

import static obvatia.bl.webservices.tla.ErrorCodes.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.rest.RestMobileDeviceInfoDTO;
import obvatia.dto.tla.TLAContainerDTO;
import obvatia.dto.tla.TLAPackingNoteDTO;
import obvatia.dto.tla.TLAStopDTO;
import obvatia.dto.tla.TLATruckLoadingInfoDTO;
import obvatia.dto.tla.request.*;
import obvatia.dto.tla.response.*;
import obvatia.exceptions.ServerArchipelException;

import stub.appserver.Logistics.ContainerRec;
import stub.appserver.Logistics.PackingNoteRec;
import stub.appserver.Logistics.RouteControlRec;
import stub.appserver.Logistics.RouteRec;
import stub.appserver.Logistics.StopRec;
import stub.appserver.Logistics.TruckRec;

/**
 * Handler for {@link obvatia.bl.webservices.IWebservicesMgr}: the truck-load assistant (TLA). A scan looks the code
 * up among the seeded packing notes and containers, loading marks containers as loaded on the route control, and
 * the truck loading info counts them again; the answers carry the codes of {@link obvatia.bl.webservices.tla.ErrorCodes}.
 * The caller is the mobile user of the call's session ({@link Sessions#current()}).
 */
public class WebservicesMgr {

  public static final String NOT_STARTED = "NOT_STARTED";
  public static final String STARTED = "STARTED";
  public static final String FINISHED = "FINISHED";
  /** The longest truck identification barcode. */
  static final int MAX_TRUCK_BARCODE_LENGTH = 20;

  private final Data data;

  public WebservicesMgr(Data data) {
    this.data = data;
  }

  /** TLA is a licensed module and the stand-in grants no licensed module: a valid login is refused as not licensed. */
  public TLALoginResponseDTO loginTLAUserAndRetrieveData(TLALoginRequestDTO request) {
    TLALoginResponseDTO response = new TLALoginResponseDTO();
    DTOMobileDeviceInfo info = device(request.getRestMobileDeviceInfoDTO());
    Data.PlantRec plant = info == null || info.getPlantCode() == null ? null : data.plant(info.getPlantCode());
    if (info == null || info.getMobileUser() == null || info.getMobileUser().isEmpty()) {
      response.setErrorCode(CODE_LOGIN_EMPTY_USER);
    } else if (plant == null) {
      response.setErrorCode(CODE_INVALIDPLANT);
    } else {
      response.setErrorCode(CODE_TLA_NOTLICENSED);
    }
    return response;
  }

  /** The route control to load, from a scanned packing note number or container ID. */
  public TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO request) {
    TLAIdentifyRouteResponseDTO response = new TLAIdentifyRouteResponseDTO();
    synchronized (data) {
      ContainerRec container = container(request.getIdCode());
      PackingNoteRec note = container == null ? packingNote(request.getIdCode()) : null;
      List<PackingNoteRec> notes = container != null ? notesOf(container) : note == null ? List.of() : List.of(note);
      if (container == null && note == null) {
        response.setErrorCode(ERROR_TLA_UNKNOWN_DELIVERY_NOTE_OR_CONTAINER);
      } else if (container != null && !container.active) {
        response.setErrorCode(ERROR_TLA_CONTAINER_NOT_ACTIVE);
      } else {
        long routeControl = notes.stream().mapToLong(n -> n.routeControl).filter(id -> id != 0).findFirst().orElse(0);
        response.setItemType(container != null ? TLAIdentifyRouteResponseDTO.ITEM_TYPE_CONTAINER
            : TLAIdentifyRouteResponseDTO.ITEM_TYPE_PACKING_NOTE);
        response.setRouteControlID(routeControl);
        response.setPackingNoteLoaded(notes.stream().allMatch(n -> allLoaded(containersOf(n))));
        response.setErrorCode(routeControl == 0 ? ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ROUTECONTROL : CODE_OK);
      }
    }
    return response;
  }

  public TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO request) throws ServerArchipelException {
    TLARouteInfoResponseDTO response = new TLARouteInfoResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      RouteRec route = route(rc.route);
      TruckRec truck = truck(rc.truck);
      response.setRouteControlID(rc.id);
      response.setRouteNumber(route.number);
      response.setRouteDescription(route.description);
      response.setDeliveryDate(rc.deliveryDate);
      response.setTruckCode(truck == null ? null : truck.code);
      response.setTruckDescription(truck == null ? null : truck.description);
      response.setNumberOfStops(stopsOf(rc).size());
      response.setNumberOfContainers(containersOf(rc).size());
      response.setTruckLoadingStatus(rc.truckLoadingStatus);
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO request)
      throws ServerArchipelException {
    TLATruckLoadingInfoResponseDTO response = new TLATruckLoadingInfoResponseDTO();
    synchronized (data) {
      response.setTruckLoadingInfoDTO(info(routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO())));
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  /** Validates a scanned packing note number or container ID for the route control being loaded. */
  public TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO request) throws ServerArchipelException {
    TLAScanIDResponseDTO response = new TLAScanIDResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      Scan scan = check(request.getIdCode(), rc);
      response.setIdCode(request.getIdCode());
      response.setContainer(scan.container != null);
      RouteRec route = route(scan.otherRouteControl != null ? scan.otherRouteControl.route : rc.route);
      response.setRouteNumber(route.number);
      response.setRouteDescription(route.description);
      if (ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ROUTECONTROL.equals(scan.errorCode)) {
        response.setRouteControlForNotLinkedPackingNote(rc.id);
      }
      response.setErrorCode(scan.errorCode);
    }
    return response;
  }

  /** Loads a valid packing note (all its containers) or container into the truck. */
  public TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO request)
      throws ServerArchipelException {
    TLAProcessScanResponseDTO response = new TLAProcessScanResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      Scan scan = check(request.getIdCode(), rc);
      if (scan.errorCode.equals(CODE_OK) && request.isContainer() != (scan.container != null)) {
        scan.errorCode = request.isContainer() ? ERROR_TLA_UNKNOWN_CONTAINER : ERROR_TLA_UNKNOWN_DELIVERY_NOTE;
      }
      if (scan.errorCode.equals(CODE_OK)) {
        load(rc, scan.container != null ? List.of(scan.container) : containersOf(scan.notes.get(0)));
        response.setTruckLoadingInfoDTO(info(rc));
      }
      response.setErrorCode(scan.errorCode);
    }
    return response;
  }

  /** Empties the scanned container into the target container; the scanned one is then no longer active. */
  public TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO request)
      throws ServerArchipelException {
    TLAMergeContainersResponseDTO response = new TLAMergeContainersResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      ContainerRec scanned = container(request.getScannedContainerID());
      ContainerRec target = container(request.getTargetContainerID());
      if (scanned == null || target == null || scanned == target) {
        response.setErrorCode(ERROR_TLA_UNKNOWN_CONTAINER);
      } else if (!scanned.active || !target.active) {
        response.setErrorCode(ERROR_TLA_CONTAINER_NOT_ACTIVE);
      } else if (!notesOf(scanned).stream().allMatch(n -> n.routeControl == rc.id)
          || !notesOf(target).stream().allMatch(n -> n.routeControl == rc.id)) {
        response.setErrorCode(ERROR_TLA_DELIVERY_NOTE_LINKED_TO_ANOTHER_ROUTECONTROL);
      } else {
        Set<Long> notes = new LinkedHashSet<>(target.packingNotes);
        notes.addAll(scanned.packingNotes);
        target.packingNotes = new ArrayList<>(notes);
        scanned.packingNotes = new ArrayList<>();
        scanned.active = false;
        scanned.mergedInto = target.id;
        response.setTruckLoadingInfoDTO(info(rc));
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  /** The containers and packing notes of one customer (stop) of the route control. */
  public TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO request) throws ServerArchipelException {
    TLAStopDetailsResponseDTO response = new TLAStopDetailsResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      StopRec stop = stopsOf(rc).stream().filter(s -> s.customerNumber.equalsIgnoreCase(request.getCustomerNumber()))
          .findFirst().orElseThrow(() -> new ServerArchipelException(
              "Customer " + request.getCustomerNumber() + " is no stop of route " + rc.route + "."));
      List<PackingNoteRec> notes = notesOf(rc).stream().filter(n -> n.customerNumber.equals(stop.customerNumber))
          .collect(Collectors.toList());
      response.setStop(stop(rc, stop));
      response.setContainers(notes.stream().flatMap(n -> containersOf(n).stream()).distinct().map(this::container)
          .collect(Collectors.toList()));
      List<TLAPackingNoteDTO> noteDTOs = new ArrayList<>();
      for (PackingNoteRec n : notes) {
        List<ContainerRec> containers = containersOf(n);
        TLAPackingNoteDTO dto = new TLAPackingNoteDTO();
        dto.setPackingNoteNumber(n.number);
        dto.setDeliveryDate(n.deliveryDate);
        dto.setNumberOfContainers(containers.size());
        dto.setNumberOfLoadedContainers((int) containers.stream().filter(c -> c.loaded).count());
        dto.setLoaded(allLoaded(containers));
        noteDTOs.add(dto);
      }
      response.setPackingNotes(noteDTOs);
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  /**
   * Links a packing note of the route that is not linked to a route control yet (or the notes of a scanned
   * container) to the route control being loaded, and loads its containers.
   */
  public TLAProcessNotLinkedPackingNoteResponseDTO processNotLinkedPackingNote(
      TLAProcessNotLinkedPackingNoteRequestDTO request) throws ServerArchipelException {
    TLAProcessNotLinkedPackingNoteResponseDTO response = new TLAProcessNotLinkedPackingNoteResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      ContainerRec container = request.isContainer() ? container(request.getIdCode()) : null;
      PackingNoteRec note = request.isContainer() ? null : packingNote(request.getIdCode());
      List<PackingNoteRec> notes = container != null ? notesOf(container) : note == null ? List.of() : List.of(note);
      if (container == null && note == null) {
        response.setErrorCode(request.isContainer() ? ERROR_TLA_UNKNOWN_CONTAINER : ERROR_TLA_UNKNOWN_DELIVERY_NOTE);
      } else if (container != null && !container.active) {
        response.setErrorCode(ERROR_TLA_CONTAINER_NOT_ACTIVE);
      } else if (notes.stream().anyMatch(n -> n.routeControl != 0 && n.routeControl != rc.id)) {
        response.setErrorCode(ERROR_TLA_DELIVERY_NOTE_LINKED_TO_ANOTHER_ROUTECONTROL);
      } else if (notes.stream().anyMatch(n -> !n.route.equalsIgnoreCase(rc.route))) {
        response.setErrorCode(ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_AND_NOT_MATCHING_ROUTE);
      } else if (notes.stream().anyMatch(n -> !n.processed)) {
        response.setErrorCode(ERROR_TLA_DELIVERY_NOTE_NOT_PROCESSED);
      } else {
        int before = containersOf(rc).size();
        notes.forEach(n -> n.routeControl = rc.id);
        load(rc, container != null ? List.of(container) : containersOf(note));
        response.setNumberOfTotalContainersToIncrease(containersOf(rc).size() - before);
        response.setTruckLoadingInfoDTO(info(rc));
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  public TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO request)
      throws ServerArchipelException {
    TLAFinishTruckLoadingResponseDTO response = new TLAFinishTruckLoadingResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      rc.truckLoadingStatus = FINISHED;
      rc.finishedBy = userName();
      List<ContainerRec> containers = containersOf(rc);
      int loaded = (int) containers.stream().filter(c -> c.loaded).count();
      response.setTruckLoadingStatus(rc.truckLoadingStatus);
      response.setNumberOfLoadedContainers(loaded);
      response.setNumberOfNotLoadedContainers(containers.size() - loaded);
      response.setErrorCode(CODE_OK);
    }
    return response;
  }

  /** Links the truck with the scanned identification barcode to the route control. */
  public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(TLATruckIdentificationRequestDTO request)
      throws ServerArchipelException {
    TLATruckIdentificationResponseDTO response = new TLATruckIdentificationResponseDTO();
    synchronized (data) {
      RouteControlRec rc = routeControl(request.getRouteControlID(), request.getRestMobileDeviceInfoDTO());
      String barcode = request.getTruckIdentificationBarcode() == null ? "" : request.getTruckIdentificationBarcode();
      TruckRec truck = data.trucks.stream().filter(t -> barcode.equalsIgnoreCase(t.identificationBarcode)).findFirst()
          .orElse(null);
      if (barcode.length() > MAX_TRUCK_BARCODE_LENGTH) {
        response.setErrorCode(ERROR_TLA_TRUCK_ID_CODE_TOO_LONG);
      } else if (truck == null) {
        response.setErrorCode(truck(barcode) != null ? ERROR_TLA_TRUCK_BARCODE_EXISTS_AS_TRUCK_CODE
            : ERROR_TLA_TRUCK_BARCODE_NOT_CORRECT);
      } else if (data.routeControls.stream().anyMatch(
          r -> r != rc && truck.code.equalsIgnoreCase(r.truck) && STARTED.equals(r.truckLoadingStatus))) {
        response.setErrorCode(ERROR_TLA_TRUCK_BARCODE_ALREADY_EXISTS); // the truck is loading another route
      } else {
        rc.truck = truck.code;
        response.setTruckCode(truck.code);
        response.setTruckDescription(truck.description);
        response.setErrorCode(CODE_OK);
      }
    }
    return response;
  }

  /** The outcome of checking a scanned code against a route control. */
  private static class Scan {
    String errorCode = CODE_OK;
    ContainerRec container;
    List<PackingNoteRec> notes = List.of();
    RouteControlRec otherRouteControl;
  }

  private Scan check(String idCode, RouteControlRec rc) {
    Scan scan = new Scan();
    scan.container = container(idCode);
    PackingNoteRec note = scan.container == null ? packingNote(idCode) : null;
    scan.notes = scan.container != null ? notesOf(scan.container) : note == null ? List.of() : List.of(note);
    List<ContainerRec> containers = scan.container != null ? List.of(scan.container)
        : note == null ? List.of() : containersOf(note);
    if (scan.container == null && note == null) {
      scan.errorCode = ERROR_TLA_UNKNOWN_DELIVERY_NOTE_OR_CONTAINER;
    } else if (!containers.stream().allMatch(c -> c.active)) {
      scan.errorCode = ERROR_TLA_CONTAINER_NOT_ACTIVE;
    } else if (containers.isEmpty() || scan.notes.isEmpty() || scan.notes.stream().anyMatch(n -> !n.processed)) {
      scan.errorCode = ERROR_TLA_DELIVERY_NOTE_NOT_PROCESSED;
    } else if (!containers.stream().allMatch(c -> c.outscanned)) {
      scan.errorCode = ERROR_TLA_CONTAINER_NOT_OUTSCANNED;
    } else {
      for (PackingNoteRec n : scan.notes) {
        if (n.routeControl == 0) {
          scan.errorCode = n.route.equalsIgnoreCase(rc.route) ? ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ROUTECONTROL
              : ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_AND_NOT_MATCHING_ROUTE;
        } else if (n.routeControl != rc.id) {
          scan.errorCode = ERROR_TLA_DELIVERY_NOTE_LINKED_TO_ANOTHER_ROUTECONTROL;
          scan.otherRouteControl = data.routeControls.stream().filter(r -> r.id == n.routeControl).findFirst()
              .orElse(null);
        } else if (n.deliveryDate.compareTo(rc.deliveryDate) < 0) {
          scan.errorCode = ERROR_TLA_DELIVERY_NOTE_IN_THE_PAST;
        } else {
          continue;
        }
        return scan;
      }
      if (scan.container == null && containers.size() > 1) {
        scan.errorCode = ERROR_TLA_DELIVERY_NOTE_CONTAINS_MORE_THAN_ONE_CONTAINER;
      }
    }
    return scan;
  }

  private void load(RouteControlRec rc, List<ContainerRec> containers) {
    String user = userName();
    containers.forEach(c -> {
      c.loaded = true;
      c.loadedBy = user;
    });
    if (NOT_STARTED.equals(rc.truckLoadingStatus)) {
      rc.truckLoadingStatus = STARTED;
    }
  }

  private TLATruckLoadingInfoDTO info(RouteControlRec rc) {
    TruckRec truck = truck(rc.truck);
    List<ContainerRec> containers = containersOf(rc);
    TLATruckLoadingInfoDTO info = new TLATruckLoadingInfoDTO();
    info.setRouteControlID(rc.id);
    info.setRouteNumber(rc.route);
    info.setTruckCode(truck == null ? null : truck.code);
    info.setTruckCapacity(truck == null ? 0 : truck.capacity);
    info.setTruckLoadingStatus(rc.truckLoadingStatus);
    info.setNumberOfTotalContainers(containers.size());
    info.setNumberOfLoadedContainers((int) containers.stream().filter(c -> c.loaded).count());
    info.setStops(stopsOf(rc).stream().map(s -> stop(rc, s)).collect(Collectors.toList()));
    info.setContainers(containers.stream().map(this::container).collect(Collectors.toList()));
    return info;
  }

  private TLAStopDTO stop(RouteControlRec rc, StopRec s) {
    List<ContainerRec> containers = notesOf(rc).stream().filter(n -> n.customerNumber.equals(s.customerNumber))
        .flatMap(n -> containersOf(n).stream()).distinct().collect(Collectors.toList());
    TLAStopDTO stop = new TLAStopDTO();
    stop.setStopSequence(s.sequence);
    stop.setCustomerNumber(s.customerNumber);
    stop.setCustomerName(s.customerName);
    stop.setNumberOfContainers(containers.size());
    stop.setNumberOfLoadedContainers((int) containers.stream().filter(c -> c.loaded).count());
    return stop;
  }

  private TLAContainerDTO container(ContainerRec c) {
    TLAContainerDTO dto = new TLAContainerDTO();
    dto.setContainerID(c.id);
    dto.setCustomerNumber(notesOf(c).stream().map(n -> n.customerNumber).findFirst().orElse(null));
    dto.setPackingNoteNumbers(new ArrayList<>(c.packingNotes));
    dto.setLoaded(c.loaded);
    return dto;
  }

  /** The route control, which must belong to the plant the mobile user logged in at. */
  private RouteControlRec routeControl(long id, RestMobileDeviceInfoDTO device) throws ServerArchipelException {
    RouteControlRec rc = data.routeControls.stream().filter(r -> r.id == id).findFirst()
        .orElseThrow(() -> new ServerArchipelException("Route control " + id + " is not defined."));
    DTOMobileDeviceInfo info = device(device);
    RouteRec route = route(rc.route);
    if (info != null && info.getPlantCode() != null && !info.getPlantCode().equalsIgnoreCase(route.plant)) {
      throw new ServerArchipelException("Route control " + id + " is not one of plant " + info.getPlantCode() + ".");
    }
    return rc;
  }

  private RouteRec route(String number) {
    return data.routes.stream().filter(r -> r.number.equalsIgnoreCase(number)).findFirst().orElse(null);
  }

  private TruckRec truck(String code) {
    return code == null ? null : data.trucks.stream().filter(t -> t.code.equalsIgnoreCase(code)).findFirst().orElse(null);
  }

  private List<StopRec> stopsOf(RouteControlRec rc) {
    return data.stops.stream().filter(s -> s.route.equalsIgnoreCase(rc.route))
        .sorted(Comparator.comparingInt(s -> s.sequence)).collect(Collectors.toList());
  }

  private ContainerRec container(String id) {
    return id == null ? null : data.containers.stream().filter(c -> c.id.equalsIgnoreCase(id.trim())).findFirst()
        .orElse(null);
  }

  /** The packing note with this number, null when the code is no number or no seeded note. */
  private PackingNoteRec packingNote(String number) {
    try {
      long n = Long.parseLong(number.trim());
      return data.packingNotes.stream().filter(p -> p.number == n).findFirst().orElse(null);
    } catch (NumberFormatException | NullPointerException e) {
      return null;
    }
  }

  private List<PackingNoteRec> notesOf(ContainerRec c) {
    return c.packingNotes.stream().map(n -> packingNote(String.valueOf(n))).filter(Objects::nonNull)
        .collect(Collectors.toList());
  }

  private List<PackingNoteRec> notesOf(RouteControlRec rc) {
    return data.packingNotes.stream().filter(n -> n.routeControl == rc.id).collect(Collectors.toList());
  }

  /** The active containers that hold the packing note. */
  private List<ContainerRec> containersOf(PackingNoteRec note) {
    return data.containers.stream().filter(c -> c.active && c.packingNotes.contains(note.number))
        .collect(Collectors.toList());
  }

  /** The active containers of the packing notes linked to the route control. */
  private List<ContainerRec> containersOf(RouteControlRec rc) {
    return notesOf(rc).stream().flatMap(n -> containersOf(n).stream()).distinct().collect(Collectors.toList());
  }

  private static boolean allLoaded(List<ContainerRec> containers) {
    return !containers.isEmpty() && containers.stream().allMatch(c -> c.loaded);
  }

  private static DTOMobileDeviceInfo device(RestMobileDeviceInfoDTO device) {
    return device == null ? null : device.getMobileDeviceInfo();
  }

  private static String userName() {
    UserSession session = Sessions.current();
    return session == null ? null : session.getSysUserProfile().getName();
  }
}
