package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;

import java.io.Serializable;

/**
 * The line after the return; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPAReturnQtyProductResponseDTO implements Serializable {

	private String errorCode;
	/** the line after the step, as a later read shows it */
	private BPABulkPackingLineDTO bulkPackingLine;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public BPABulkPackingLineDTO getBulkPackingLine() {
		return bulkPackingLine;
	}

	public void setBulkPackingLine(BPABulkPackingLineDTO bulkPackingLine) {
		this.bulkPackingLine = bulkPackingLine;
	}

}
