package obvatia.dto.mua.response;

import java.io.Serializable;

public class PinResetResponseDTO implements Serializable {

	private String errorCode;

	public void setErrorCode(String text) {
		this.errorCode = text;
	}

}
