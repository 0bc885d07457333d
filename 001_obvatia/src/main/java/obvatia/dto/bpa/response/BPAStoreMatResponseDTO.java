package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;

import java.io.Serializable;

/**
 * The line the mat was packed on; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPAStoreMatResponseDTO implements Serializable {

	private String errorCode;
	private String idCode;
	/** the line after the step, as a later read shows it */
	private BPABulkPackingLineDTO bulkPackingLine;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public BPABulkPackingLineDTO getBulkPackingLine() {
		return bulkPackingLine;
	}

	public void setBulkPackingLine(BPABulkPackingLineDTO bulkPackingLine) {
		this.bulkPackingLine = bulkPackingLine;
	}

}
