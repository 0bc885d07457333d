/*
 * Connects the weekly patient days page to the shared per-week base class; getForm returns this
 * view's injected form and navigate passes this page's path to UtilsController.navigateFromPage.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientDaysPerWeekForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patient days per distribution point for a week: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientDaysPerWeekAction.PAGE)
public class PatientDaysPerWeekAction extends PatientDaysPerWeekAbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Also the value of the AbsMainPage annotation above, so it has to remain a compile-time
	 * constant.
	 */
	static final String PAGE = "/pages/costinfo/patientdaysperweek";

	@Inject
	private PatientDaysPerWeekForm form;

	@Override
	public PatientDaysPerWeekForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
