package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Takes a quantity of a line out of the packing again.
 */
public class BPAReturnQtyProductRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being packed */
	private long routeControlID;
	/** the bulk-packing line (RouteControlBulkPacking) it is about */
	private long bulkPackingLineID;
	/** how many to take out */
	private int quantity;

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

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
