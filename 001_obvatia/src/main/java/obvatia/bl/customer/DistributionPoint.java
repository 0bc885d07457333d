package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DistributionPoint extends PersistentObject {

	private int distributionPointNumber;
	private String description;
	private boolean active;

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
		description = "";
	}

}
