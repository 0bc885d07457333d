package obvatia.webportal.model.garment;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WorkOrder;

public class WearerOrdersForm {

	private ArrayList<WorkOrder> workOrders;
	private String noDataLabel;
	private Wearer wearer;
	private PersistentObject selectedObject;
	private boolean notSearchForGarments;

	public void setWorkOrders(ArrayList<WorkOrder> arrayList) {
		this.workOrders = arrayList;
	}

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public void setNotSearchForGarments(boolean flag) {
		this.notSearchForGarments = flag;
	}

}
