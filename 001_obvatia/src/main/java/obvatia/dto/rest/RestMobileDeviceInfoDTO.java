/*
 * A serializable holder for one DTOMobileDeviceInfo, which the getter and setter store and return
 * by reference.
 */
package obvatia.dto.rest;

import java.io.Serializable;
import obvatia.dto.DTOMobileDeviceInfo;

public class RestMobileDeviceInfoDTO implements Serializable {

	private DTOMobileDeviceInfo mobileDeviceInfo;

	public DTOMobileDeviceInfo getMobileDeviceInfo() {
		return mobileDeviceInfo;
	}

	public void setMobileDeviceInfo(DTOMobileDeviceInfo mobileDeviceInfo) {
		this.mobileDeviceInfo = mobileDeviceInfo;
	}

}
