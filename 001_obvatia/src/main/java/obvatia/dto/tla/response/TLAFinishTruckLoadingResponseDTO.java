/*
 * A serializable response with an error code, the loading status as text and the counts of loaded
 * and not-loaded containers. It has only getters and setters.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

/**
 * The outcome of finishing a truck loading.
 */
public class TLAFinishTruckLoadingResponseDTO implements Serializable {

	private String errorCode;
	private String truckLoadingStatus;
	/**
	 * The two counts are set separately; their sum is neither computed nor checked here.
	 */
	private int numberOfLoadedContainers;
	private int numberOfNotLoadedContainers;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getTruckLoadingStatus() {
		return truckLoadingStatus;
	}

	public void setTruckLoadingStatus(String truckLoadingStatus) {
		this.truckLoadingStatus = truckLoadingStatus;
	}

	public int getNumberOfLoadedContainers() {
		return numberOfLoadedContainers;
	}

	public void setNumberOfLoadedContainers(int numberOfLoadedContainers) {
		this.numberOfLoadedContainers = numberOfLoadedContainers;
	}

	public int getNumberOfNotLoadedContainers() {
		return numberOfNotLoadedContainers;
	}

	public void setNumberOfNotLoadedContainers(int numberOfNotLoadedContainers) {
		this.numberOfNotLoadedContainers = numberOfNotLoadedContainers;
	}

}
