package obvatia.webportal.model.garment;

import java.util.ArrayList;
import obvatia.bl.garment.WearerInventory;

public class ViewWearerInventoryForm {

	private ArrayList<WearerInventory> inventories;
	private WearerInventory selectedObject;

	public void setInventories(ArrayList<WearerInventory> arrayList) {
		this.inventories = arrayList;
	}

	public WearerInventory getSelectedObject() {
		return selectedObject;
	}

	public ArrayList<WearerInventory> getInventories() {
		return inventories;
	}

	public void setSelectedObject(WearerInventory wearerInventory) {
		this.selectedObject = wearerInventory;
	}

}
