/*
 * Persistent container type entity with no fields beyond what PersistentObject gives.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ContainerType extends PersistentObject {

	public ContainerType() {
		this(-1);
	}

	public ContainerType(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
