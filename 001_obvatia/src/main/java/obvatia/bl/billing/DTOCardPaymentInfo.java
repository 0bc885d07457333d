/*
 * Persistent carrier of card payment figures: total, open credits, payment discount, minimum
 * payment and surcharge percentage and cap. It has getters only, so every amount is 0.0 unless
 * filled elsewhere.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class DTOCardPaymentInfo extends PersistentObject {

	private double totalAmount;
	private double openCredits;
	private double paymentDiscount;
	private double minPayAmount;
	private double surchargePercentage;
	private double maxSurchargeAmount;

	public DTOCardPaymentInfo() {
		this(-1);
	}

	public DTOCardPaymentInfo(long ID) {
		super(ID);
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public double getOpenCredits() {
		return openCredits;
	}

	public double getPaymentDiscount() {
		return paymentDiscount;
	}

	public double getMinPayAmount() {
		return minPayAmount;
	}

	public double getSurchargePercentage() {
		return surchargePercentage;
	}

	public double getMaxSurchargeAmount() {
		return maxSurchargeAmount;
	}

	/**
	 * Nothing is defaulted, so all six doubles keep 0.0.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

}
