package obvatia.bl.garment;

import obvatia.bl.product.Modification;

/**
 * A modification chosen for a wearer inventory line, in the modification group with the given sequence number
 * (1 to 3). Its ID is the ID of the modification.
 */
public class WearerInventoryModification extends Modification {

	private short sequence;

	public WearerInventoryModification() {
		this(-1);
	}

	public WearerInventoryModification(long ID) {
		super(ID);
	}

	public short getSequence() {
		return sequence;
	}

	public void setSequence(short sequence) {
		this.sequence = sequence;
	}

}
