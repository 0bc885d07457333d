package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPARouteControlDTO;

import java.io.Serializable;

/**
 * The completed route control; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPACompletePackingResponseDTO implements Serializable {

	private String errorCode;
	/** its bulk-packing status is completed, or completed short when a line was packed short */
	private BPARouteControlDTO routeControl;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public BPARouteControlDTO getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(BPARouteControlDTO routeControl) {
		this.routeControl = routeControl;
	}

}
