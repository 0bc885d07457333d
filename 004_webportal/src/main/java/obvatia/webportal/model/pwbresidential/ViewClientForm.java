package obvatia.webportal.model.pwbresidential;

import java.util.Date;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientResident;

public class ViewClientForm {

	private Client client;
	private Date clientInactiveDate;
	private long flagID;
	private long selectedDepartmentId;
	private long selectedRoomId;

	public void setClient(ClientResident clientResident) {
		this.client = clientResident;
	}

	public Client getClient() {
		return client;
	}

	public Date getClientInactiveDate() {
		return clientInactiveDate;
	}

	public long getFlagID() {
		return flagID;
	}

	public long getSelectedDepartmentId() {
		return selectedDepartmentId;
	}

	public long getSelectedRoomId() {
		return selectedRoomId;
	}

}
