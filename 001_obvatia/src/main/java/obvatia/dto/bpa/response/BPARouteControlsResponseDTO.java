package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPARouteControlDTO;

import java.io.Serializable;
import java.util.List;

/**
 * The route controls of a delivery day that have bulk-packing lines; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPARouteControlsResponseDTO implements Serializable {

	private String errorCode;
	private List<BPARouteControlDTO> routeControls;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<BPARouteControlDTO> getRouteControls() {
		return routeControls;
	}

	public void setRouteControls(List<BPARouteControlDTO> routeControls) {
		this.routeControls = routeControls;
	}

}
