/*
 * Persistent delivery route that ties a Depot, a route number and code, a spare-route flag, a
 * DeliveryScheme, a driving Day and two Employee roles, driver and route manager, to a
 * DistrictPlant. Depot, number, spare flag and scheme can be set but not read here. Driving day
 * and driver can be read but not set. Description, route manager and district plant have both a
 * getter and a setter.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.DistrictPlant;
import obvatia.bl.plant.Employee;

public class Route extends PersistentObject {

	private Depot depot;
	private int routeNumber;
	private boolean spareRoute;
	private DeliveryScheme deliveryScheme;
	private String description;
	private Day drivingDay;
	private Employee driver;
	private Employee routeManager;
	private DistrictPlant districtPlant;
	private String routeCode;

	public Route() {
		this(-1);
	}

	public Route(long ID) {
		super(ID);
	}

	public void setDepot(Depot depot) {
		this.depot = depot;
	}

	public void setRouteNumber(int number) {
		this.routeNumber = number;
	}

	public void setSpareRoute(boolean flag) {
		this.spareRoute = flag;
	}

	public void setDeliveryScheme(DeliveryScheme deliveryScheme) {
		this.deliveryScheme = deliveryScheme;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Day getDrivingDay() {
		return drivingDay;
	}

	public Employee getDriver() {
		return driver;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Blanks only the description and route code; the number, the flag and all references keep
	 * their current values.
	 */
	public void fillDefaultValues() {
		description = "";
		routeCode = "";
	}

	public Employee getRouteManager() {
		return routeManager;
	}

	public void setRouteManager(Employee routeManager) {
		this.routeManager = routeManager;
	}

	/**
	 * @return the district of the plant the route belongs to, with its district manager
	 */
	public DistrictPlant getDistrictPlant() {
		return districtPlant;
	}

	public void setDistrictPlant(DistrictPlant districtPlant) {
		this.districtPlant = districtPlant;
	}

	public String getRouteCode() {
		return routeCode;
	}

}
