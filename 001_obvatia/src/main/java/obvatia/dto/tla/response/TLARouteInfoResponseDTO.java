/*
 * A serializable response describing one route control: an error code, the route control ID, the
 * route number and description, the delivery date as text, the truck code and description, the
 * counts of stops and containers, and the loading status as text. It has only getters and setters,
 * so every field holds exactly what was last set, with unset strings null and unset numbers 0.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

/**
 * The details of a route control.
 */
public class TLARouteInfoResponseDTO implements Serializable {

	private String errorCode;
	/** the route control being loaded */
	private long routeControlID;
	private String routeNumber;
	private String routeDescription;
	/** yyyy-MM-dd */
	private String deliveryDate;
	/**
	 * The truck code and description stay null unless a caller sets them.
	 */
	private String truckCode;
	private String truckDescription;
	/**
	 * These are plain ints; nothing compares them with each other or rejects negative values.
	 */
	private int numberOfStops;
	private int numberOfContainers;
	/** NOT_STARTED, STARTED or FINISHED */
	private String truckLoadingStatus;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public long getRouteControlID() {
		return routeControlID;
	}

	public void setRouteControlID(long routeControlID) {
		this.routeControlID = routeControlID;
	}

	public String getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(String routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getTruckCode() {
		return truckCode;
	}

	public void setTruckCode(String truckCode) {
		this.truckCode = truckCode;
	}

	public String getTruckDescription() {
		return truckDescription;
	}

	public void setTruckDescription(String truckDescription) {
		this.truckDescription = truckDescription;
	}

	public int getNumberOfStops() {
		return numberOfStops;
	}

	public void setNumberOfStops(int numberOfStops) {
		this.numberOfStops = numberOfStops;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public void setNumberOfContainers(int numberOfContainers) {
		this.numberOfContainers = numberOfContainers;
	}

	public String getTruckLoadingStatus() {
		return truckLoadingStatus;
	}

	public void setTruckLoadingStatus(String truckLoadingStatus) {
		this.truckLoadingStatus = truckLoadingStatus;
	}

}
