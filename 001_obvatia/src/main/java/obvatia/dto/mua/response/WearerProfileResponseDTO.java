/*
 * Carries what the profile page shows in one answer: the wearer's number and full name, its
 * customer and department, the login user name, and the contact data and notification flags. The
 * last seven fields repeat UpdateWearerProfileRequestDTO's fields by name and type, so a page can
 * fill its form from this object and send the same values back.
 */
package obvatia.dto.mua.response;

/**
 * The wearer's "My profile": who it is and the contact data and notifications of its
 * {@link obvatia.bl.garment.MUAWearerProfile}.
 */
public class WearerProfileResponseDTO extends MUABasicResponseDTO {

	/**
	 * The wearer number is a long like the optional one LoginWithGarmentRequestDTO takes, and is
	 * kept apart from the wearer ID that requests carry.
	 */
	private long wearerNumber;
	/**
	 * Full name, customer, department and user name have no counterpart in
	 * UpdateWearerProfileRequestDTO, so a profile update cannot change them.
	 */
	private String fullName;
	private String customerName;
	private String departmentName;
	private String username;
	/**
	 * From here on the fields mirror the update request; each boolean reads false until it is set.
	 */
	private String email;
	private String phoneNumber;
	private boolean repairCompleted;
	private boolean newGarmentsDelivered;
	private boolean newGarmentsDelayed;
	private boolean garmentsReplacement;
	private boolean sendNotificationToEmail;

	public long getWearerNumber() {
		return wearerNumber;
	}

	public void setWearerNumber(long wearerNumber) {
		this.wearerNumber = wearerNumber;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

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
