package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceLineVarious extends PersistentObject {

	private Double percentage;
	private String description;

	public InvoiceLineVarious() {
		this(-1);
	}

	public InvoiceLineVarious(long ID) {
		super(ID);
	}

	/**
	 * @return the percentage of a special charge or tax line, null for a line without percentage
	 */
	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	/**
	 * @return what the line charges (a special charge, a tax, ...)
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
