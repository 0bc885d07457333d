/*
 * Response bean bundling an error code with a route control and its lines, so one reply carries
 * both the header totals and the line detail.
 */
package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPABulkPackingLineDTO;
import obvatia.dto.bpa.BPARouteControlDTO;

import java.io.Serializable;
import java.util.List;

/**
 * A route control and its bulk-packing lines in packing order; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPABulkPackingLineReponseDTO implements Serializable {

	private String errorCode;
	private BPARouteControlDTO routeControl;
	/**
	 * The list reference is kept and returned as given, so its order is whatever the filler used;
	 * null until set.
	 */
	private List<BPABulkPackingLineDTO> bulkPackingLines;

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

	public List<BPABulkPackingLineDTO> getBulkPackingLines() {
		return bulkPackingLines;
	}

	public void setBulkPackingLines(List<BPABulkPackingLineDTO> bulkPackingLines) {
		this.bulkPackingLines = bulkPackingLines;
	}

}
