package obvatia.dto.bpa;

import java.io.Serializable;

/**
 * A delivery day of the plant and how many of its route controls are to pack and are packed.
 */
public class BPADeliveryDayDTO implements Serializable {

	/** yyyy-MM-dd */
	private String deliveryDate;
	private int numberOfRouteControls;
	private int numberOfCompletedRouteControls;

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getNumberOfRouteControls() {
		return numberOfRouteControls;
	}

	public void setNumberOfRouteControls(int numberOfRouteControls) {
		this.numberOfRouteControls = numberOfRouteControls;
	}

	public int getNumberOfCompletedRouteControls() {
		return numberOfCompletedRouteControls;
	}

	public void setNumberOfCompletedRouteControls(int numberOfCompletedRouteControls) {
		this.numberOfCompletedRouteControls = numberOfCompletedRouteControls;
	}

}
