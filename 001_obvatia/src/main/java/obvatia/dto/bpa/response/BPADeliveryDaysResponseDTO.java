package obvatia.dto.bpa.response;

import obvatia.dto.bpa.BPADeliveryDayDTO;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery days of the plant, with their route controls to pack; errorCode is OK or one of obvatia.bl.webservices.bpa.ErrorCodes.
 */
public class BPADeliveryDaysResponseDTO implements Serializable {

	private String errorCode;
	private List<BPADeliveryDayDTO> deliveryDays;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<BPADeliveryDayDTO> getDeliveryDays() {
		return deliveryDays;
	}

	public void setDeliveryDays(List<BPADeliveryDayDTO> deliveryDays) {
		this.deliveryDays = deliveryDays;
	}

}
