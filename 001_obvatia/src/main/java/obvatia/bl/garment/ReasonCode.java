package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/**
 * The reason of a garment order or an adjustment. Its multi-language descriptions come from
 * {@link PersistentObjectDesc}; <code>description</code> holds the text a client has chosen to show.
 */
public class ReasonCode extends PersistentObjectDesc {

	private int inventoryTrigger;
	private boolean sampleIssue;
	private String code;
	private String description;
	private int cancelInvoice;

	public ReasonCode() {
		this(-1);
	}

	public ReasonCode(long ID) {
		super(ID);
	}

	public int getInventoryTrigger() {
		return inventoryTrigger;
	}

	public boolean isSampleIssue() {
		return sampleIssue;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return what happens to the invoices of a stop that is not delivered for this reason (4: they move to another
	 *         route chosen in the route check-in)
	 */
	public int getCancelInvoice() {
		return cancelInvoice;
	}

	public void setCancelInvoice(int cancelInvoice) {
		this.cancelInvoice = cancelInvoice;
	}

}
