package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryScheme extends PersistentObject {

	private int frequency;
	private int offsetWeek;

	public DeliveryScheme() {
		this(-1);
	}

	public DeliveryScheme(long ID) {
		super(ID);
	}

	public int getFrequency() {
		return frequency;
	}

	public int getOffsetWeek() {
		return offsetWeek;
	}

	/**
	 * @param frequency every how many weeks the scheme delivers
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	/**
	 * @param offsetWeek the week after the reference week of the first delivery
	 */
	public void setOffsetWeek(int offsetWeek) {
		this.offsetWeek = offsetWeek;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
