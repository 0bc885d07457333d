package obvatia.dto.plant;

import obvatia.bl.PersistentObject;

/**
 * A business unit as the login pages list it: ID, code, description and the plant it belongs to.
 */
public class DTOBusinessUnit extends PersistentObject {

	private String code;
	private String description;
	private long plantID;

	public DTOBusinessUnit() {
		this(-1);
	}

	public DTOBusinessUnit(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getPlantID() {
		return plantID;
	}

	public void setPlantID(long plantID) {
		this.plantID = plantID;
	}

	public void fillDefaultValues() {
		code = "";
		description = "";
	}

}
