package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.bl.garment.Flag;
import obvatia.webportal.model.costinfo.SelectItem;

public class MoveItemToClientForm {

	private boolean disabledScannedIDField;
	private String takeOutClientName;
	private Object takeOutProductDesc;
	private String takeOutFinishingMethod;
	private String scannedID;
	private long takeOutClientID;
	private long selectedClientID;
	private long selectedFlagID;
	private boolean reprintLabel;
	private ArrayList<javax.faces.model.SelectItem> clients;
	private boolean saveAndMoveNextEnabled;
	private boolean reprintLabelVisible;
	private ArrayList<Flag> flagsList;
	private ArrayList<javax.faces.model.SelectItem> flags;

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

	public void setTakeOutClientID(long id) {
		this.takeOutClientID = id;
	}

	public void setSelectedClientID(int number) {
		this.selectedClientID = number;
	}

	public void setScannedID(String text) {
		this.scannedID = text;
	}

	public boolean isDisabledScannedIDField() {
		return disabledScannedIDField;
	}

	public long getSelectedFlagID() {
		return selectedFlagID;
	}

	public long getSelectedClientID() {
		return selectedClientID;
	}

	public boolean isReprintLabel() {
		return reprintLabel;
	}

	public ArrayList<javax.faces.model.SelectItem> getClients() {
		return clients;
	}

	public long getTakeOutClientID() {
		return takeOutClientID;
	}

	public void setSaveAndMoveNextEnabled(boolean flag) {
		this.saveAndMoveNextEnabled = flag;
	}

	public boolean isReprintLabelVisible() {
		return reprintLabelVisible;
	}

	public void setClients(ArrayList<SelectItem> arrayList) {
		this.clients = arrayList;
	}

	public ArrayList<Flag> getFlagsList() {
		return flagsList;
	}

	public void setFlags(ArrayList<SelectItem> arrayList) {
		this.flags = arrayList;
	}

	public ArrayList<javax.faces.model.SelectItem> getFlags() {
		return flags;
	}

	public void setFlagsList(ArrayList<Flag> arrayList) {
		this.flagsList = arrayList;
	}

}
