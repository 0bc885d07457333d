/*
 * Persistent object with no fields of its own; the default constructor passes ID -1 to the parent.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

public class DTOContractPurchaseOrderCustomer extends PersistentObject {

	public DTOContractPurchaseOrderCustomer() {
		this(-1);
	}

	public DTOContractPurchaseOrderCustomer(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
