/*
 * Answers a user name login with the wearer ID that the later MUABasicRequestDTO requests carry.
 */
package obvatia.dto.mua.response;

/**
 * The wearer that logged in.
 */
public class LoginWithUsernameResponseDTO extends MUABasicResponseDTO {

	private long wearerID;

	public long getWearerID() {
		return wearerID;
	}

	public void setWearerID(long wearerID) {
		this.wearerID = wearerID;
	}
}
