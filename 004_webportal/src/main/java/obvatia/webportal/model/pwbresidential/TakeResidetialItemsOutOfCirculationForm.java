package obvatia.webportal.model.pwbresidential;

public class TakeResidetialItemsOutOfCirculationForm {

	private boolean disabledScannedIDField;
	private String takeOutClientName;
	private Object takeOutProductDesc;
	private String takeOutFinishingMethod;
	private String scannedID;

	public void setDisabledScannedIDField(boolean flag) {
		this.disabledScannedIDField = flag;
	}

	public void setTakeOutClientName(String text) {
		this.takeOutClientName = text;
	}

	public void setTakeOutProductDesc(Object object) {
		this.takeOutProductDesc = object;
	}

	public void setTakeOutFinishingMethod(String text) {
		this.takeOutFinishingMethod = text;
	}

	public String getScannedID() {
		return scannedID;
	}

	public boolean isDisabledScannedIDField() {
		return disabledScannedIDField;
	}

	public void setScannedID(String text) {
		this.scannedID = text;
	}

}
