/*
 * Links an AllocationTransaction to a PDA timestamp. The timestamp is transient, so the custom
 * writeObject and readObject methods carry it as a long after the default serialized fields.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

public class AllocationTransactionPDA extends PersistentObject {
	private AllocationTransaction allocationTransaction;
	/**
	 * Because the field is transient, default serialization skips it; the two stream methods below
	 * write and read it.
	 */
	private transient Timestamp pdaTimestamp;

	public AllocationTransactionPDA() {
		this(-1);
	}

	public AllocationTransactionPDA(long ID) {
		super(ID);
		fillDefaultValues();
	}

	public void fillDefaultValues() {
		allocationTransaction = null;
		pdaTimestamp = null;
	}

	public AllocationTransaction getAllocationTransaction() {
		return allocationTransaction;
	}

	public void setAllocationTransaction(AllocationTransaction allocationTransaction) {
		this.allocationTransaction = allocationTransaction;
	}

	public Timestamp getPdaTimestamp() {
		return pdaTimestamp;
	}

	public void setPdaTimestamp(Timestamp pdaTimestamp) {
		this.pdaTimestamp = pdaTimestamp;
	}
	
	private void writeObject(ObjectOutputStream s)
	throws IOException {
		// The default fields must be written before the long, and readObject reads them back in
		// the same order; if the order differs, the stream no longer lines up.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromTimestampToLong(pdaTimestamp));
	}

	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		pdaTimestamp = ABSUtil.fromLongToTimestamp(s.readLong());
	}
}
