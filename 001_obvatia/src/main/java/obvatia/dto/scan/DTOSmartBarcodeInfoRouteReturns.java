/*
 * A PersistentObject with no fields; its no-argument constructor passes ID -1 to the other
 * constructor.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

public class DTOSmartBarcodeInfoRouteReturns extends PersistentObject {

	public DTOSmartBarcodeInfoRouteReturns() {
		this(-1);
	}

	public DTOSmartBarcodeInfoRouteReturns(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
