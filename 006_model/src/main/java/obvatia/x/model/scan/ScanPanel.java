package obvatia.x.model.scan;

public class ScanPanel {

	private ResidentialDeliveryScanController parentController;
	private String idCode;

	public void setParentController(ResidentialDeliveryScanController residentialDeliveryScanController) {
		this.parentController = residentialDeliveryScanController;
	}

	public String getIdCode() {
		return idCode;
	}

	public void clear() {
		// TODO
	}

}
