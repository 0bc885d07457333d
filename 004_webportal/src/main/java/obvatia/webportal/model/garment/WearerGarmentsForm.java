package obvatia.webportal.model.garment;

import obvatia.bl.garment.Wearer;
import obvatia.dto.scan.WebUniqueItemNonPool;
import obvatia.webportal.model.GenericForm;

import java.util.List;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the grid of the garments (unique non pool items) of a
 * wearer.
 */
@Named
@ViewScoped
public class WearerGarmentsForm extends GenericForm<WebUniqueItemNonPool> {

	private Wearer wearer;
	private List<WebUniqueItemNonPool> garments;
	private boolean notSearchForGarments;

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public List<WebUniqueItemNonPool> getGarments() {
		return garments;
	}

	public void setGarments(List<WebUniqueItemNonPool> garments) {
		this.garments = garments;
	}

	/**
	 * @return true when the garments are filled by the page that shows the
	 *         grid (the wearer details), so the grid runs no search of its own.
	 */
	public boolean isNotSearchForGarments() {
		return notSearchForGarments;
	}

	public void setNotSearchForGarments(boolean notSearchForGarments) {
		this.notSearchForGarments = notSearchForGarments;
	}

	@Override
	public void initSearchModel() {
		// the garments are loaded per wearer employment, there is no search model
	}

	@Override
	public String getExportFilename() {
		return "WearerGarments";
	}

	@Override
	public String getExportTitle() {
		return "WearerGarments";
	}

}
