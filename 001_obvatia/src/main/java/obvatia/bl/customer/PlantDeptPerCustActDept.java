/*
 * Attaches a Department and a PlantDepartment to one PlantDeptPerCustAct, holding all three as
 * references set through setters. Its constants use camel-case values, unlike the upper-case
 * values in PlantDeptPerCustAct.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

public class PlantDeptPerCustActDept extends PersistentObject {

    public static final String PLANTDEPTPERCUSTACT_ID = "plantDeptPerCustActID";
    public static final String DEPARTMENTID = "departmentID";
    public static final String PLANTDEPARTMENTID = "plantDepartmentID";


    private PlantDeptPerCustAct plantDeptPerCustAct;
    private Department department;
    private PlantDepartment plantDepartment;

    public PlantDeptPerCustActDept() {
        this(-1);
    }

    public PlantDeptPerCustActDept(long id) {
        super(id);
        // fillDefaultValues is empty here, so all three references start as null.
        fillDefaultValues();
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    @Override
    public String toString() {
        // Embeds the parent link's toString, which in turn prints that object's customer,
        // activity, business units and plant department, so this string can grow long.
        return "PlantDeptPerCustActDept [plantDeptPerCustAct=" + plantDeptPerCustAct + ", department=" + department
                + ", plantDepartment=" + plantDepartment + "]";
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public void setPlantDepartment(PlantDepartment plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    public void fillDefaultValues() {

    }

    public PlantDeptPerCustAct getPlantDeptPerCustAct() {
        return plantDeptPerCustAct;
    }

    public void setPlantDeptPerCustAct(PlantDeptPerCustAct plantDeptPerCustAct) {
        this.plantDeptPerCustAct = plantDeptPerCustAct;
    }



}
