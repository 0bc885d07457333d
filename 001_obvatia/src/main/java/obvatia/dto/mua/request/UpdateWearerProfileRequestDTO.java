/*
 * Carries the whole editable profile of a logged-in wearer in one request: two contact strings and
 * five flags, on top of the wearer ID inherited from MUABasicRequestDTO. The fields match the
 * editable part of WearerProfileResponseDTO by name and type, so a client can copy back what it
 * read and change only what the wearer edited.
 */
package obvatia.dto.mua.request;

/**
 * The wearer's changes to its profile: contact data and the notifications it wants
 * (see {@link obvatia.bl.garment.MUAWearerProfile}).
 */
public class UpdateWearerProfileRequestDTO extends MUABasicRequestDTO {

	/**
	 * Email and phone number are plain strings; the setters store whatever they get, null
	 * included.
	 */
	private String email;
	private String phoneNumber;
	/**
	 * A flag never set stays false, as Java defaults a boolean field, so this object cannot tell
	 * an omitted flag from an explicit false.
	 */
	private boolean repairCompleted;
	private boolean newGarmentsDelivered;
	private boolean newGarmentsDelayed;
	private boolean garmentsReplacement;
	private boolean sendNotificationToEmail;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isRepairCompleted() {
		return repairCompleted;
	}

	public void setRepairCompleted(boolean repairCompleted) {
		this.repairCompleted = repairCompleted;
	}

	public boolean isNewGarmentsDelivered() {
		return newGarmentsDelivered;
	}

	public void setNewGarmentsDelivered(boolean newGarmentsDelivered) {
		this.newGarmentsDelivered = newGarmentsDelivered;
	}

	public boolean isNewGarmentsDelayed() {
		return newGarmentsDelayed;
	}

	public void setNewGarmentsDelayed(boolean newGarmentsDelayed) {
		this.newGarmentsDelayed = newGarmentsDelayed;
	}

	public boolean isGarmentsReplacement() {
		return garmentsReplacement;
	}

	public void setGarmentsReplacement(boolean garmentsReplacement) {
		this.garmentsReplacement = garmentsReplacement;
	}

	public boolean isSendNotificationToEmail() {
		return sendNotificationToEmail;
	}

	public void setSendNotificationToEmail(boolean sendNotificationToEmail) {
		this.sendNotificationToEmail = sendNotificationToEmail;
	}
}
