package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Packs the rest of a line short.
 */
public class BPAShortageRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being packed */
	private long routeControlID;
	/** the bulk-packing line (RouteControlBulkPacking) it is about */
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

	public long getBulkPackingLineID() {
		return bulkPackingLineID;
	}

	public void setBulkPackingLineID(long bulkPackingLineID) {
		this.bulkPackingLineID = bulkPackingLineID;
	}

}
