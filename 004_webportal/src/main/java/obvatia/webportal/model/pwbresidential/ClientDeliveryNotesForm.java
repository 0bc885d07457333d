package obvatia.webportal.model.pwbresidential;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the delivery notes of a residential
 * client.
 */
@Named
@ViewScoped
public class ClientDeliveryNotesForm extends GenericForm<ClientDeliveryNote> {

	private ArrayList<ClientDeliveryNote> list;

	public ArrayList<ClientDeliveryNote> getList() {
		return list;
	}

	public void setList(ArrayList<ClientDeliveryNote> list) {
		this.list = list;
	}

	@Override
	public void initSearchModel() {
		// the delivery notes are loaded per client, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "ClientDeliveryNotes";
	}

	@Override
	public String getExportTitle() {
		return "ClientDeliveryNotes";
	}

}
