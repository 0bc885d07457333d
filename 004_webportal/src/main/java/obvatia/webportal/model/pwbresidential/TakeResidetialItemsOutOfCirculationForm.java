/*
 * Holds the state of the page that takes residential items out of circulation for as long as the
 * view lives: the scanned ID, whether its field is locked, and the client, product and finishing
 * method shown for the item. Every member is a plain getter or setter, and this class checks
 * nothing.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.webportal.model.AbstractBean;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the page that takes residential items out of
 * circulation: the scanned item and the client, product and finishing method
 * it belongs to.
 */
@Named
@ViewScoped
public class TakeResidetialItemsOutOfCirculationForm extends AbstractBean {

	private String scannedID;
	/**
	 * Starts false, so the scan field begins editable.
	 */
	private boolean disabledScannedIDField;
	/**
	 * The three texts below start as null until they are set.
	 */
	private String takeOutClientName;
	private String takeOutProductDesc;
	private String takeOutFinishingMethod;

	public String getScannedID() {
		return scannedID;
	}

	public void setScannedID(String scannedID) {
		this.scannedID = scannedID;
	}

	public boolean isDisabledScannedIDField() {
		return disabledScannedIDField;
	}

	public void setDisabledScannedIDField(boolean disabledScannedIDField) {
		this.disabledScannedIDField = disabledScannedIDField;
	}

	public String getTakeOutClientName() {
		return takeOutClientName;
	}

	public void setTakeOutClientName(String takeOutClientName) {
		this.takeOutClientName = takeOutClientName;
	}

	public String getTakeOutProductDesc() {
		return takeOutProductDesc;
	}

	public void setTakeOutProductDesc(String takeOutProductDesc) {
		this.takeOutProductDesc = takeOutProductDesc;
	}

	public String getTakeOutFinishingMethod() {
		return takeOutFinishingMethod;
	}

	public void setTakeOutFinishingMethod(String takeOutFinishingMethod) {
		this.takeOutFinishingMethod = takeOutFinishingMethod;
	}

}
