package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WearerEmployment extends PersistentObject {

	private Locker locker;
	private Object detailedNumber;
	private Wearer wearer;

	public WearerEmployment() {
		this(-1);
	}

	public WearerEmployment(long ID) {
		super(ID);
	}

	public Locker getLocker() {
		return locker;
	}

	public Object getDetailedNumber() {
		return detailedNumber;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
