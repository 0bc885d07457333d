/*
 * Customer-wide occupation level entry per period; the budgets load as soon as the bean is built.
 */
package obvatia.webportal.model.costinfo;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Occupation level entry per period for the whole customer.
 */
@Named
@ViewScoped
public class OccupationLevelEntryPerPeriodCustomerForm extends OccupationLevelEntryPerPeriodForm {

	private static final long serialVersionUID = 1L;

	@PostConstruct
	public void init() {
		retrieveBudget();
	}

	/**
	 * False requests customer-wide budgets and skips the sort by department number.
	 */
	@Override
	protected boolean isPerDepartment() {
		return false;
	}

	@Override
	public String getExportFilename() {
		return "OccupationLevelEntryPerPeriodCL";
	}

}
