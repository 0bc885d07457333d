/*
 * Request bean whose only content is the handheld's device info, null until the setter is called.
 */
package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;

/**
 * Logs the handheld's mobile user out.
 */
public class BPALogOutDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;

	public RestMobileDeviceInfoDTO getRestMobileDeviceInfoDTO() {
		return restMobileDeviceInfoDTO;
	}

	public void setRestMobileDeviceInfoDTO(RestMobileDeviceInfoDTO restMobileDeviceInfoDTO) {
		this.restMobileDeviceInfoDTO = restMobileDeviceInfoDTO;
	}

}
