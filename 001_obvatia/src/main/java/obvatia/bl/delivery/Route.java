package obvatia.bl.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.Employee;

public class Route extends PersistentObject {

	private Depot depot;
	private int routeNumber;
	private boolean spareRoute;
	private DeliveryScheme deliveryScheme;
	private DescriptionObject description;
	private Day drivingDay;
	private Employee driver;
	private Object routeManager;
	private Object districtPlant;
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

	public void setDescription(String text) {
		this.description = text;
	}

	public Day getDrivingDay() {
		return drivingDay;
	}

	public Employee getDriver() {
		return driver;
	}

	public DescriptionObject getDescription() {
		return description;
	}

	public void fillDefaultValues() {
		routeCode = "";
	}

	public Object getRouteManager() {
		return routeManager;
	}

	public Object getDistrictPlant() {
		return districtPlant;
	}

	public String getRouteCode() {
		return routeCode;
	}

}
