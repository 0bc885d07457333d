/*
 * Ties the weekly adjusted patient days page to the shared per-week base class, giving it this
 * view's injected form through getForm and this page's path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AdjustedPatientDaysPerWeekForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Enters the adjustment of the customer's patient days for a week: retrieves, saves and prints them (PatientAndPatientDays.rpt).
 */
@Named
@ViewScoped
@AbsMainPage(AdjustedPatientDaysPerWeekAction.PAGE)
public class AdjustedPatientDaysPerWeekAction extends PatientDaysPerWeekAbstractAction {

	private static final long serialVersionUID = 1L;

	static final String PAGE = "/pages/costinfo/adjustedpatientdaysperweek";

	@Inject
	private AdjustedPatientDaysPerWeekForm form;

	/**
	 * The covariant return type lets callers of this bean use the weekly adjusted form without a
	 * cast.
	 */
	@Override
	public AdjustedPatientDaysPerWeekForm getForm() {
		return form;
	}

	@Override
	protected void navigate() {
		UtilsController.navigateFromPage(PAGE);
	}

}
