package obvatia.dto.mua.request;

/**
 * A personal item the wearer left in a garment: the lost item flag (one of the
 * {@link obvatia.dto.mua.response.GarmentsForLostItemsResponseDTO#getLostItemFlags() lost item flags}), the garment it
 * was left in (ID code), a description, and the phone number to contact the wearer on when it is found.
 */
public class CreateLostItemFlagAndContactRequestDTO extends MUABasicRequestDTO {

	private long lostItemFlagID;
	private String leftIn;
	private String freeText;
	private String phoneNumber;

	public long getLostItemFlagID() {
		return lostItemFlagID;
	}

	public void setLostItemFlagID(long lostItemFlagID) {
		this.lostItemFlagID = lostItemFlagID;
	}

	public String getLeftIn() {
		return leftIn;
	}

	public void setLeftIn(String leftIn) {
		this.leftIn = leftIn;
	}

	public String getFreeText() {
		return freeText;
	}

	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
