package obvatia.webportal.model.linen;

import obvatia.bl.PersistentObject;

public class StockCountForm {

	private PersistentObject selectedObject;
	private Object selectedStockLine;
	private boolean showStockSchedules;
	private boolean levelsSavedOK;

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

	public Object getSelectedStockCountLine(long id, long id1) {
		throw new UnsupportedOperationException("getSelectedStockCountLine");
	}

	public Object getSelectedStockLine() {
		return selectedStockLine;
	}

	public void setShowStockSchedules(boolean flag) {
		this.showStockSchedules = flag;
	}

	public void setLevelsSavedOK(boolean flag) {
		this.levelsSavedOK = flag;
	}

	public void setSelectedObject(Object object) {
		this.selectedObject = object;
	}

	public void setSelectedStockLine(Object object) {
		this.selectedStockLine = object;
	}

}
