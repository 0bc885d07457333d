package obvatia.dto.tla.response;

import obvatia.dto.tla.TLATruckLoadingInfoDTO;

import java.io.Serializable;

/**
 * The truck loading after a packing note or container was loaded.
 */
public class TLAProcessScanResponseDTO implements Serializable {

	private String errorCode;
	/** the truck loading of the route control after the call */
	private TLATruckLoadingInfoDTO truckLoadingInfoDTO;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public TLATruckLoadingInfoDTO getTruckLoadingInfoDTO() {
		return truckLoadingInfoDTO;
	}

	public void setTruckLoadingInfoDTO(TLATruckLoadingInfoDTO truckLoadingInfoDTO) {
		this.truckLoadingInfoDTO = truckLoadingInfoDTO;
	}

}
