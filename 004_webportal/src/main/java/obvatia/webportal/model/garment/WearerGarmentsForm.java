package obvatia.webportal.model.garment;

import java.util.List;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Wearer;
import obvatia.dto.scan.WebUniqueItemNonPool;

public class WearerGarmentsForm {

	private String noDataLabel;
	private Wearer wearer;
	private List<WebUniqueItemNonPool> garments;
	private PersistentObject selectedObject;
	private boolean notSearchForGarments;

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void setGarments(List<WebUniqueItemNonPool> list) {
		this.garments = list;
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
