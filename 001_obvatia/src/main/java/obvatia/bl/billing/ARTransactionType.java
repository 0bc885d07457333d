package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/**
 * The type of an accounts receivable transaction (invoice, payment, credit note, ...), with its descriptions per
 * language and the description it was delivered with (factory description).
 */
public class ARTransactionType extends PersistentObjectDesc {

	/** Type number of an invoice. */
	public static final int TYPE_INVOICE = 1;

	private int typeNumber;
	private String factoryDescription;

	public ARTransactionType() {
		this(-1);
	}

	public ARTransactionType(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		factoryDescription = "";
	}

	/**
	 * @return the number of the type, {@link #TYPE_INVOICE} for an invoice
	 */
	public int getTypeNumber() {
		return typeNumber;
	}

	public void setTypeNumber(int typeNumber) {
		this.typeNumber = typeNumber;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

}
