package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;

public class ClientDeliveryNotesForm {

	private ArrayList<Object> list;
	private PersistentObject selectedObject;

	public void setList(ArrayList<Object> arrayList) {
		this.list = arrayList;
	}

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

}
