package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the delayed pieces of a residential
 * client: its garments that are overdue at the laundry.
 */
@Named
@ViewScoped
public class ClientDelayedPiecesForm extends GenericForm<DTOUniqueResidentialItemWeb> {

	private ArrayList<DTOUniqueResidentialItemWeb> list;

	public ArrayList<DTOUniqueResidentialItemWeb> getList() {
		return list;
	}

	public void setList(ArrayList<DTOUniqueResidentialItemWeb> list) {
		this.list = list;
	}

	@Override
	public void initSearchModel() {
		// the delayed pieces are loaded per client, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "ClientDelayedPieces";
	}

	@Override
	public String getExportTitle() {
		return "ClientDelayedPieces";
	}

}
