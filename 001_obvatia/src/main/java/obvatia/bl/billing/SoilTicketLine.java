package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/**
 * A line of the soil ticket of a route driving: a product of a customer with the inventory the counts of the route
 * check-in are compared to.
 */
public class SoilTicketLine extends PersistentObject {

	private int inventory;

	public SoilTicketLine() {
		this(-1);
	}

	public SoilTicketLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	/**
	 * @return the inventory of the product at the customer
	 */
	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
}
