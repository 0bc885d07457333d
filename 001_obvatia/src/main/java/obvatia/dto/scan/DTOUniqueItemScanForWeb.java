/*
 * A PersistentObject with no fields; its no-argument constructor passes ID -1 to the other
 * constructor.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

public class DTOUniqueItemScanForWeb extends PersistentObject {

	public DTOUniqueItemScanForWeb() {
		this(-1);
	}

	public DTOUniqueItemScanForWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
