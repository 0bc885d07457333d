package obvatia.dto.mua.response;

import obvatia.bl.garment.mua.LostItemsHistory;

import java.util.List;

/**
 * The wearer's lost item reports: pending ({@link LostItemsHistory#STATUS_IN_PROGRESS}) and closed (found,
 * not found).
 */
public class LostItemsHistoryPerWearerResponseDTO extends MUABasicResponseDTO {

	private List<LostItemsHistory> lostItems;

	public List<LostItemsHistory> getLostItems() {
		return lostItems;
	}

	public void setLostItems(List<LostItemsHistory> lostItems) {
		this.lostItems = lostItems;
	}
}
