package obvatia.x.printing.dto;

import java.io.Serializable;

public class PrinterResponseDTO implements Serializable {

	private String errorCode;
	private String detailMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

}
