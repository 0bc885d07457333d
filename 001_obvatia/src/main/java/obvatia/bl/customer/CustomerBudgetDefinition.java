package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.garment.BudgetUnit;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a customer budget.
 * 
 */
public class CustomerBudgetDefinition extends PersistentObject {
	private Customer customer; // Kunden des Budget
	private String code; // Budget code
	private String description; // Beschreibung
	private BudgetUnit budgetUnit; // z.B. Segment,min
	private transient Date startDate; // Anfangsdatum Budget definition
	private transient Date endDate; // Endedatum wenn Budget nicht gultig
	private transient Date startDateAmount; // Anfangsdatum for budget amount
	private int budgetType; // code to know is calculated by budgetAmount or
							// fixed amount
	private boolean usedForInvoicing;

	private boolean usedForReporting;

	private CustomerBudgetPrice customerBudgetPrice;
	// coll of budget info
	private ArrayList<NoBudgetDepartment> allNoBudgetDepartments;
	private ArrayList<CustomerInvoiceBudget> allCustomerInvoiceBudgets;
	private List<InvoiceLineType> allCustomerBudgetLineTypes;
	private List prices;

	private CustomerBudgetPrice currentPrice;
	// fields names
	public static final String CUSTOMERBUDGETDEFINITION_ID = "CUSTOMERBUDGETDEFINITION_ID";
	public static final String CUSTOMER_ID = "CUSTOMER_ID";
	public static final String STARTDATE = "STARTDATE";
	public static final String ENDDATE = "ENDDATE";
	public static final String BUDGETTYPE = "BUDGETTYPE";
	public static final String USEDFORINVOICING = "USEDFORINVOICING";

	// code to know the budget type
	public static final int BUDGETTYPE_PIECE_RATE = 0;
	public static final int BUDGETTYPE_FIXED_FEE = 1;

	/**
	 * Default Constructor
	 * 
	 */
	public CustomerBudgetDefinition() {
		this(0);
	}

	/**
	 * Konstructor
	 * 
	 * @param id
	 */
	public CustomerBudgetDefinition(long id) {
		setID(id);
		fillDefaultValues();
	}

	/**
	 * Default value of class properties. If there is some property of your BL
	 * class Object, then when creating object in memory it should be set to
	 * default value by this function.
	 */
	@Override
	public void fillDefaultValues() {
	} // end of fillDefaultValues

	/**
	 * Anpassung kunde
	 * 
	 * @param customer
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/**
	 * kunde geben
	 * 
	 * @return kunde
	 */
	public Customer getCustomer() {
		return this.customer;
	}

	/**
	 * Anpassung code
	 * 
	 * @param code
	 *            budget code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Code geben
	 * 
	 * @return budget code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * Anpassung Beschreibung
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Beschreibung geben
	 * 
	 * @return budget Description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Anpassung Budget Unit z.B. : Min
	 * 
	 * @param budgetUnit
	 *            Unit
	 */
	public void setBudgetUnit(BudgetUnit budgetUnit) {
		this.budgetUnit = budgetUnit;
	}

	/**
	 * Budget Unit geben z.B. : Min
	 * 
	 * @return BudgetUnit
	 */
	public BudgetUnit getBudgetUnit() {
		return this.budgetUnit;
	}

	/**
	 * Anpassung Anfangsdatum of Budget Definition
	 * 
	 * @param startDate
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Anfangsdatum of Budget Definition geben
	 * 
	 * @return StartDate
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	/**
	 * Anpassung Endedatum of Budget Definition
	 * 
	 * @param endDate
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Endedatum of Budget Definition geben
	 * 
	 * @return EndDate
	 */
	public Date getEndDate() {
		return this.endDate;
	}

	/**
	 * Anpassung budgetType By Code(PieceRate, FixedFee)
	 * 
	 * @param budgetType
	 */
	public void setBudgetType(int budgetType) {
		this.budgetType = budgetType;
	}

	/**
	 * GetBudget Type Verrechnet
	 * 
	 * @return BudgetType
	 */

	public int getBudgetType() {
		return this.budgetType;
	}

	/**
	 * @param usedForInvoicing
	 *            the usedForInvoicing to set
	 */
	public void setUsedForInvoicing(boolean usedForInvoicing) {
		this.usedForInvoicing = usedForInvoicing;
	}

	/**
	 * @return the usedForInvoicing
	 */
	public boolean isUsedForInvoicing() {
		return usedForInvoicing;
	}

	/**
	 * 
	 * @param usedForReporting
	 *            the usedForReporting to set
	 */
	public void setUsedForReporting(boolean usedForReporting) {
		this.usedForReporting = usedForReporting;
	}

	/**
	 * @return the usedForReporting
	 */
	public boolean isUsedForReporting() {
		return usedForReporting;
	}

	/**
	 * To associate the budget price to the budget
	 * 
	 * @param customerBudgetPrice
	 */
	public void setCustomerBudgetPrice(CustomerBudgetPrice customerBudgetPrice) {
		this.customerBudgetPrice = customerBudgetPrice;
	}

	
	/**
	 * 
	 * @return budgetPrice
	 */
	public CustomerBudgetPrice getCustomerBudgetPrice() {
		return this.customerBudgetPrice;
	}

	public void setAllNoBudgetDepartments(ArrayList<NoBudgetDepartment> allNoBudgetDepartments) {
        this.allNoBudgetDepartments = allNoBudgetDepartments;
    }

    /**
	 * 
	 * @return coll of budget NoBudgetDepartments
	 */
	public ArrayList<NoBudgetDepartment> getAllNoBudgetDepartments() {
		return this.allNoBudgetDepartments;
	}

	public void setAllCustomerInvoiceBudgets(ArrayList<CustomerInvoiceBudget> allCustomerInvoiceBudgets) {
		this.allCustomerInvoiceBudgets = allCustomerInvoiceBudgets;
	}

	public ArrayList<CustomerInvoiceBudget> getAllCustomerInvoiceBudgets() {
		return this.allCustomerInvoiceBudgets;
	}

	public void setPrices(List prices) {
		this.prices = prices;
	}

	public List getPrices() {
		return this.prices;
	}

	public void setCurrentPrice(CustomerBudgetPrice currentPrice) {
		this.currentPrice = currentPrice;
	}

	public CustomerBudgetPrice getCurrentPrice() {
		return this.currentPrice;
	}

	public List getAllCustomerBudgetLineTypes() {
		return this.allCustomerBudgetLineTypes;
	}

	public void setAllCustomerBudgetLineTypes(List alBudgetLineTypes) {
		this.allCustomerBudgetLineTypes = alBudgetLineTypes;
	}

	/**
	 * 
	 * To Save binary with the Date Data types
	 * 
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.startDate));
		s.writeLong(ABSUtil.fromDateToLong(this.endDate));
		s.writeLong(ABSUtil.fromDateToLong(this.startDateAmount));
	}

	/**
	 * 
	 * To Read the Date and time from Binary
	 * 
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.startDate = ABSUtil.fromLongToDate(s.readLong());
		this.endDate = ABSUtil.fromLongToDate(s.readLong());
		this.startDateAmount = ABSUtil.fromLongToDate(s.readLong());
	}

	public Date getStartDateAmount() {
		return startDateAmount;
	}

	public void setStartDateAmount(Date startDateAmount) {
		this.startDateAmount = startDateAmount;
	}
}
