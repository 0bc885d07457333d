/*
 * Described persistent object that adds a factory description, exposed read-only.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

public class TransactionType extends PersistentObjectDesc {

	private String factoryDescription;

	public TransactionType() {
		this(-1);
	}

	public TransactionType(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		// The superclass defaults are filled first, then factoryDescription is set to empty so
		// getFactoryDescription never returns null afterwards.
		super.fillDefaultValues();
		factoryDescription = "";
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

}
