package obvatia.x.model.selectflag;

public class SelectFlagPanel {

	private ResidentialDeliveryScanController parentController;
	private boolean flagsLoaded;
	private long selectedFlag;

	public void setParentController(ResidentialDeliveryScanController residentialDeliveryScanController) {
		this.parentController = residentialDeliveryScanController;
	}

	public void setFlagsLoaded(boolean flag) {
		this.flagsLoaded = flag;
	}

	public void setSelectedFlag(long id) {
		this.selectedFlag = id;
	}

}
