/*
 * A serializable holder for one RestMobileDeviceInfoDTO, which the getter and setter store and
 * return by reference.
 */
package obvatia.dto.rest;

import java.io.Serializable;

public class RestSessionLogOutDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;

	public RestMobileDeviceInfoDTO getRestMobileDeviceInfoDTO() {
		return restMobileDeviceInfoDTO;
	}

	public void setRestMobileDeviceInfoDTO(RestMobileDeviceInfoDTO restMobileDeviceInfoDTO) {
		this.restMobileDeviceInfoDTO = restMobileDeviceInfoDTO;
	}

}
