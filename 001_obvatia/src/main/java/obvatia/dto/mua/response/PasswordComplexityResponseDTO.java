package obvatia.dto.mua.response;

import java.io.Serializable;

public class PasswordComplexityResponseDTO implements Serializable {

	private String errorCode;

	public void setErrorCode(String text) {
		this.errorCode = text;
	}

}
