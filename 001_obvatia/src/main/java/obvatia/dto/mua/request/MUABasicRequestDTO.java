package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * Base of the My Uniform Assistant requests of a logged in wearer: the wearer (its ID, as the logins answer it).
 */
public class MUABasicRequestDTO implements Serializable {

	private long wearerID;

	public long getWearerID() {
		return wearerID;
	}

	public void setWearerID(long wearerID) {
		this.wearerID = wearerID;
	}
}
