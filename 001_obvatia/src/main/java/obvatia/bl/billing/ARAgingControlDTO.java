/*
 * Serializable holder of six double amounts: current, 30, 60, 90, 120 and unapplied. It is not a
 * PersistentObject, has no setters, and each amount reads 0.0 unless filled elsewhere.
 */
package obvatia.bl.billing;

import java.io.Serializable;

public class ARAgingControlDTO implements Serializable {

	private double amountCurrent;
	private double amount30;
	private double amount60;
	private double amount90;
	private double amount120;
	private double amountUnapplied;

	public double getAmountCurrent() {
		return amountCurrent;
	}

	public double getAmount30() {
		return amount30;
	}

	public double getAmount60() {
		return amount60;
	}

	public double getAmount90() {
		return amount90;
	}

	public double getAmount120() {
		return amount120;
	}

	public double getAmountUnapplied() {
		return amountUnapplied;
	}

}
