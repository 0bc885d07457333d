package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

public class DTOResidentialItemScan extends PersistentObject {

	private Timestamp scanDate;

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

}
