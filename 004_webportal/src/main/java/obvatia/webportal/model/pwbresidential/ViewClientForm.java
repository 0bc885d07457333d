package obvatia.webportal.model.pwbresidential;

import obvatia.bl.pwb.ClientResident;
import obvatia.webportal.model.AbstractBean;

import java.util.Date;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the residential client page: the client with its
 * department and room, and the date and flag with which the client quits.
 */
@Named
@ViewScoped
public class ViewClientForm extends AbstractBean {

	private ClientResident client;
	private Date clientInactiveDate;
	private long flagID;
	private long selectedDepartmentId = -1L;
	private long selectedRoomId = -1L;

	public ClientResident getClient() {
		return client;
	}

	/**
	 * Sets the client of the page and selects its department and room.
	 *
	 * @param client
	 *          the client to show.
	 */
	public void setClient(ClientResident client) {
		this.client = client;
		if (client != null && client.getDepartmentRoom() != null) {
			selectedRoomId = client.getDepartmentRoom().getID();
			selectedDepartmentId = client.getDepartmentRoom().getDepartment() != null
					? client.getDepartmentRoom().getDepartment().getID()
					: -1L;
		}
	}

	public Date getClientInactiveDate() {
		return clientInactiveDate;
	}

	public void setClientInactiveDate(Date clientInactiveDate) {
		this.clientInactiveDate = clientInactiveDate;
	}

	public long getFlagID() {
		return flagID;
	}

	public void setFlagID(long flagID) {
		this.flagID = flagID;
	}

	public long getSelectedDepartmentId() {
		return selectedDepartmentId;
	}

	public void setSelectedDepartmentId(long selectedDepartmentId) {
		this.selectedDepartmentId = selectedDepartmentId;
	}

	public long getSelectedRoomId() {
		return selectedRoomId;
	}

	public void setSelectedRoomId(long selectedRoomId) {
		this.selectedRoomId = selectedRoomId;
	}

}
