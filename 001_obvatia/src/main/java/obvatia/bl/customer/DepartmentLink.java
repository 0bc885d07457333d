/*
 * Persistent link that holds a department number and a description; both can be set, but the class
 * has no getters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DepartmentLink extends PersistentObject {

	private long departmentNumber;
	private String description;

	public DepartmentLink() {
		this(-1);
	}

	public DepartmentLink(long ID) {
		super(ID);
	}

	/**
	 * Stores the value as the department number, not as this entity's own ID, even though the
	 * parameter is named id.
	 */
	public void setDepartmentNumber(long id) {
		this.departmentNumber = id;
	}

	public void setDescription(String text) {
		this.description = text;
	}

	public void fillDefaultValues() {
		description = "";
	}

}
