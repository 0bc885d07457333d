package obvatia.bl.pwb;

import java.util.List;
import obvatia.bl.garment.Flag;

public class UniqueResidentialItem extends UniqueResidentialItemProduct {

	private ClientDeliveryNote lastOutscanDelNote;
	private boolean alreadyScannedOut;
	private boolean alreadyScannedOutInHoursInterval;
	private Client client;
	private Object primaryid;
	private List<Flag> allUniqueResidentialItemFlags;

	public UniqueResidentialItem() {
	}

	public UniqueResidentialItem(long id) {
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public ClientDeliveryNote getLastOutscanDelNote() {
		return lastOutscanDelNote;
	}

	public boolean isAlreadyScannedOut() {
		return alreadyScannedOut;
	}

	public boolean isAlreadyScannedOutInHoursInterval() {
		return alreadyScannedOutInHoursInterval;
	}

	public Client getClient() {
		return client;
	}

	public Object getPrimaryid() {
		return primaryid;
	}

	public List<Flag> getAllUniqueResidentialItemFlags() {
		return allUniqueResidentialItemFlags;
	}

	public void setLastOutscanDelNote(ClientDeliveryNote clientDeliveryNote) {
		this.lastOutscanDelNote = clientDeliveryNote;
	}

	public void setAlreadyScannedOut(boolean flag) {
		this.alreadyScannedOut = flag;
	}

}
