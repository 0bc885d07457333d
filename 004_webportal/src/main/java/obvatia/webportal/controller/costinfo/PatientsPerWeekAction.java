/*
 * Connects the weekly patients (occupancy) page to the per-week patient days base class; getForm
 * returns this view's injected form and navigate works from this page's path.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientsPerWeekForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patients (occupancy) per distribution point for a week: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientsPerWeekAction.PAGE)
public class PatientsPerWeekAction extends PatientDaysPerWeekAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/patientsperweek";

	@Inject
	private PatientsPerWeekForm form;

	@Override
	public PatientsPerWeekForm getForm() {
		return form;
	}

	/**
	 * Passes this page's path, the same constant used in AbsMainPage, to
	 * UtilsController.navigateFromPage.
	 */
	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
