package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AdjustedPatientDaysPerPeriodForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the adjustment of the customer's patient days for a period of four weeks: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(AdjustedPatientDaysPerPeriodAction.PAGE)
public class AdjustedPatientDaysPerPeriodAction extends PatientDaysPerPeriodAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/adjustedpatientdaysperperiod";

	@Inject
	private AdjustedPatientDaysPerPeriodForm form;

	@Override
	public AdjustedPatientDaysPerPeriodForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
