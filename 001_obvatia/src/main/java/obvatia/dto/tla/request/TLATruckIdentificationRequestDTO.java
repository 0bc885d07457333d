/*
 * A serializable request with the mobile device info, the ID of the route control being loaded and
 * the scanned truck barcode. It has only getters and setters, so nothing is validated here.
 */
package obvatia.dto.tla.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * The identification barcode of the truck a route control is loaded into.
 */
public class TLATruckIdentificationRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being loaded */
	private long routeControlID;
	/**
	 * The raw scanned text, stored as received with no trimming or format check.
	 */
	private String truckIdentificationBarcode;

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

	public String getTruckIdentificationBarcode() {
		return truckIdentificationBarcode;
	}

	public void setTruckIdentificationBarcode(String truckIdentificationBarcode) {
		this.truckIdentificationBarcode = truckIdentificationBarcode;
	}

}
