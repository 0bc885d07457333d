package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;

import java.io.Serializable;

/**
 * A checked or recorded customer logo mat and its line; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPAScanCustomerLogoMatResponseDTO implements Serializable {

	private String errorCode;
	private String idCode;
	/** the customer whose logo the mat carries */
	private String customerNumber;
	private String productCode;
	/** how many mats updateCustomerLogoMatRecords recorded */
	private int numberOfRecordedMats;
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

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getNumberOfRecordedMats() {
		return numberOfRecordedMats;
	}

	public void setNumberOfRecordedMats(int numberOfRecordedMats) {
		this.numberOfRecordedMats = numberOfRecordedMats;
	}

	public BPABulkPackingLineDTO getBulkPackingLine() {
		return bulkPackingLine;
	}

	public void setBulkPackingLine(BPABulkPackingLineDTO bulkPackingLine) {
		this.bulkPackingLine = bulkPackingLine;
	}

}
