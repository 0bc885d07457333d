/*
 * Holds one customer's pending-charge record: a persistent ID, an invoice line, a protection flag,
 * a charge-after date and a reason code. The date is transient, so the class writes and reads it
 * itself as a long after the default fields.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.garment.ReasonCode;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class NonUniqueItemMBYO extends PersistentObject {
	//constructors
	public NonUniqueItemMBYO(){
		// Delegates with -1 as the ID, so a no-argument instance carries ID -1 and still gets its
		// defaults from the other constructor.
		this(-1L);
	}
	
	public NonUniqueItemMBYO(long id) {
		setID(id);
		// Runs after setID, so every constructed instance starts with customerID -1, null invoice
		// line and reason code, protection off and chargeAfterDate at the creation time.
		fillDefaultValues();
	}
	
	@Override
	public void fillDefaultValues() {
		// Uses the same -1 default as the no-argument constructor's ID.
		customerID = -1;
		invoiceLine = null;
		MBYOProtection = false;
		// Takes the current time in milliseconds, so the default charge-after date is the moment
		// this method runs, whether at construction or on a later reset.
		chargeAfterDate = new Date(System.currentTimeMillis());
		reasonCode = null;
	}
	
	//transient objects serialization
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Write the non-static and non-transient fields,
        // this will write everything except Date
        s.defaultWriteObject();
        
        // Write the chargeAfterDate
        s.writeLong(ABSUtil.fromDateToLong(chargeAfterDate));
    }

    /**
     * Must read in the order writeObject wrote: default fields first, then one long for
     * chargeAfterDate; changing the order on either side would misread the stream.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Read the non-static and non-transient fields,
        // this will read everything except Date
        s.defaultReadObject();

        // Read the Date and reconstruct it
        chargeAfterDate = ABSUtil.fromLongToDate(s.readLong());
    }
	
	
	// **************persistent fields*****************
	private long customerID;
	private InvoiceLine invoiceLine;
	private boolean MBYOProtection;
	/**
	 * Transient, so defaultWriteObject skips it; the custom writeObject and readObject carry it as
	 * a long converted through ABSUtil.
	 */
	private transient Date chargeAfterDate;
	private ReasonCode reasonCode;

	
public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public void setInvoiceLine(InvoiceLine invoiceLine) {
		this.invoiceLine = invoiceLine;
	}

	public boolean isMBYOProtection() {
		return MBYOProtection;
	}

	public void setMBYOProtection(boolean mBYOProtection) {
		MBYOProtection = mBYOProtection;
	}

	public Date getChargeAfterDate() {
		return chargeAfterDate;
	}

	public void setChargeAfterDate(Date chargeAfterDate) {
		this.chargeAfterDate = chargeAfterDate;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}
	
	
}
