/*
 * Response bean for a scanned mat: the error code, the scanned ID code echoed back with its
 * product code and description, and a line. The product fields stand apart from the line's own, so
 * they can be filled while the line is left null.
 */
package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;

import java.io.Serializable;

/**
 * The line a scanned mat is packed on; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPAScanMatResponseDTO implements Serializable {

	/**
	 * Plain text; no set of codes is checked here.
	 */
	private String errorCode;
	private String idCode;
	private String productCode;
	private String productDescription;
	/** the first open line of the mat's product */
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

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public BPABulkPackingLineDTO getBulkPackingLine() {
		return bulkPackingLine;
	}

	public void setBulkPackingLine(BPABulkPackingLineDTO bulkPackingLine) {
		this.bulkPackingLine = bulkPackingLine;
	}

}
