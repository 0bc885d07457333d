package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.product.WeighingCategory;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Specifies a linkage between Customer and WeighingCategory where all
 * properties can be customized for the Customer
 */
public class WeighingCategoryPerCustomer extends PersistentObject implements IPriceParent {
	// Descriptors
	public static final String WEIGHTSOILED = "weightsoil";
	public static final String DATEACTIVE = "date_active";
	public static final String DATEINACTIVE = "date_inactive";
	public static final String CUSTOMER_ID = "customer_id";

	public static final int DONT_CHARGE = 1;
	public static final int BASED_SOILED = 2;
	public static final int BASED_CLEAN = 3;
	public static final int SOIL_TRANSFER_TO_CLEAN = 4;
	
	public static final int NOT_IN_BUDGET = 0;
	public static final int SELF_PAID = 1;
	public static final int IN_BUDGET = 2;

	public static final int NOT_USED_FOR_CURTAINS = 0;
	public static final int USED_FOR_CURTAINS = 1;


	// Internal data
	private long EANNumber;
	private Customer customer; //Pointer: Customer owning this category
	private WeighingCategory weighingCategory; //Pointer: WeighingCategory of this relationship
	private transient Date dateActive; //Date indicating since when this relationship is active
	private transient Date dateInactive; //Date indicating until when this relationship is active
	private boolean weightSoiled; //Whether or not the soiled weight is to be taken in account
	private long totalWeightSoiled; //Soiled weight use per cycle in case weight is not taken
	private boolean weightClean; //Whether or not the clean weight is to be taken in account
	private long totalWeightClean; //Clean weight use per cycle in case weight is not taken
	private int invoiceMethod; //How this WeighingCategoryPerCustomer is to be invoiced
	private long totalAmountInvoicedSoil; //Total amount billed to Customer for soiled items
	private long totalAmountInvoicedClean; //Total amount billed to Customer for clean/sterile items

	private double soilPercentage; //calculated percentage for the soil transfer
	private String invoiceGroupingCode; //Code to make WeighingCategoryPerWarehouse collectable for InvoicePrint
	private TaxGroup taxGroup; //pointer to TaxGroup
	private List turnoverGroups; //pointer to TurnoverGroup
	private GenericPrice price; //Price record linking
	private GenericDiscount discount; //Discount record linking
	private List allPrices;
	private List allDiscounts;
	private String remark;
	public CustomerCostSpecification customerCostSpecification; //pointer to CustomerCostSpecification
	private List AllWCPCSpecialCharges; //pointer to WCPCSpecialcharge to this WCPC
	private CustomerBudgetDefinition customerBudgetDef; //pointer to CustomerBudgetDefinition
	
	private boolean referenceWeighing; //in order to verify minimum weights within range
	private boolean referenceWeighingSoil; //in order to verify minimum weights within range
	
	private int budgetUsage; //indicates if this type is part or self paid of the customer budget
	
	private int usedForCurtains;
	/**
	 * Creates a non persisted WeighingCategoryPerCustomer.
	 */
	public WeighingCategoryPerCustomer() {
		this(-1);
	}

	/**
	 * Creates a WeighingCategoryPerCustomer.
	 * @param ID long
	 */
	public WeighingCategoryPerCustomer(long ID) {
		super(ID);
	}

	/**
	 * Get the value of EANNumber
	 * @return the value of EANNumber 
	 */
	public long getEANNumber() {
		return EANNumber;
	}

	/**
	 * Set the value of EANNumber
	 * @param newEANNumber long the value to set as EANNumber
	 */
	public void setEANNumber(long newEANNumber) {
		EANNumber = newEANNumber;
	}

	/**
	 * Get the value of Customer
	 * @return 	the value of Customer 
	 */
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Set the value of Customer
	 * @param newCustomer
	 *          the value to set as Customer
	 */
	public void setCustomer(Customer newCustomer) {
		customer = newCustomer;
	}

	/**
	 * Set the value of WeighingCategory
	 * @param newWeighingCategory
	 *          the value to set as WeighingCategory
	 */
	public void setWeighingCategory(WeighingCategory newWeighingCategory) {
		weighingCategory = newWeighingCategory;
	}

	/**
	 * Get the value of WeighingCategory
	 * @return 	the value of WeighingCategory 
	 */
	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	/**
	 * Set the value of dateActive
	 * @param newDateActive
	 *          the value to set as dateActive
	 */
	public void setDateActive(Date newDateActive) {
		dateActive = newDateActive;
	}

	/**
	 * Get the value of DateActive
	 * @return 	the value of DateActive 
	 */
	public Date getDateActive() {
		return dateActive;
	}

	/**
	 * Set the value of dateInactive
	 * @param newDateInactive
	 *          the value to set as dateInactive
	 */
	public void setDateInactive(Date newDateInactive) {
		dateInactive = newDateInactive;
	}

	/**
	 * Get the value of DateInactive
	 * @return 	the value of DateInactive 
	 */
	public Date getDateInactive() {
		return dateInactive;
	}

	/**
	 * Set the value of weightSoiled
	 * @param newWeightSoiled
	 *          the value to set as weightSoiled
	 */
	public void setWeightSoiled(boolean newWeightSoiled) {
		weightSoiled = newWeightSoiled;
	}

	/**
	 * Get the value of WeightSoiled
	 * @return 	the value of WeightSoiled 
	 */
	public boolean isWeightSoiled() {
		return weightSoiled;
	}

	/**
	 * Set the value of totalWeightSoiled
	 * @param newTotalWeightSoiled
	 *          the value to set as totalWeightSoiled
	 */
	public void setTotalWeightSoiled(long newTotalWeightSoiled) {
		totalWeightSoiled = newTotalWeightSoiled;
	}

	/**
	 * Get the value of TotalWeightSoiled
	 * @return 	the value of TotalWeightSoiled 
	 */
	public long getTotalWeightSoiled() {
		return totalWeightSoiled;
	}

	/**
	 * Set the value of weightClean
	 * @param newWeightClean
	 *          the value to set as weightClean
	 */
	public void setWeightClean(boolean newWeightClean) {
		weightClean = newWeightClean;
	}

	/**
	 * Get the value of WeightClean
	 * @return 	the value of WeightClean 
	 */
	public boolean isWeightClean() {
		return weightClean;
	}

	/**
	 * Set the value of totalWeightClean
	 * @param newTotalWeightClean
	 *          the value to set as totalWeightClean
	 */
	public void setTotalWeightClean(long newTotalWeightClean) {
		totalWeightClean = newTotalWeightClean;
	}

	/**
	 * Get the value of TotalWeightClean
	 * @return 	the value of TotalWeightClean 
	 */
	public long getTotalWeightClean() {
		return totalWeightClean;
	}

	/**
	 * Set the value of invoiceMethod
	 * @param newInvoiceMethod
	 *          the value to set as invoiceMethod
	 */
	public void setInvoiceMethod(int newInvoiceMethod) {
		if (invoiceMethod != newInvoiceMethod) {
			allPrices = null;
			allDiscounts = null;
			price = null;
			discount = null;
		}
		invoiceMethod = newInvoiceMethod;
	}

	/**
	 * Get the value of InvoiceMethod
	 * @return 	the value of InvoiceMethod 
	 */
	public int getInvoiceMethod() {
		return invoiceMethod;
	}

	/**
	 * Set the value of totalAmountInvoicedSoil
	 * @param newTotalAmountInvoicedSoil
	 *          the value to set as totalAmountInvoicedSoil
	 */
	public void setTotalAmountInvoicedSoil(long newTotalAmountInvoicedSoil) {
		totalAmountInvoicedSoil = newTotalAmountInvoicedSoil;
	}

	/**
	 * Get the value of TotalAmountInvoicedSoil
	 * @return 	the value of TotalAmountInvoicedSoil 
	 */
	public long getTotalAmountInvoicedSoil() {
		return totalAmountInvoicedSoil;
	}

	/**
	 * Set the value of totalAmountInvoicedClean
	 * @param newTotalAmountInvoicedClean
	 *          the value to set as totalAmountInvoicedClean
	 */
	public void setTotalAmountInvoicedClean(long newTotalAmountInvoicedClean) {
		totalAmountInvoicedClean = newTotalAmountInvoicedClean;
	}

	/**
	 * Get the value of TotalAmountInvoicedClean
	 * @return 	the value of TotalAmountInvoicedClean 
	 */
	public long getTotalAmountInvoicedClean() {
		return totalAmountInvoicedClean;
	}

	/**
	 * Set the value of soilPercentage
	 * @param newSoilPercentage
	 *          the value to set as soilPercentage
	 */
	public void setSoilPercentage(double newSoilPercentage) {
		soilPercentage = newSoilPercentage;
	}

	/**
	 * Get the value of SoilPercentage
	 * @return 	the value of SoilPercentage 
	 */
	public double getSoilPercentage() {
		return soilPercentage;
	}

	/**
	 * Set the value of Price
	 */
	public void setPrice(GenericPrice price) {
		this.price = price;
	}

	/**
	 * Get the value of Price
	 */
	public GenericPrice getPrice() {
		return price;
	}

	/**
	 * Set the value of Discount
	 */
	public void setDiscount(GenericDiscount discount) {
		this.discount = discount;
	}

	/**
	 * Get the value of Discount
	 */
	public GenericDiscount getDiscount() {
		return discount;
	}

	/**
	 * Set the value of AllPrices
	 */
	public void setAllPrices(List allPrices) {
		this.allPrices = allPrices;
	}

	/**
	 * Get the value of AllPrices
	 */
	public List getAllPrices() {
		return allPrices;
	}

	/**
	 * Set the value of AllDiscounts
	 */
	public void setAllDiscounts(List allDiscounts) {
		this.allDiscounts = allDiscounts;
	}

	/**
	 * Get the value of AllDiscounts
	 */
	public List getAllDiscounts() {
		return allDiscounts;
	}

	/**
	 * Get the current Price for this priceType given
	 */
	public GenericPrice getCurrentPrice(int priceType) {
		return getPrice();
	}

	/**
	 * Get the current Discount for this priceType given
	 */
	public GenericDiscount getCurrentDiscount(int priceType) {
		return getDiscount();
	}

	public double getCurrentPriceValue(int priceType) {
		GenericPrice gp = getCurrentPrice(priceType);
		if (gp == null) {
			return -999;
		}
		else {
			return gp.getPrice();
		}
	}

	public double getCurrentDiscountValue(int priceType) {
		GenericDiscount gd = getCurrentDiscount(priceType);
		if (gd == null) {
			return 0;
		}
		else {
			return gd.getDiscount();
		}
	}

	/**
	 * Set the current Price for this priceType given
	 */
	public void setCurrentPrice(int priceType, GenericPrice price) {
		setPrice(price);
	}

	/**
	 * Set the current Discount for this priceType given
	 */
	public void setCurrentDiscount(int priceType, GenericDiscount discount) {
		setDiscount(discount);
	}

	/**
	 * Get all Prices that are applicable for the priceType given
	 */
	public List getAllPrices(int priceType) {
		return getAllPrices();
	}

	/**
	 * Get all Discounts that are applicable for the priceType given
	 */
	public List getAllDiscounts(int priceType) {
		return getAllDiscounts();
	}

	/**
	 * Set all Prices that are applicable for the priceType given
	 */
	public void setAllPrices(int priceType, List prices) {
		setAllPrices(prices);
	}

	/**
	 * Set all Discounts that are applicable for the priceType given
	 */
	public void setAllDiscounts(int priceType, List discounts) {
		setAllDiscounts(discounts);
	}

	public boolean isPriceApplicable(int priceType, boolean hasUnderUse, boolean ssCOGEnabled) {
		if ((invoiceMethod == BASED_SOILED) || (invoiceMethod == BASED_CLEAN) || (invoiceMethod == SOIL_TRANSFER_TO_CLEAN))
		{
			return true;
		}

		return false;
	}

	public boolean isDiscountApplicable(int priceType) {
		return true;
	}

	/**
	 * Make a copy of this WeighingCategoryPerCustomer
	 */
	public PersistentObject makeCopy() {
		WeighingCategoryPerCustomer wcpc;
		wcpc = (WeighingCategoryPerCustomer) super.makeCopy();
		// Make sure the copied WeighingCategoryPerCustomer is non persisted
		wcpc.setID(-1);
		wcpc.setPrice(null);
		wcpc.setDiscount(null);
		return wcpc;
	}

	/**
	 * Set the value of InvoiceGroupingCode
	 * @param newInvoiceGroupingCode String
	 */
	public void setInvoiceGroupingCode(String newInvoiceGroupingCode) {
		invoiceGroupingCode = newInvoiceGroupingCode;
	}

	/**
	 * Get the value of InvoiceGroupingCode
	 * @return the value of InvoiceGroupingCode
	 */
	public String getInvoiceGroupingCode() {
		return invoiceGroupingCode;
	}

	/**
	 * Return whether or not this WeighingCategoryPerCustomer is active
	 */
	public boolean isActive(Date date) {
		//No active date set
		if (dateActive == null)
			return false;

		//No inactive date set
		if (dateInactive == null)
			return false;

		return ABSUtil.compareSQLDates(dateActive, date) <= 0 && ABSUtil.compareSQLDates(dateInactive, date)>= 0;
	}

	/**
	 * Sets the TaxGroup
	 */
	public void setTaxGroup(TaxGroup tg) {
		taxGroup = tg;
	}

	/**
	 * Returns the TaxGroup
	 */
	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setAllTurnoverGroups(List all) {
		turnoverGroups = all;
	}

	public List getAllTurnoverGroups() {
		return turnoverGroups;
	}

	/**
	 * Sets the remark
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the remark
	 * @return remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * Fill the object with default values
	 */
	public void fillDefaultValues() {
		weightSoiled = true;
		weightClean = false;
		invoiceMethod = DONT_CHARGE;
		price = null;
		discount = null;
		invoiceGroupingCode = null;
		EANNumber = -999;
		taxGroup = null;
		turnoverGroups = null;
		remark = null;
		customerCostSpecification = null;
		referenceWeighing = false;
		budgetUsage = NOT_IN_BUDGET;
		referenceWeighingSoil = false;
	}

	/**
	 * The transient date attributes are serialized as long values
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(dateActive));
		s.writeLong(ABSUtil.fromDateToLong(dateInactive));
	}

	/**
	 * The transient date attributes are restored from long values
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		dateActive = ABSUtil.fromLongToDate(s.readLong());
		dateInactive = ABSUtil.fromLongToDate(s.readLong());
	}
	/**
	 * @param customerCostSpecification The customerCostSpecification to set.
	 */
	public void setCustomerCostSpecification(CustomerCostSpecification customerCostSpecification) {
		this.customerCostSpecification = customerCostSpecification;
	}
	/**
	 * @return Returns the customerCostSpecification.
	 */
	public CustomerCostSpecification getCustomerCostSpecification() {
		return customerCostSpecification;
	}
	/**
	 * @param customerBudgetDef The customerBudgetDef to set.
	 */
	public void setCustomerBudgetDef(CustomerBudgetDefinition customerBudgetDef) {
		this.customerBudgetDef = customerBudgetDef;
	}
	/**
	 * @return Returns the customerBudgetDef.
	 */
	public CustomerBudgetDefinition getCustomerBudgetDef() {
		return customerBudgetDef;
	}
	/**
	 * @return Returns the allWCPCSpecialCharges.
	 */
	public List getAllWCPCSpecialCharges() {
		return AllWCPCSpecialCharges;
	}
	/**
	 * @param allWCPCSpecialCharges The allWCPCSpecialCharges to set.
	 */
	public void setAllWCPCSpecialCharges(List allWCPCSpecialCharges) {
		AllWCPCSpecialCharges = allWCPCSpecialCharges;
	}
    public ArrayList getAllSalesPrices() {
        return null;
    }
    public void setAllSalesPrices(List l) {
    }
	public boolean isReferenceWeighing() {
		return referenceWeighing;
	}
	public void setReferenceWeighing(boolean referenceWeighing) {
		this.referenceWeighing = referenceWeighing;
	}
	public int getBudgetUsage() {
		return budgetUsage;
	}
	public void setBudgetUsage(int budgetUsage) {
		this.budgetUsage = budgetUsage;
	}
	public boolean isReferenceWeighingSoil() {
		return referenceWeighingSoil;
	}
	public void setReferenceWeighingSoil(boolean referenceWeighingSoil) {
		this.referenceWeighingSoil = referenceWeighingSoil;
	}

	public int getUsedForCurtains() {
		return usedForCurtains;
	}

	public void setUsedForCurtains(int usedForCurtains) {
		this.usedForCurtains = usedForCurtains;
	}


}
