/*
 * Holds a packing-note status request as raw strings, checks them in validate() and turns them
 * into a typed DTOPackingNoteInwatecRequest. validate() stops at the first failure and returns a
 * BAD_REQUEST response whose message comes from the InwatecInterface_Res bundle, or returns null
 * when every check passes. The conversion parses the note number and status without catching
 * NumberFormatException, so it depends on validate() having returned null first.
 */
package obvatia.rest.inwatec;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.dto.inwatec.DTOPackingNoteInwatecRequest;
import obvatia.util.ABSResourceBundle;

import java.io.Serializable;

public class SetPackingNoteStatusRequestBody implements Serializable {

    /**
     * As a transient field, the bundle is left out of the serialized form; it is loaded when the
     * object is constructed.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InwatecInterface_Res");

    private String stationNumber;

    private String plantCode;

    private String packingDepartmentCode;

    private String packingNoteNumber;

    private String packingStatus;

    private String grossWeight;

    private String transportItemID;

    /**
     * Statuses are compared as exact strings, so "01" or " 2" fails validation even though each
     * would parse to a valid number.
     */
    private static final String EXTERNAL_PACKING_STATUS_STARTED = "1";

    private static final String EXTERNAL_PACKING_STATUS_COMPLETED = "2";

    private static final String EXTERNAL_PACKING_STATUS_NOT_OK = "3";

    public String getStationNumber() {
	return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
	this.stationNumber = stationNumber;
    }

    public String getPlantCode() {
	return plantCode;
    }

    public void setPlantCode(String plantCode) {
	this.plantCode = plantCode;
    }

    public String getPackingDepartmentCode() {
	return packingDepartmentCode;
    }

    public void setPackingDepartmentCode(String plantDepartmentCode) {
	this.packingDepartmentCode = plantDepartmentCode;
    }

    public String getPackingNoteNumber() {
	return packingNoteNumber;
    }

    public void setPackingNoteNumber(String packingNoteNumber) {
	this.packingNoteNumber = packingNoteNumber;
    }

    public String getPackingStatus() {
	return packingStatus;
    }

    public void setPackingStatus(String packingStatus) {
	this.packingStatus = packingStatus;
    }

    public String getGrossWeight() {
	return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
	this.grossWeight = grossWeight;
    }

    public String getTransportItemID() {
	return transportItemID;
    }

    public void setTransportItemID(String transportItemID) {
	this.transportItemID = transportItemID;
    }

    /**
     * Checks run in a fixed order: station, plant, department and note number must be non-empty,
     * then the status must be one of the three constants, then the note number must parse as a
     * long, then the gross weight. For example, status "2" with an empty grossWeight returns
     * msgErrorGrossWeightNotFilledWhenStatusCompleted, while status "1" with an empty weight
     * passes.
     */
    public DTOInwatecValidationResponse validate() {
	if (this.stationNumber != null && !this.stationNumber.isEmpty()) {
	    if (this.plantCode != null && !this.plantCode.isEmpty()) {
		if (this.packingDepartmentCode != null && !this.packingDepartmentCode.isEmpty()) {
		    if (this.packingNoteNumber != null && !this.packingNoteNumber.isEmpty()) {
			if (!EXTERNAL_PACKING_STATUS_STARTED.equals(this.packingStatus)
				&& !EXTERNAL_PACKING_STATUS_COMPLETED.equals(this.packingStatus)
				&& !EXTERNAL_PACKING_STATUS_NOT_OK.equals(this.packingStatus)) {
			    return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
				    this.res.getString("msgErrorPackingStatus"));
			}
			try {
			    // Rejects non-digits such as "12A" and values beyond the long range such as
			    // "9223372036854775808".
			    Long.parseLong(this.packingNoteNumber);
			} catch (NumberFormatException e) {
			    return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
				    this.res.getString("msgErrorInvalidDataPNNumber"));
			}

			if (this.grossWeight != null && !this.grossWeight.isEmpty()) {
			    try {
				// The parsed value is discarded; only the format is checked here, and parsing
				// happens again during conversion.
				Double.parseDouble(this.grossWeight);
			    } catch (NumberFormatException e) {
				return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
					this.res.getString("msgErrorInvalidDataGrossWeight"));
			    }
			} else {
			    if (EXTERNAL_PACKING_STATUS_COMPLETED.equals(this.packingStatus)) {
				return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
					this.res.getString("msgErrorGrossWeightNotFilledWhenStatusCompleted"));
			    }
			}
		    } else {
			return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
				this.res.getString("msgErrorEmptyPackingNoteNumber"));
		    }
		} else {
		    return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
			    this.res.getString("msgErrorEmptyPackingDepartment"));
		}
	    } else {
		return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
			this.res.getString("msgErrorPlantCode"));
	    }
	} else {
	    return new DTOInwatecValidationResponse(RestApiStatusCode.BAD_REQUEST,
		    this.res.getString("msgErrorWorkstationCode"));
	}
	// A null result means the request is valid.
	return null;
    }

    /**
     * transportItemID is copied unchecked because validate() never examines it.
     */
    public DTOPackingNoteInwatecRequest convertToDtoPackingNoteInwatecRequest() {
	DTOPackingNoteInwatecRequest dtoPackingNoteInwatecRequest = new DTOPackingNoteInwatecRequest();
	dtoPackingNoteInwatecRequest.setPackingNoteNumber(Long.parseLong(this.packingNoteNumber));
	dtoPackingNoteInwatecRequest.setStationNumber(this.stationNumber);
	dtoPackingNoteInwatecRequest.setPlantCode(this.plantCode);
	dtoPackingNoteInwatecRequest.setPackingDepartmentCode(this.packingDepartmentCode);
	// Integer.parseInt cannot fail here after a passing validate(), which limits the status to
	// "1", "2" or "3".
	dtoPackingNoteInwatecRequest.setPackingStatus(Integer.parseInt(this.packingStatus));
	dtoPackingNoteInwatecRequest.setTransportItemID(this.transportItemID);
	// An absent or empty weight leaves the DTO's gross weight unset, which validate() allows only
	// for statuses other than "2".
	if (this.grossWeight != null && !this.grossWeight.isEmpty()) {
	    dtoPackingNoteInwatecRequest.setGrossWeight(Double.parseDouble(this.grossWeight));
	}
	return dtoPackingNoteInwatecRequest;
    }

}
