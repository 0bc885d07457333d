package obvatia.x.printing.dto;

import java.io.Serializable;

/**
 * The answer to a print job: whether it was printed and, when not, why.
 */
public class PrinterResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * What came of a print job.
	 */
	public enum ErrorCode {
		/** printed */
		OK,
		/** no note (number) to print */
		NOTENRNOTFOUND,
		/** the user has no language */
		NOLANGUAGE,
		/** no form print configuration for the document */
		NOFPCFOUND,
		/** the report URL could not be made */
		INVALIDURL,
		/** no answer in time */
		TIMEOUT,
		/** the printing service refused or failed the job */
		PRINTERROR
	}

	private ErrorCode errorCode;
	private String detailMessage;

	public PrinterResponseDTO() {
	}

	public PrinterResponseDTO(ErrorCode errorCode, String detailMessage) {
		this.errorCode = errorCode;
		this.detailMessage = detailMessage;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}
}
