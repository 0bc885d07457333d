package obvatia.webportal.model.garment;

import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WorkOrder;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the garment orders (work orders) of a
 * wearer.
 */
@Named
@ViewScoped
public class WearerOrdersForm extends GenericForm<WorkOrder> {

	private Wearer wearer;
	private ArrayList<WorkOrder> workOrders;
	private boolean notSearchForGarments;

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public ArrayList<WorkOrder> getWorkOrders() {
		return workOrders;
	}

	public void setWorkOrders(ArrayList<WorkOrder> workOrders) {
		this.workOrders = workOrders;
	}

	/**
	 * @return true when the work orders are filled by the page that shows the
	 *         grid (the wearer details), so the grid runs no search of its own.
	 */
	public boolean isNotSearchForGarments() {
		return notSearchForGarments;
	}

	public void setNotSearchForGarments(boolean notSearchForGarments) {
		this.notSearchForGarments = notSearchForGarments;
	}

	@Override
	public void initSearchModel() {
		// the work orders are loaded per wearer employment, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "WearerOrders";
	}

	@Override
	public String getExportTitle() {
		return "WearerOrders";
	}

}
