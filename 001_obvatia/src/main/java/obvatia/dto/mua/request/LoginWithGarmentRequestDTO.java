package obvatia.dto.mua.request;

import java.io.Serializable;

/**
 * Login with a scanned garment: its full ID code, or only its last 5 digits; the wearer number is
 * optional and narrows the garments down to that wearer's.
 */
public class LoginWithGarmentRequestDTO implements Serializable {

	private String idCode;
	private long wearerNumber;

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}

	public void setWearerNumber(long wearerNumber) {
		this.wearerNumber = wearerNumber;
	}
}
