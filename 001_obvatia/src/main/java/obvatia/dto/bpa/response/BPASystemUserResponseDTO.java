/*
 * Response bean for the user check: an error code plus user name, full name, plant code and plant
 * name. All are plain strings with no checks, each null until set.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

/**
 * The logged in BPA user and plant; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPASystemUserResponseDTO implements Serializable {

	private String errorCode;
	private String userName;
	private String fullName;
	/**
	 * Plant code and plant name are independent fields; nothing here ties the name to the code.
	 */
	private String plantCode;
	private String plantName;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

}
