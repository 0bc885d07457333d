/*
 * Holds one tax area ID as text; fillDefaultValues makes it an empty string rather than null.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class AddressTaxArea extends PersistentObject {

	private String taxAreaID;

	public AddressTaxArea() {
		this(-1);
	}

	public AddressTaxArea(long ID) {
		super(ID);
	}

	public String getTaxAreaID() {
		return taxAreaID;
	}

	public void setTaxAreaID(String text) {
		this.taxAreaID = text;
	}

	public void fillDefaultValues() {
		taxAreaID = "";
	}

}
