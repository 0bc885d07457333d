package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

public class DTOResidentialItemScan extends PersistentObject {

	private Timestamp scanDate;
	/** The workstation (or the web user) that scanned the item. */
	private String workstation;
	/** Where the item went with the scan (its stay), in the user's language. */
	private String stayDesc;

	public DTOResidentialItemScan() {
		this(-1);
	}

	public DTOResidentialItemScan(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * @return the moment the item was scanned.
	 */
	public Timestamp getScanDate() {
		return scanDate;
	}

	public void setScanDate(Timestamp scanDate) {
		this.scanDate = scanDate;
	}

	public String getWorkstation() {
		return workstation;
	}

	public String getStayDesc() {
		return stayDesc;
	}

}
