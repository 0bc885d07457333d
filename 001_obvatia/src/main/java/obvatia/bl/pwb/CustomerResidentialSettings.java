/*
 * Read-only residential settings of a customer: int switches for web portal labels, delayed
 * pieces, billing, customer clients and repair, a label printer and layout, a day count for
 * inactive clients and an invoice emailing flag. fillDefaultValues does nothing.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LabelPrinter;

public class CustomerResidentialSettings extends PersistentObject {

	private int webPortalLabels;
	private LabelPrinter labelPrinter;
	private int webPortalDelayedPieces;
	private int webPortalBilling;
	private int customerClients;
	private LabelLayout labelLayout;
	/**
	 * A number of days; the class applies no range check, so zero or negative values are returned
	 * as stored.
	 */
	private int inactiveClientsServiceDays;
	private boolean allowClientInvoiceEmailing;
	private int allowRepair;

	public CustomerResidentialSettings() {
		this(-1);
	}

	public CustomerResidentialSettings(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public int getWebPortalLabels() {
		return webPortalLabels;
	}

	public LabelPrinter getLabelPrinter() {
		return labelPrinter;
	}

	public int getWebPortalDelayedPieces() {
		return webPortalDelayedPieces;
	}

	public int getWebPortalBilling() {
		return webPortalBilling;
	}

	public int getCustomerClients() {
		return customerClients;
	}

	public LabelLayout getLabelLayout() {
		return labelLayout;
	}

	public int getInactiveClientsServiceDays() {
		return inactiveClientsServiceDays;
	}

	public boolean isAllowClientInvoiceEmailing() {
		return allowClientInvoiceEmailing;
	}

	public int getAllowRepair() {
		return allowRepair;
	}

}
