/*
 * Persistent invoice header: number, date, customer, delivery address, split-up code and
 * description, frequency and amounts. It holds a list of lines and the ID of a parent header.
 * Several fields have getters only.
 */
package obvatia.bl.billing;

import java.util.ArrayList;
import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;

public class InvoiceHeader extends PersistentObject {

	/**
	 * The element type is InvoiceHeader; setInvoiceLines stores the caller's list as given.
	 */
	private ArrayList<InvoiceHeader> invoiceLines;
	private long invoiceNumber;
	private java.sql.Date invoiceDate;
	private String dummyPurchaseOrder;
	private Customer customer;
	private String splitUpCode;
	/**
	 * Typed as Object, unlike the String splitUpCode it goes with.
	 */
	private Object splitUpDesc;
	private Address deliveryAddress;
	private boolean special;
	/**
	 * Parent stored as a plain long ID, not a reference; it reads 0 unless filled elsewhere.
	 */
	private long parentInvoiceHeaderID;
	private InvoiceFrequency invoiceFrequency;
	/**
	 * payThisAmount and totalAmountExclVAT are separate stored doubles; nothing here derives one
	 * from the other.
	 */
	private double payThisAmount;
	private double totalAmountExclVAT;
	private double dummyDouble;

	public InvoiceHeader() {
		this(-1);
	}

	public InvoiceHeader(long ID) {
		super(ID);
	}

	/**
	 * Only splitUpCode becomes empty. The lines list stays null until setInvoiceLines, so callers
	 * must handle a null list.
	 */
	public void fillDefaultValues() {
		splitUpCode = "";
	}

	public ArrayList<InvoiceHeader> getInvoiceLines() {
		return invoiceLines;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public java.sql.Date getInvoiceDate() {
		return invoiceDate;
	}

	public Customer getCustomer() {
		return customer;
	}

	public String getSplitUpCode() {
		return splitUpCode;
	}

	public Object getSplitUpDesc() {
		return splitUpDesc;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	/**
	 * special is one of the few writable fields; isSpecial reads it back.
	 */
	public void setSpecial(boolean flag) {
		this.special = flag;
	}

	public long getParentInvoiceHeaderID() {
		return parentInvoiceHeaderID;
	}

	public void setInvoiceLines(ArrayList<InvoiceHeader> arrayList) {
		this.invoiceLines = arrayList;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public double getPayThisAmount() {
		return payThisAmount;
	}

	public double getTotalAmountExclVAT() {
		return totalAmountExclVAT;
	}

	public boolean isSpecial() {
		return special;
	}

	/**
	 * @return a value a client computed for the invoice to show it, e.g. the VAT amount
	 */
	public double getDummyDouble() {
		return dummyDouble;
	}

	public void setDummyDouble(double dummyDouble) {
		this.dummyDouble = dummyDouble;
	}

	/**
	 * @return the purchase order number printed on the invoice
	 */
	public String getDummyPurchaseOrder() {
		return dummyPurchaseOrder;
	}

	public void setDummyPurchaseOrder(String dummyPurchaseOrder) {
		this.dummyPurchaseOrder = dummyPurchaseOrder;
	}

}
