package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;

public class DistributionPoint extends PersistentObject {

	private int distributionPointNumber;
	private DescriptionObject description;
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

	public void setDescription(String text) {
		this.description = text;
	}

	public void setActive(boolean flag) {
		this.active = flag;
	}

	public int getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public DescriptionObject getDescription() {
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
