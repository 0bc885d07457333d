/*
 * Extends UniqueResidentialItemProduct with the scan state of one item: its primary id, the note
 * it last went out on, two already-scanned flags and a list of flags. fillDefaultValues runs the
 * parent defaults first and then empties the primary id. Every other member is a plain accessor
 * with no checks.
 */
package obvatia.bl.pwb;

import java.util.List;
import obvatia.bl.garment.Flag;

/**
 * A unique residential item as the residential delivery scan handles it: the item with its primary id, the flags
 * placed on it and the client delivery note it was last scanned out on.
 */
public class UniqueResidentialItem extends UniqueResidentialItemProduct {

	private String primaryid;
	private ClientDeliveryNote lastOutscanDelNote;
	/**
	 * The two scanned-out flags are set independently; neither setter updates the other, so the
	 * caller keeps them consistent.
	 */
	private boolean alreadyScannedOut;
	private boolean alreadyScannedOutInHoursInterval;
	private List<Flag> allUniqueResidentialItemFlags;

	public UniqueResidentialItem() {
		this(-1);
	}

	public UniqueResidentialItem(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		// Calling the parent first keeps its defaults; dropping this line would leave the
		// inherited fields without them.
		super.fillDefaultValues();
		primaryid = "";
	}

	public String getPrimaryid() {
		return primaryid;
	}

	public void setPrimaryid(String primaryid) {
		this.primaryid = primaryid;
	}

	public ClientDeliveryNote getLastOutscanDelNote() {
		return lastOutscanDelNote;
	}

	public void setLastOutscanDelNote(ClientDeliveryNote clientDeliveryNote) {
		this.lastOutscanDelNote = clientDeliveryNote;
	}

	public boolean isAlreadyScannedOut() {
		return alreadyScannedOut;
	}

	public void setAlreadyScannedOut(boolean alreadyScannedOut) {
		this.alreadyScannedOut = alreadyScannedOut;
	}

	public boolean isAlreadyScannedOutInHoursInterval() {
		return alreadyScannedOutInHoursInterval;
	}

	public void setAlreadyScannedOutInHoursInterval(boolean alreadyScannedOutInHoursInterval) {
		this.alreadyScannedOutInHoursInterval = alreadyScannedOutInHoursInterval;
	}

	/**
	 * Returns the same list that was set, not a copy, and null if none was set.
	 */
	public List<Flag> getAllUniqueResidentialItemFlags() {
		return allUniqueResidentialItemFlags;
	}

	public void setAllUniqueResidentialItemFlags(List<Flag> allUniqueResidentialItemFlags) {
		this.allUniqueResidentialItemFlags = allUniqueResidentialItemFlags;
	}

}
