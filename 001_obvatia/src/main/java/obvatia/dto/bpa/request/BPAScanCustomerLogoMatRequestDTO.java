package obvatia.dto.bpa.request;

import obvatia.dto.rest.RestMobileDeviceInfoDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Checks a scanned customer logo mat against a line (scanCustomerLogoMat), or records the scanned ones (updateCustomerLogoMatRecords).
 */
public class BPAScanCustomerLogoMatRequestDTO implements Serializable {

	private RestMobileDeviceInfoDTO restMobileDeviceInfoDTO;
	/** the route control being packed */
	private long routeControlID;
	/** the bulk-packing line (RouteControlBulkPacking) it is about */
	private long bulkPackingLineID;
	/** the scanned ID code to check */
	private String idCode;
	/** the ID codes scanned so far for the line: the ones updateCustomerLogoMatRecords records as packed */
	private List<String> idCodes;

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

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public List<String> getIdCodes() {
		return idCodes;
	}

	public void setIdCodes(List<String> idCodes) {
		this.idCodes = idCodes;
	}

}
