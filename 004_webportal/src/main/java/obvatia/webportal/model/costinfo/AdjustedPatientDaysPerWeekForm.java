package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the adjustment of the customer's patient days for a week.
 */
@Named
@ViewScoped
public class AdjustedPatientDaysPerWeekForm extends AbstractPatientsPerWeek {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isAdjust() {
		return true;
	}

	@Override
	public boolean isDays() {
		return true;
	}

}
