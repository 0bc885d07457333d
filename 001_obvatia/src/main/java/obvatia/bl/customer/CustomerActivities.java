/*
 * Links to one Activity through getActivity only; this class neither sets nor defaults it, so it
 * starts null.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Activity;

public class CustomerActivities extends PersistentObject {

	private Activity activity;

	public CustomerActivities() {
		this(-1);
	}

	public CustomerActivities(long ID) {
		super(ID);
	}

	public Activity getActivity() {
		return activity;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
