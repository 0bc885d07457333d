/*
 * Request bean carrying a packing note number with station, plant and packing-department codes, a
 * packing status, a transport item ID and a gross weight. All are plain properties with no checks.
 */
package obvatia.dto.inwatec;

import java.io.Serializable;

/**
 * The packing status an Inwatec clean-packing station reports for a packing note.
 */
public class DTOPackingNoteInwatecRequest implements Serializable {

	/**
	 * A primitive long, so an unset note number reads as 0.
	 */
	private long packingNoteNumber;
	private String stationNumber;
	private String plantCode;
	private String packingDepartmentCode;
	/**
	 * An int code accepted as given, 0 until set.
	 */
	private int packingStatus;
	private String transportItemID;
	/**
	 * Boxed Double so that an absent weight can be null, unlike the primitive fields, which
	 * default to 0.
	 */
	private Double grossWeight;

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(long packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
	}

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

	public void setPackingDepartmentCode(String packingDepartmentCode) {
		this.packingDepartmentCode = packingDepartmentCode;
	}

	public int getPackingStatus() {
		return packingStatus;
	}

	public void setPackingStatus(int packingStatus) {
		this.packingStatus = packingStatus;
	}

	public String getTransportItemID() {
		return transportItemID;
	}

	public void setTransportItemID(String transportItemID) {
		this.transportItemID = transportItemID;
	}

	/**
	 * @return the gross weight, null when the station did not send one
	 */
	public Double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(Double grossWeight) {
		this.grossWeight = grossWeight;
	}

}
