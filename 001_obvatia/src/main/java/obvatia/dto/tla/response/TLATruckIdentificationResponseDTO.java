/*
 * A serializable response with an error code plus a truck code and description. It has only
 * getters and setters, so unset fields read as null.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

/**
 * The truck identified by the scanned barcode, now linked to the route control.
 */
public class TLATruckIdentificationResponseDTO implements Serializable {

	private String errorCode;
	private String truckCode;
	private String truckDescription;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getTruckCode() {
		return truckCode;
	}

	public void setTruckCode(String truckCode) {
		this.truckCode = truckCode;
	}

	public String getTruckDescription() {
		return truckDescription;
	}

	public void setTruckDescription(String truckDescription) {
		this.truckDescription = truckDescription;
	}

}
