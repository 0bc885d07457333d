/*
 * Integer codes in three groups: organisational level, patient-day kind and report type. Each
 * group starts again at 1, so the same value means different things in different groups.
 */
package obvatia.webportal.model.costinfo;

public interface IReportBudgetForm {

	int CUSTOMER 					 = 1;
	int COST_CENTER					 = 2;
	int DEPARTMENT					 = 3;
	int CONSUMPTION_POINT			 = 4;
	
	int PATIENT_DAYS 				 = 1;
	int ADJUSTED_PATIENT_DAYS	 	 = 2;
	
	int TYPE_MONTHLY_USAGE			   	 = 1;
	int TYPE_RECEIVED_QUANTITIES	  	 = 2;
	int TYPE_INVENTORY_UTILIZATION   	 = 3;
	int TYPE_PERIOD_ACTUAL_BUDGET_RECONCILIATION   	 = 4;
	int TYPE_BUDGET_RECONCILIATION   	 = 5;

}
