/*
 * Connects the monthly patient days page to the shared entry base class; the overrides supply the
 * injected form of this view and the page path handed to UtilsController.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientDaysEntryForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patient days per distribution point for a month: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientDaysEntryAction.PAGE)
public class PatientDaysEntryAction extends PatientDaysEntryAbstractAction {

	/**
	 * View-scoped beans may be serialized, and a fixed version number keeps that serialized form
	 * stable.
	 */
	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/patientdaysentry";

	@Inject
	private PatientDaysEntryForm form;

	@Override
	public PatientDaysEntryForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
