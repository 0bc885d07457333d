package obvatia.dto.tla.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Merges the scanned container into a target container of the same route control.
 */
public class TLAMergeContainersRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being loaded */
	private long routeControlID;
	/** the container that is emptied into the target */
	private String scannedContainerID;
	private String targetContainerID;

	public RestMobileDeviceInfoDTO getRestMobileDeviceInfoDTO() {
		return restMobileDeviceInfoDTO;
	}

	public void setRestMobileDeviceInfoDTO(RestMobileDeviceInfoDTO restMobileDeviceInfoDTO) {
		this.restMobileDeviceInfoDTO = restMobileDeviceInfoDTO;
	}

	public long getRouteControlID() {
		return routeControlID;
	}

	public void setRouteControlID(long routeControlID) {
		this.routeControlID = routeControlID;
	}

	public String getScannedContainerID() {
		return scannedContainerID;
	}

	public void setScannedContainerID(String scannedContainerID) {
		this.scannedContainerID = scannedContainerID;
	}

	public String getTargetContainerID() {
		return targetContainerID;
	}

	public void setTargetContainerID(String targetContainerID) {
		this.targetContainerID = targetContainerID;
	}

}
