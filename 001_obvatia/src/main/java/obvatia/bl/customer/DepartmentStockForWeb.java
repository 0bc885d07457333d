package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DepartmentStockForWeb extends PersistentObject {

	private long departmentID;
	private long distributionPointID;
	private boolean selected;
	private int status;
	private boolean skipped;
	private String statusDescription;
	private Object occupancy;
	private String departmentNumber;
	private String departmentDescription;

	public DepartmentStockForWeb() {
		this(-1);
	}

	public DepartmentStockForWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		statusDescription = "";
		departmentNumber = "";
		departmentDescription = "";
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getStatus() {
		return status;
	}

	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void setStatusDescription(String text) {
		this.statusDescription = text;
	}

	public Object getOccupancy() {
		return occupancy;
	}

	public String getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
