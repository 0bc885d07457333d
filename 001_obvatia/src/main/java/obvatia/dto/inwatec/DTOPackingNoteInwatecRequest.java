package obvatia.dto.inwatec;

import obvatia.bl.PersistentObject;

public class DTOPackingNoteInwatecRequest extends PersistentObject {

	private long packingNoteNumber;
	private String stationNumber;
	private String plantCode;
	private String packingDepartmentCode;
	private int packingStatus;
	private String transportItemID;
	private double grossWeight;

	public DTOPackingNoteInwatecRequest() {
		this(-1);
	}

	public DTOPackingNoteInwatecRequest(long ID) {
		super(ID);
	}

	public void setPackingNoteNumber(long id) {
		this.packingNoteNumber = id;
	}

	public void setStationNumber(String text) {
		this.stationNumber = text;
	}

	public void setPlantCode(String text) {
		this.plantCode = text;
	}

	public void setPackingDepartmentCode(String text) {
		this.packingDepartmentCode = text;
	}

	public void setPackingStatus(int number) {
		this.packingStatus = number;
	}

	public void setTransportItemID(String text) {
		this.transportItemID = text;
	}

	public void setGrossWeight(double value) {
		this.grossWeight = value;
	}

	public void fillDefaultValues() {
		stationNumber = "";
		plantCode = "";
		packingDepartmentCode = "";
		transportItemID = "";
	}

}
