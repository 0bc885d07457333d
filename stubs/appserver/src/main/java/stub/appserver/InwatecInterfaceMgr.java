// Part of the stand-in for the ABSSolute application server: the IInwatecInterfaceMgr methods that clients call.
package stub.appserver;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.dto.inwatec.DTOPackingNoteInwatecRequest;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;

import stub.appserver.Logistics.PackingDepartmentRec;
import stub.appserver.Logistics.PackingNoteRec;

/**
 * Handler for {@link obvatia.bl.webservices.rest.inwatec.IInwatecInterfaceMgr}: the Inwatec clean-packing stations
 * read the packing priority list of their packing department (the seeded packing notes not yet completed, by
 * priority) and report the packing status of a note, which is stored on it.
 */
public class InwatecInterfaceMgr {

  static final int STATUS_COMPLETED = 2;
  private static final String[] STATUS_NAMES = {"not started", "started", "completed", "not OK"};

  private final Data data;
  private final ObjectMapper json = new ObjectMapper();

  public InwatecInterfaceMgr(Data data) {
    this.data = data;
  }

  /** The packing priority list as JSON: the department and its notes still to pack, in packing order. */
  public String getPackingPriorityList(String plantCode, String packingDepartmentCode) throws ServerArchipelException {
    Map<String, Object> list = new LinkedHashMap<>();
    synchronized (data) {
      PackingDepartmentRec department = department(plantCode, packingDepartmentCode);
      list.put("plantCode", department.plant);
      list.put("packingDepartmentCode", department.code);
      list.put("packingNotes", data.packingNotes.stream()
          .filter(n -> n.plant.equalsIgnoreCase(department.plant) && n.packingDepartment.equalsIgnoreCase(department.code)
              && n.packingStatus != STATUS_COMPLETED)
          .sorted(Comparator.<PackingNoteRec>comparingInt(n -> n.priority).thenComparing(n -> n.deliveryDate)
              .thenComparingLong(n -> n.number))
          .map(this::entry).collect(Collectors.toList()));
    }
    try {
      return json.writeValueAsString(list);
    } catch (JsonProcessingException e) {
      throw new ServerArchipelException("The packing priority list cannot be written", e);
    }
  }

  /** Stores the packing status (and gross weight, transport item) a station reports for a packing note. */
  public String setPackingStatus(DTOPackingNoteInwatecRequest request) throws ServerArchipelException {
    synchronized (data) {
      PackingDepartmentRec department = department(request.getPlantCode(), request.getPackingDepartmentCode());
      PackingNoteRec note = data.packingNotes.stream().filter(n -> n.number == request.getPackingNoteNumber()
          && n.plant.equalsIgnoreCase(department.plant) && n.packingDepartment.equalsIgnoreCase(department.code))
          .findFirst().orElseThrow(() -> new RestValidationException(RestApiStatusCode.NOT_FOUND, "Packing note "
              + request.getPackingNoteNumber() + " is not one of packing department " + department.code + "."));
      if (request.getPackingStatus() < 1 || request.getPackingStatus() >= STATUS_NAMES.length) {
        throw new RestValidationException(RestApiStatusCode.BAD_REQUEST,
            "Packing status " + request.getPackingStatus() + " is not known.");
      }
      note.packingStatus = request.getPackingStatus();
      note.packingStation = request.getStationNumber();
      if (request.getGrossWeight() != null) {
        note.grossWeight = request.getGrossWeight();
      }
      if (request.getTransportItemID() != null) {
        note.transportItemID = request.getTransportItemID();
      }
      return "Packing note " + note.number + ": packing status " + STATUS_NAMES[note.packingStatus] + " stored"
          + (note.grossWeight == null ? "." : ", gross weight " + note.grossWeight + ".");
    }
  }

  private PackingDepartmentRec department(String plantCode, String code) throws RestValidationException {
    if (data.plant(plantCode == null ? "" : plantCode) == null) {
      throw new RestValidationException(RestApiStatusCode.NOT_FOUND, "Plant " + plantCode + " is not defined.");
    }
    return data.packingDepartments.stream()
        .filter(d -> d.plant.equalsIgnoreCase(plantCode) && d.code.equalsIgnoreCase(code)).findFirst()
        .orElseThrow(() -> new RestValidationException(RestApiStatusCode.NOT_FOUND,
            "Packing department " + code + " is not defined in plant " + plantCode + "."));
  }

  private Map<String, Object> entry(PackingNoteRec n) {
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("priority", n.priority);
    entry.put("packingNoteNumber", n.number);
    entry.put("customerNumber", n.customerNumber);
    entry.put("customerName", data.stops.stream().filter(s -> s.customerNumber.equalsIgnoreCase(n.customerNumber))
        .map(s -> s.customerName).findFirst().orElse(null));
    entry.put("deliveryDate", n.deliveryDate);
    entry.put("packingStatus", n.packingStatus);
    return entry;
  }
}
