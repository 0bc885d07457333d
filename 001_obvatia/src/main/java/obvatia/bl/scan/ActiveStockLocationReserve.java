/*
 * Persistent object pairing a route with a reserved date held as a long, both read-only here.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

public class ActiveStockLocationReserve extends PersistentObject {

	private Route route;
	/**
	 * A primitive long, so it reads 0 rather than null when never assigned.
	 */
	private long reservedDate;

	public ActiveStockLocationReserve() {
		this(-1);
	}

	public ActiveStockLocationReserve(long ID) {
		super(ID);
	}

	public Route getRoute() {
		return route;
	}

	public long getReservedDate() {
		return reservedDate;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
