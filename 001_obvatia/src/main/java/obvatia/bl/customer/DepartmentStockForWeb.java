package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * A distribution point of a department as the stock count of the web portal lists it: the status of its internet
 * order for the count date (1 not counted, 2 counted, 3 confirmed, ...), whether that order was skipped, and the
 * occupancy of the department.
 */
public class DepartmentStockForWeb extends PersistentObject {

	private long departmentID;
	private long distributionPointID;
	private boolean selected;
	private int status;
	private boolean skipped;
	private String statusDescription = "";
	private int occupancy;
	private String departmentNumber = "";
	private String departmentDescription = "";
	private String distributionPointDescription = "";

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
		distributionPointDescription = "";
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

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String text) {
		this.statusDescription = text;
	}

	/**
	 * @return the number of occupied beds (or places) of the department
	 */
	public int getOccupancy() {
		return occupancy;
	}

	public void setOccupancy(int occupancy) {
		this.occupancy = occupancy;
	}

	public String getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
