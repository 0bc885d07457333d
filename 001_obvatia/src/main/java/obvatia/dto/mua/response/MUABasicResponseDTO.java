package obvatia.dto.mua.response;

import java.io.Serializable;

/**
 * Base of the My Uniform Assistant answers: the error code (one of {@link obvatia.bl.webservices.mua.ErrorCodes}).
 */
public class MUABasicResponseDTO implements Serializable {

	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
