package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;

/**
 * A room of a department of a residential customer, in which clients live.
 */
public class DepartmentRoom extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/** The department the room belongs to. */
	private Department department;

	/** The room number or name, e.g. A12. */
	private String description;

	public DepartmentRoom() {
		this(-1);
	}

	public DepartmentRoom(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		department = null;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getDescription() {
		return description;
	}

}
