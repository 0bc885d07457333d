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

	public void fillDefaultValues() {
		// nothing to default
	}

}
