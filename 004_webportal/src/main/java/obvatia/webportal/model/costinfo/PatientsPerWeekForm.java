package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the patients (occupancy) per distribution point for a week.
 */
@Named
@ViewScoped
public class PatientsPerWeekForm extends AbstractPatientsPerWeek {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither flag is set: patients (occupancy) per week, not patient days.
	 */
	@Override
	public boolean isAdjust() {
		return false;
	}

	@Override
	public boolean isDays() {
		return false;
	}

}
