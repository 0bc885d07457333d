/*
 * Links a customer and an activity to a processing business unit, an internal business unit and a
 * plant department, all held as object references. The three String constants give key names only
 * for customer, activity and processing business unit. The internal business unit and plant
 * department have none. The constructor calls an empty fillDefaultValues, so every reference
 * starts as null and is filled in only through the setters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.Activity;

public class PlantDeptPerCustAct extends PersistentObject {

    /**
     * Each constant's value is the same as its name. No constant exists for the internal business
     * unit or the plant department.
     */
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String PROCESS_BUSINESSUNIT_ID = "PROCESS_BUSINESSUNIT_ID";

    private Customer customer;
    private Activity activity;
    private BusinessUnit processingBusinessUnit;
    private BusinessUnit internalBusinessUnit;
    private PlantDepartment plantDepartment;

    public PlantDeptPerCustAct() {
        this(-1);
    }

    public PlantDeptPerCustAct(long id) {
        super(id);
        // fillDefaultValues has an empty body here, so this call leaves all five references null.
        fillDefaultValues();
    }

    public BusinessUnit getInternalBusinessUnit() {
        return internalBusinessUnit;
    }

    public void setInternalBusinessUnit(BusinessUnit internalBusinessUnit) {
        this.internalBusinessUnit = internalBusinessUnit;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public void setPlantDepartment(PlantDepartment plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    public void fillDefaultValues() {

    }

    @Override
    public String toString() {
        // Builds the text from each referenced object's own toString, so the output nests their
        // text and shows "null" for any reference not yet set.
        return "PlantDeptPerCustAct [customer=" + customer + ", activity=" + activity + ", processingBusinessUnit="
                + processingBusinessUnit + ", internalBusinessUnit=" + internalBusinessUnit + ", plantDepartment="
                + plantDepartment + "]";
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public BusinessUnit getProcessingBusinessUnit() {
        return processingBusinessUnit;
    }

    public void setProcessingBusinessUnit(BusinessUnit processingBusinessUnit) {
        this.processingBusinessUnit = processingBusinessUnit;
    }

}
