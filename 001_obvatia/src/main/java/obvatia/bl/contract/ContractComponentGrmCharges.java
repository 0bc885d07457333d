/*
 * Holds the charge settings of one garment contract component as a PersistentObject. These are
 * on/off flags for separate charges, int codes for repairs, repair COG and variable services, a
 * rent specification code taken from the constants below, and a link to a budget protection
 * component. Every constructor ends in the two-argument form, which passes the id to the
 * superclass and, when asked, calls fillDefaultValues. With fillDef false the fields stay at their
 * Java defaults until they are set from outside, for example after a database select.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentGrmCharges extends PersistentObject 
{

	// Members
	private boolean chargePrepCharge;
	private boolean customGarmentCharge;
	/**
	 * Reference to a separate component object; it stays null until setBudgetProtectionComponent
	 * is called, since neither the constructors nor fillDefaultValues assign it.
	 */
	private ContractComponentBgProtection budgetProtectionComponent;
	private boolean useProdSizeSurchargePricing;	
	/**
	 * Meant to hold one of the GARMENT_RENT_SPEC_* codes 0 to 7; nothing in this class checks the
	 * range.
	 */
	private int garmentRentSpecification;
	private boolean specialSizeCharge;
	private boolean merchandiseBuyoutCharge;
	/**
	 * Plain int code with no named values here; fillDefaultValues sets it to 0, as it does
	 * chargeRepairsCOG and variableServices.
	 */
	private int chargeRepairs;
	private int chargeRepairsCOG;
	private int variableServices;
	private boolean chargeResidualValue;
	private boolean chargeLossCharge;
	private boolean chargeExchangeCharge;


	// Value of garmentRentSpecification
	public final static int GARMENT_RENT_SPEC_NOT_APPLICABLE = 0;
	public final static int GARMENT_RENT_SPEC_PRODUCTS_PER_WEARER = 1;
	public final static int GARMENT_RENT_SPEC_PRODUCTS_PER_WEARER_CONDENSED = 2;
	public final static int GARMENT_RENT_SPEC_WEARER_TOTALS_ONLY = 3;
	public final static int GARMENT_RENT_SPEC_QUANTITIES_PER_PRODUCT = 4;
	public final static int GARMENT_RENT_SPEC_NUMBER_OF_MEN_PER_TOTAL_PRICE = 5;
	public final static int GARMENT_RENT_SPEC_WEARER_FUNCTION = 6;
	public final static int GARMENT_RENT_SPEC_WEARER_FUNCTION_FIXED_TOTAL_PRICE = 7;



	// Default contructor
	public ContractComponentGrmCharges()
	{
		// Delegates with id -1, so a new object gets id -1 and, through the next constructor,
		// default values.
		this(-1);
	}

	// Constructor by Id
	public ContractComponentGrmCharges(long pContractComponentGrmChargeId)
	{
		// Always asks for defaults; call the two-argument form with false to skip them.
		this(pContractComponentGrmChargeId, true);
	}

	/*
	 * Constructor by Id
	 * fillDef: If true then the default values are filled, and other values are set after db select.
	 * If false then the default values are not filled, values are set after db select
	 */
	public ContractComponentGrmCharges(long pContractComponentGrmChargeId, boolean fillDef)
	{
		super(pContractComponentGrmChargeId);
		
		// Skipping defaults leaves every field at its Java default (false, 0 or null) until it is
		// assigned.
		if (fillDef)
			fillDefaultValues();
	}

	/**
	 * Resets seven of the fields. customGarmentCharge, useProdSizeSurchargePricing,
	 * specialSizeCharge, merchandiseBuyoutCharge, chargeExchangeCharge and
	 * budgetProtectionComponent are not touched, so when this is called on an object already
	 * filled they keep their current values.
	 */
	public void fillDefaultValues() 
	{
		this.chargePrepCharge = false;
		this.garmentRentSpecification = ContractComponentGrmCharges.GARMENT_RENT_SPEC_NOT_APPLICABLE;
		this.chargeRepairs = 0;
		this.chargeRepairsCOG = 0;
		this.variableServices = 0;
		this.chargeLossCharge = false;
		this.chargeResidualValue = false;
	}

	public boolean isChargePrepCharge() {
		return chargePrepCharge;
	}

	public void setChargePrepCharge(boolean chargePrepCharge) {
		this.chargePrepCharge = chargePrepCharge;
	}

	public boolean isCustomGarmentCharge() {
		return customGarmentCharge;
	}

	public void setCustomGarmentCharge(boolean customGarmentCharge) {
		this.customGarmentCharge = customGarmentCharge;
	}

	public ContractComponentBgProtection getBudgetProtectionComponent() {
		return budgetProtectionComponent;
	}

	public void setBudgetProtectionComponent(
			ContractComponentBgProtection budgetProtectionComponent) {
		this.budgetProtectionComponent = budgetProtectionComponent;
	}

	public boolean isUseProdSizeSurchargePricing() {
		return useProdSizeSurchargePricing;
	}

	public void setUseProdSizeSurchargePricing(boolean useProdSizeSurchargePricing) {
		this.useProdSizeSurchargePricing = useProdSizeSurchargePricing;
	}

	public int getGarmentRentSpecification() {
		return garmentRentSpecification;
	}

	/**
	 * Stores the code as given, with no check against the GARMENT_RENT_SPEC_* range.
	 */
	public void setGarmentRentSpecification(int garmentRentSpecification) {
		this.garmentRentSpecification = garmentRentSpecification;
	}

	public boolean isSpecialSizeCharge() {
		return specialSizeCharge;
	}

	public void setSpecialSizeCharge(boolean specialSizeCharge) {
		this.specialSizeCharge = specialSizeCharge;
	}

	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}

	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
	}


	public int getChargeRepairs() {
		return chargeRepairs;
	}


	public void setChargeRepairs(int chargeRepairs) {
		this.chargeRepairs = chargeRepairs;
	}


	public int getChargeRepairsCOG() {
		return chargeRepairsCOG;
	}


	public void setChargeRepairsCOG(int chargeRepairsCOG) {
		this.chargeRepairsCOG = chargeRepairsCOG;
	}


	public int getVariableServices() {
		return variableServices;
	}


	public void setVariableServices(int variableServices) {
		this.variableServices = variableServices;
	}


	public boolean isChargeResidualValue() {
		return chargeResidualValue;
	}


	public boolean isChargeLossCharge() {
		return chargeLossCharge;
	}


	public void setChargeResidualValue(boolean chargeResidualValue)
	{
		this.chargeResidualValue = chargeResidualValue;
	}


	public void setChargeLossCharge(boolean chargeLossCharge)
	{
		this.chargeLossCharge = chargeLossCharge;
	}

	/**
	 * @return chargeExchangeCharge
	 */
	public boolean isChargeExchangeCharge() {
		return chargeExchangeCharge;
	}

	/**
	 * @param chargeExchangeCharge the chargeExchangeCharge to set
	 */
	public void setChargeExchangeCharge(boolean chargeExchangeCharge) {
		this.chargeExchangeCharge = chargeExchangeCharge;
	}



}
