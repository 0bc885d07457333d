/*
 * Per-department occupation level entry per period; the budgets load as soon as the bean is built.
 */
package obvatia.webportal.model.costinfo;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Occupation level entry per period per department.
 */
@Named
@ViewScoped
public class OccupationLevelEntryPerPeriodDepartmentForm extends OccupationLevelEntryPerPeriodForm {

	private static final long serialVersionUID = 1L;

	@PostConstruct
	public void init() {
		retrieveBudget();
	}

	/**
	 * True requests budgets per department and has retrieveBudget sort them by department number.
	 */
	@Override
	protected boolean isPerDepartment() {
		return true;
	}

	@Override
	public String getExportFilename() {
		return "OccupationLevelEntryPerPeriodDL";
	}

}
