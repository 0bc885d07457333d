package obvatia.webportal.model.pwbresidential;

import obvatia.bl.pwb.Client;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the garments (unique residential items) of
 * a residential client.
 */
@Named
@ViewScoped
public class ClientGarmentsForm extends GenericForm<DTOUniqueResidentialItemWeb> {

	private Client client;
	private ArrayList<DTOUniqueResidentialItemWeb> list;

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public ArrayList<DTOUniqueResidentialItemWeb> getList() {
		return list;
	}

	public void setList(ArrayList<DTOUniqueResidentialItemWeb> list) {
		this.list = list;
	}

	@Override
	public void initSearchModel() {
		// the garments are loaded per client, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "ClientGarments";
	}

	@Override
	public String getExportTitle() {
		return "ClientGarments";
	}

}
