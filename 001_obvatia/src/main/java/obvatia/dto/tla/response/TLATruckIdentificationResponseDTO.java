package obvatia.dto.tla.response;

import java.io.Serializable;

public class TLATruckIdentificationResponseDTO implements Serializable {

	private String errorCode;

	public void setErrorCode(String text) {
		this.errorCode = text;
	}

	public String getErrorCode() {
		return errorCode;
	}

}
