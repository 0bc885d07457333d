/*
 * Persistent distribution point with an int number, a description, an active flag and links to a
 * Department, a CostCenter and a DeliveryPoint. Number, description, department and cost center
 * can be both read and set. The delivery point can only be read, and the active flag can only be
 * set.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistributionPoint extends PersistentObject {

	private int distributionPointNumber;
	private String description;
	private boolean active;
	private Department department;
	private CostCenter costCenter;
	private DeliveryPoint deliveryPoint;

	public DistributionPoint() {
		this(-1);
	}

	public DistributionPoint(long ID) {
		super(ID);
	}

	public void setDistributionPointNumber(int number) {
		this.distributionPointNumber = number;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setActive(boolean flag) {
		this.active = flag;
	}

	public int getDistributionPointNumber() {
		return distributionPointNumber;
	}

	/**
	 * Blanks only the description; the number keeps its Java default of 0, the flag false, and any
	 * references keep their current values.
	 */
	public void fillDefaultValues() {
		description = "";
	}

	public String getDescription() {
		return description;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

}
