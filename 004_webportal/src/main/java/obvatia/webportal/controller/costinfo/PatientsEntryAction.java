/*
 * Connects the monthly patients (occupancy) page to the patient days entry base class, reusing
 * that class with its own injected form and its own page path in navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.PatientsEntryForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the patients (occupancy) per distribution point for a month: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(PatientsEntryAction.PAGE)
public class PatientsEntryAction extends PatientDaysEntryAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/patientsentry";

	@Inject
	private PatientsEntryForm form;

	/**
	 * Narrows the return type to PatientsEntryForm while still meeting the base class signature.
	 */
	@Override
	public PatientsEntryForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
