package obvatia.bl.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class TransactionType extends PersistentObject {

	private String factoryDescription;

	public TransactionType() {
		this(-1);
	}

	public TransactionType(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		factoryDescription = "";
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void addDescription(DescriptionObject descriptionObject) {
		// TODO
	}

}
