package obvatia.dto.tla;

import java.io.Serializable;
import java.util.List;

/**
 * The truck loading of a route control: the truck, its capacity, the stops and the containers to load.
 */
public class TLATruckLoadingInfoDTO implements Serializable {

	/** the route control being loaded */
	private long routeControlID;
	private String routeNumber;
	/** the truck the route control is loaded into */
	private String truckCode;
	/** how many containers fit in the truck */
	private int truckCapacity;
	/** NOT_STARTED, STARTED or FINISHED */
	private String truckLoadingStatus;
	/** the active containers of the packing notes linked to the route control */
	private int numberOfTotalContainers;
	private int numberOfLoadedContainers;
	private List<TLAStopDTO> stops;
	private List<TLAContainerDTO> containers;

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

	public String getTruckCode() {
		return truckCode;
	}

	public void setTruckCode(String truckCode) {
		this.truckCode = truckCode;
	}

	public int getTruckCapacity() {
		return truckCapacity;
	}

	public void setTruckCapacity(int truckCapacity) {
		this.truckCapacity = truckCapacity;
	}

	public String getTruckLoadingStatus() {
		return truckLoadingStatus;
	}

	public void setTruckLoadingStatus(String truckLoadingStatus) {
		this.truckLoadingStatus = truckLoadingStatus;
	}

	public int getNumberOfTotalContainers() {
		return numberOfTotalContainers;
	}

	public void setNumberOfTotalContainers(int numberOfTotalContainers) {
		this.numberOfTotalContainers = numberOfTotalContainers;
	}

	public int getNumberOfLoadedContainers() {
		return numberOfLoadedContainers;
	}

	public void setNumberOfLoadedContainers(int numberOfLoadedContainers) {
		this.numberOfLoadedContainers = numberOfLoadedContainers;
	}

	public List<TLAStopDTO> getStops() {
		return stops;
	}

	public void setStops(List<TLAStopDTO> stops) {
		this.stops = stops;
	}

	public List<TLAContainerDTO> getContainers() {
		return containers;
	}

	public void setContainers(List<TLAContainerDTO> containers) {
		this.containers = containers;
	}

}
