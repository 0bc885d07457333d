package obvatia.bl.contract;

public class ContractProductBgProtection extends ContractProductGroup {


		
	// Members	
	// General Garment Information
	private double mmpSpecificPercentage;
	
	// Garment Pricing Information
	private boolean garmentSetup;
	private boolean garmentMaintenance;
	private boolean garmentLoss;
	private boolean garmentRepair;
	
	/** Merchandize Buy Out Percentage */
	protected double MBYOPercentage;
	private double garmentLossPercentage;
	
	private boolean garmentEmblem;

	/*
	 * Constructor
	 */
	public ContractProductBgProtection()
	{
		this(-1);
	}

	/*
	 * Constructor
	 */
	public ContractProductBgProtection(long pContractProductID)
	{
		super(pContractProductID);
	}
	
 

	public double getMmpSpecificPercentage() {
		return mmpSpecificPercentage;
	}

	public void setMmpSpecificPercentage(double mmpSpecificPercentage) {
		this.mmpSpecificPercentage = mmpSpecificPercentage;
	}

	/**
	 * Representation method for whether the garment has set-up protection.
	 * @return true if actual protecting the garment against set-up manufacturing costs, false otherwise
	 */
	public boolean isGarmentSetup() {
		return garmentSetup;
	}

	/**
	 * Representation method for whether the garment has set-up protection.
	 * @param garmentSetup if true then the garment is protected against the set-up manufacturing costs
	 */
	public void setGarmentSetup(boolean garmentSetup) {
		this.garmentSetup = garmentSetup;
	}

	/**
	 * Representation method for whether the garment has Maintenance protection.
	 * @return true if actual protecting the garment against Maintenance manufacturing costs, false otherwise
	 */
	public boolean isGarmentMaintenance() {
		return garmentMaintenance;
	}

	/**
	 * Representation method for whether the garment has Maintenance protection.
	 * @param garmentMaintenance if true then the garment is protected against the Maintenance manufacturing costs
	 */
	public void setGarmentMaintenance(boolean garmentMaintenance) {
		this.garmentMaintenance = garmentMaintenance;
	}

	/**
	 * Representation method for whether the garment has Loss protection.
	 * @return true if actual protecting the garment against Loss manufacturing costs, false otherwise
	 */
	public boolean isGarmentLoss() {
		return garmentLoss;
	}

	/**
	 * Representation method for whether the garment has Loss protection.
	 * @param garmentLoss if true then the garment is protected against the Loss manufacturing costs
	 */
	public void setGarmentLoss(boolean garmentLoss) {
		this.garmentLoss = garmentLoss;
	}

	/**
	 * Representation method for whether the garment has repair protection.
	 * @return true if actual protecting the garment against the repair manufacturing costs, false otherwise
	 */
	public boolean isGarmentRepair() {
		return garmentRepair;
	}

	/**
	 * Representation method for whether the garment has repair protection.
	 * @param garmentRepair if true then the garment is protected against the repair manufacturing costs
	 */
	public void setGarmentRepair(boolean garmentRepair) {
		this.garmentRepair = garmentRepair;
	}

	public double getMBYOPercentage() {
		return MBYOPercentage;
	}

	public void setMBYOPercentage(double mBYOPercentage) {
		MBYOPercentage = mBYOPercentage;
	}

	public double getGarmentLossPercentage() {
		return garmentLossPercentage;
	}

	public void setGarmentLossPercentage(double garmentLossPercentage) {
		this.garmentLossPercentage = garmentLossPercentage;
	}

	/**
	 * @return garmentEmblem
	 */
	public boolean isGarmentEmblem() {
		return garmentEmblem;
	}

	/**
	 * @param garmentEmblem the garmentEmblem to set
	 */
	public void setGarmentEmblem(boolean garmentEmblem) {
		this.garmentEmblem = garmentEmblem;
	}


	
	
}
