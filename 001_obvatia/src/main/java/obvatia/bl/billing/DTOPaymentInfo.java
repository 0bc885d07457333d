/*
 * Persistent payment result that holds the total paid and a message. fillDefaultValues sets the
 * message to empty.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class DTOPaymentInfo extends PersistentObject {

	private double totalPaidAmount;
	private String message;

	public DTOPaymentInfo() {
		this(-1);
	}

	public DTOPaymentInfo(long ID) {
		super(ID);
	}

	public double getTotalPaidAmount() {
		return totalPaidAmount;
	}

	public String getMessage() {
		return message;
	}

	public void fillDefaultValues() {
		message = "";
	}

}
