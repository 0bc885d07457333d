package obvatia.webportal.model.garment;

import obvatia.bl.garment.WearerInventory;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the inventory lines of a wearer
 * employment.
 */
@Named
@ViewScoped
public class ViewWearerInventoryForm extends GenericForm<WearerInventory> {

	private ArrayList<WearerInventory> inventories;

	public ArrayList<WearerInventory> getInventories() {
		return inventories;
	}

	public void setInventories(ArrayList<WearerInventory> inventories) {
		this.inventories = inventories;
	}

	@Override
	public void initSearchModel() {
		// the inventory lines are loaded by the wearer details page, there is no search
	}

	@Override
	public String getExportFilename() {
		return "WearerInventory";
	}

	@Override
	public String getExportTitle() {
		return "WearerInventory";
	}

}
