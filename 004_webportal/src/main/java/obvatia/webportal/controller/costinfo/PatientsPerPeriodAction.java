package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientsPerPeriodForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patients (occupancy) per distribution point for a period of four weeks: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientsPerPeriodAction.PAGE)
public class PatientsPerPeriodAction extends PatientDaysPerPeriodAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/patientsperperiod";

	@Inject
	private PatientsPerPeriodForm form;

	@Override
	public PatientsPerPeriodForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
