package obvatia.webportal.model.pwbresidential;

import obvatia.bl.PersistentObject;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;

public class ViewResidentialGarmentForm {

	private PersistentObject garment;

	public void setGarment(DTOUniqueResidentialItemWeb dTOUniqueResidentialItemWeb) {
		this.garment = dTOUniqueResidentialItemWeb;
	}

	public PersistentObject getGarment() {
		return garment;
	}

}
