/*
 * Read-only record of a short sequence number and a code; fillDefaultValues empties only the code
 * and leaves the sequence number as it is.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductModificationGroup extends PersistentObject {

	private short sequenceNumber;
	private String code;

	public ProductModificationGroup() {
		this(-1);
	}

	public ProductModificationGroup(long ID) {
		super(ID);
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public String getCode() {
		return code;
	}

	public void fillDefaultValues() {
		code = "";
	}

}
