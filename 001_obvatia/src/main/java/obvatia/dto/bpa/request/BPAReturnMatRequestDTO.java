package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Takes a packed mat out of the packing again, back to its stock location.
 */
public class BPAReturnMatRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being packed */
	private long routeControlID;
	/** the scanned ID code of the mat */
	private String idCode;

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

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

}
