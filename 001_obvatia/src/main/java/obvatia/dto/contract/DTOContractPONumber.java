/*
 * Persistent object holding one purchase-order number; the no-argument constructor passes ID -1
 * upward and fillDefaultValues sets an empty number.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

public class DTOContractPONumber extends PersistentObject {

	private String poNumber;

	public DTOContractPONumber() {
		this(-1);
	}

	public DTOContractPONumber(long ID) {
		super(ID);
	}

	public void setPoNumber(String text) {
		this.poNumber = text;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void fillDefaultValues() {
		poNumber = "";
	}

}
