package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.webportal.model.AbstractBean;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the residential garment page: the garment shown.
 */
@Named
@ViewScoped
public class ViewResidentialGarmentForm extends AbstractBean {

	private DTOUniqueResidentialItemWeb garment;

	public DTOUniqueResidentialItemWeb getGarment() {
		return garment;
	}

	public void setGarment(DTOUniqueResidentialItemWeb garment) {
		this.garment = garment;
	}

}
