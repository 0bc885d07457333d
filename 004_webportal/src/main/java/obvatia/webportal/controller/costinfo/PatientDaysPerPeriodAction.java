package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientDaysPerPeriodForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patient days per distribution point for a period of four weeks: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientDaysPerPeriodAction.PAGE)
public class PatientDaysPerPeriodAction extends PatientDaysPerPeriodAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/patientdaysperperiod";

	@Inject
	private PatientDaysPerPeriodForm form;

	@Override
	public PatientDaysPerPeriodForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
