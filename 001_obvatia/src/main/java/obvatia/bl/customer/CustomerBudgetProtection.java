package obvatia.bl.customer;

public class CustomerBudgetProtection extends BudgetProtection {
	/**
	 * Materialerhaltungs-Aufschlag
	 */
	private double materialMaintenacePercentage;

	/**
	 * Default Consturktor
	 */
	public CustomerBudgetProtection() {
		this(-1);
	}

	/**
	 * Construktor
	 * 
	 * @param ID
	 */
	public CustomerBudgetProtection(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * 
	 * To take the String of CustomerBudgetProtection Object
	 * 
	 * @return String of CustomerBudgetProtection Object
	 */
	@Override
	public String toString() {
		String res = "CustomerBudgetProtection: customerID=" + getID() + "," + "materialMaintenacePercentage= " + this.materialMaintenacePercentage + "," + "garmentSetup="
				+ (this.garmentSetup ? "Y" : "N") + "," + "garmentMaintenance=" + (this.garmentMaintenance ? "Y" : "N") + "," + "garmentLoss=" + (this.garmentLoss ? "Y" : "N")
				+ "," + "garmentRepair=" + (this.garmentRepair ? "Y" : "N") + "," + "MBYOpercentage=" + this.MBYOPercentage + "," + "garmentLossPercentage=" + this.garmentLossPercentage
				+ "," + "garmentEmblem=" + (this.garmentEmblem ? "Y" : "N");

		return res;
	}

	/**
	 * To take tha materialMaintenacePercentage of CustomerBudgetProtection Object
	 * 
	 * @return materialMaintenacePercentage of CustomerBudgetProtection Object
	 */
	public double getMaterialMaintenacePercentage() {
		return this.materialMaintenacePercentage;
	}

	/**
	 * To Set tha materialMaintenacePercentage of CustomerBudgetProtection Object
	 * 
	 * @param materialMaintenacePercentage:
	 *            for CustomerBudgetProtection Object
	 */
	public void setMaterialMaintenacePercentage(double materialMaintenacePercentage) {
		this.materialMaintenacePercentage = materialMaintenacePercentage;
	}

}
