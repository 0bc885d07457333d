/*
 * Holds a customer's master data: number, names, phone, active dates and flag, links to currency,
 * language, default business unit, billing, internet, residential, sort and locker settings,
 * invoice frequency and debtor, and several int and boolean options whose codes are not defined
 * here. Only the name has a setter; fillDefaultValues empties name, search name and phone number
 * and leaves the rest, so on a new instance the other links are null and the numbers and flags
 * read 0 or false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.pwb.CustomerResidentialSettings;

public class Customer extends PersistentObject {

	private long number;
	private String name;
	private String searchName;
	private String phoneNo;
	private java.sql.Date dateActive;
	private java.sql.Date dateInactive;
	/**
	 * Stored on its own; this class does not derive it from dateActive or dateInactive.
	 */
	private boolean active;
	private Currency currency;
	private int contractPurchaseOrderType;
	private CustomerInternetOptions customerInternetOptions;
	private CustomerBillingInfo customerBillingInfo;
	private Language language;
	private BusinessUnit defaultBU;
	private CustomerResidentialSettings customerResidentialSettings;
	private InvoiceFrequency invoiceFrequency;
	private boolean wearerGarmentsBudget;
	private boolean usesGarmentDispenser;
	private int mainCustomerType;
	private boolean lockerManagement;
	private SortCustomer sortCustomer;
	private int garmentRentSpecification;
	private int phasedDeliveryWO;
	/**
	 * Read through getCustomerLockerManagement; this class does not relate it to the
	 * lockerManagement flag.
	 */
	private CustomerLockerManagement customerLockerManagement;
	private boolean allowNegativeStockCount;
	private Debtor debtor;
	/**
	 * Separate from usesGarmentDispenser; nothing here keeps the two flags in step.
	 */
	private boolean useDispenserObligated;

	public Customer() {
		this(-1);
	}

	public Customer(long ID) {
		super(ID);
	}

	public long getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getSearchName() {
		return searchName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public java.sql.Date getDateActive() {
		return dateActive;
	}

	public java.sql.Date getDateInactive() {
		return dateInactive;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Only the strings are defaulted, so callers can print or compare them without null checks
	 * unless setName later stores null.
	 */
	public void fillDefaultValues() {
		name = "";
		searchName = "";
		phoneNo = "";
	}

	public Currency getCurrency() {
		return currency;
	}

	public int getContractPurchaseOrderType() {
		return contractPurchaseOrderType;
	}

	public CustomerInternetOptions getCustomerInternetOptions() {
		return customerInternetOptions;
	}

	public CustomerBillingInfo getCustomerBillingInfo() {
		return customerBillingInfo;
	}

	public Language getLanguage() {
		return language;
	}

	public BusinessUnit getDefaultBU() {
		return defaultBU;
	}

	public CustomerResidentialSettings getCustomerResidentialSettings() {
		return customerResidentialSettings;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public boolean isWearerGarmentsBudget() {
		return wearerGarmentsBudget;
	}

	public boolean isUsesGarmentDispenser() {
		return usesGarmentDispenser;
	}

	public int getMainCustomerType() {
		return mainCustomerType;
	}

	public boolean isLockerManagement() {
		return lockerManagement;
	}

	public SortCustomer getSortCustomer() {
		return sortCustomer;
	}

	public int getGarmentRentSpecification() {
		return garmentRentSpecification;
	}

	public int getPhasedDeliveryWO() {
		return phasedDeliveryWO;
	}

	public CustomerLockerManagement getCustomerLockerManagement() {
		return customerLockerManagement;
	}

	public boolean isAllowNegativeStockCount() {
		return allowNegativeStockCount;
	}

	public Debtor getDebtor() {
		return debtor;
	}

	/**
	 * The only mutator here; it overwrites whatever fillDefaultValues set.
	 */
	public void setName(String text) {
		this.name = text;
	}

	public boolean isUseDispenserObligated() {
		return useDispenserObligated;
	}

}
