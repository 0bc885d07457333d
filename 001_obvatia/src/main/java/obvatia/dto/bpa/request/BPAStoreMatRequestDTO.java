package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Stores a scanned mat as packed on a line of the route control.
 */
public class BPAStoreMatRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being packed */
	private long routeControlID;
	/** the scanned ID code of the mat */
	private String idCode;
	/** the line the mat is packed on, 0 for the first open line of its product */
	private long bulkPackingLineID;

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

	public long getBulkPackingLineID() {
		return bulkPackingLineID;
	}

	public void setBulkPackingLineID(long bulkPackingLineID) {
		this.bulkPackingLineID = bulkPackingLineID;
	}

}
