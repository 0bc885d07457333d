/*
 * Persistent transport article entity with no fields of its own.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class TransportArticle extends PersistentObject {

	public TransportArticle() {
		this(-1);
	}

	public TransportArticle(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
