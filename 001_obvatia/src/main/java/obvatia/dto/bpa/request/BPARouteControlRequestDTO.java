package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Asks for the route controls of a delivery day to pack.
 */
public class BPARouteControlRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the delivery day, yyyy-MM-dd */
	private String deliveryDate;

	public RestMobileDeviceInfoDTO getRestMobileDeviceInfoDTO() {
		return restMobileDeviceInfoDTO;
	}

	public void setRestMobileDeviceInfoDTO(RestMobileDeviceInfoDTO restMobileDeviceInfoDTO) {
		this.restMobileDeviceInfoDTO = restMobileDeviceInfoDTO;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

}
