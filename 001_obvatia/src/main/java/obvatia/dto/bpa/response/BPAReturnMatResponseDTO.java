package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;

import java.io.Serializable;

/**
 * The returned mat, where it goes back to and its line; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPAReturnMatResponseDTO implements Serializable {

	private String errorCode;
	private String idCode;
	/** the stock location the mat goes back to */
	private String stockLocation;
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

	public String getStockLocation() {
		return stockLocation;
	}

	public void setStockLocation(String stockLocation) {
		this.stockLocation = stockLocation;
	}

	public BPABulkPackingLineDTO getBulkPackingLine() {
		return bulkPackingLine;
	}

	public void setBulkPackingLine(BPABulkPackingLineDTO bulkPackingLine) {
		this.bulkPackingLine = bulkPackingLine;
	}

}
