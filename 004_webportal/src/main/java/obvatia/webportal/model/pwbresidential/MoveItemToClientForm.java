/*
 * Holds the state of the page that moves a scanned residential item to another client for as long
 * as the view lives. That state is the scanned ID, what is known of the item's current client,
 * product and finishing method, the client and flag chosen, and switches for the page's controls.
 * Every member is a plain getter or setter, so the page and the code behind it set the values and
 * decide their order.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.garment.Flag;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the move item to client page: the scanned residential
 * item, the client it belongs to, the client it moves to and the flag to place
 * on it.
 */
@Named
@ViewScoped
public class MoveItemToClientForm extends AbstractBean {

	private String scannedID;
	/**
	 * Starts false, so the scan field begins editable until something sets this.
	 */
	private boolean disabledScannedIDField;
	private String takeOutClientName;
	/**
	 * Starts at -1, while selectedClientID starts at Java's default 0. The two "nothing yet"
	 * values differ, so a check on each must use its own.
	 */
	private long takeOutClientID = -1L;
	private String takeOutProductDesc;
	private String takeOutFinishingMethod;
	private long selectedClientID;
	/**
	 * Null until set, as are both flag lists.
	 */
	private ArrayList<SelectItem> clients;
	private long selectedFlagID;
	private ArrayList<SelectItem> flags;
	/**
	 * Kept next to flags: the Flag objects here and the choice items in flags are separate lists
	 * that this class does not keep in step.
	 */
	private ArrayList<Flag> flagsList;
	private boolean reprintLabel;
	/**
	 * Starts true, so the reprint option is shown at first. reprintLabel itself starts false.
	 */
	private boolean reprintLabelVisible = true;
	/**
	 * Starts false, so that action begins disabled.
	 */
	private boolean saveAndMoveNextEnabled;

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

	public long getTakeOutClientID() {
		return takeOutClientID;
	}

	public void setTakeOutClientID(long takeOutClientID) {
		this.takeOutClientID = takeOutClientID;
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

	public long getSelectedClientID() {
		return selectedClientID;
	}

	public void setSelectedClientID(long selectedClientID) {
		this.selectedClientID = selectedClientID;
	}

	public ArrayList<SelectItem> getClients() {
		return clients;
	}

	public void setClients(ArrayList<SelectItem> clients) {
		this.clients = clients;
	}

	public long getSelectedFlagID() {
		return selectedFlagID;
	}

	public void setSelectedFlagID(long selectedFlagID) {
		this.selectedFlagID = selectedFlagID;
	}

	public ArrayList<SelectItem> getFlags() {
		return flags;
	}

	public void setFlags(ArrayList<SelectItem> flags) {
		this.flags = flags;
	}

	public ArrayList<Flag> getFlagsList() {
		return flagsList;
	}

	public void setFlagsList(ArrayList<Flag> flagsList) {
		this.flagsList = flagsList;
	}

	public boolean isReprintLabel() {
		return reprintLabel;
	}

	public void setReprintLabel(boolean reprintLabel) {
		this.reprintLabel = reprintLabel;
	}

	public boolean isReprintLabelVisible() {
		return reprintLabelVisible;
	}

	public void setReprintLabelVisible(boolean reprintLabelVisible) {
		this.reprintLabelVisible = reprintLabelVisible;
	}

	public boolean isSaveAndMoveNextEnabled() {
		return saveAndMoveNextEnabled;
	}

	public void setSaveAndMoveNextEnabled(boolean saveAndMoveNextEnabled) {
		this.saveAndMoveNextEnabled = saveAndMoveNextEnabled;
	}

}
