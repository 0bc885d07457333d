package obvatia.dto.mua.request;

/**
 * A pending lost item report of the wearer to remove (a {@link obvatia.bl.garment.mua.LostItemsHistory}).
 */
public class DeleteLostItemRequestDTO extends MUABasicRequestDTO {

	private long lostItemsHistoryID;

	public long getLostItemsHistoryID() {
		return lostItemsHistoryID;
	}

	public void setLostItemsHistoryID(long lostItemsHistoryID) {
		this.lostItemsHistoryID = lostItemsHistoryID;
	}
}
