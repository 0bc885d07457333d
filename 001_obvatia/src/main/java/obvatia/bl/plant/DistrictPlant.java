package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

/**
 * A district of a plant, managed by an employee (the district manager of the routes of the district).
 */
public class DistrictPlant extends PersistentObject {

	private String code;
	private String description;
	private Plant plant;
	private Employee employee;

	public DistrictPlant() {
		this(-1);
	}

	public DistrictPlant(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
		description = "";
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

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	/**
	 * @return the district manager
	 */
	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
}
