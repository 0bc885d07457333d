/*
 * Ties the monthly adjusted patient days page to the shared entry base class: getForm hands it
 * this view's injected form, and navigate passes this page's path to
 * UtilsController.navigateFromPage.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AdjustedPatientDaysEntryForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the adjustment of the customer's patient days for a month: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(AdjustedPatientDaysEntryAction.PAGE)
public class AdjustedPatientDaysEntryAction extends PatientDaysEntryAbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Must stay a compile-time constant, since the AbsMainPage annotation on the class reads it.
	 */
	static final String PAGE = "/pages/costinfo/adjustedpatientdaysentry";

	@Inject
	private AdjustedPatientDaysEntryForm form;

	@Override
	public AdjustedPatientDaysEntryForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
