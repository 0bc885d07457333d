/*
 * Persistent web portal user that holds a login name, an email address, a welcome message, a
 * Language, a Plant, the linked customers and many permission and display settings. Most settings
 * are read-only here. The only setters cover the change-password-at-next-login flag, the last
 * login timestamp and the email address. Permissions are a mix of boolean flags and int fields,
 * and this class does not interpret the int values.
 */
package obvatia.bl.customer;

import java.sql.Timestamp;
import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class WEBUser extends PersistentObject {

	private boolean productDescriptionOnly;
	private Language language;
	private int extendedWearerSearch;
	private boolean readOnly;
	private Plant plant;
	private boolean showResidentialInscanDate;
	private int webReportPreviewer;
	private boolean changePasswordNextLogin;
	private int allowChangePassword;
	private int allowChangeEmail;
	private boolean active;
	private Timestamp lastinLogTimestamp;
	private String loginName;
	private String welcomeMessage;
	private boolean laundryRepresent;
	private int sizeSelection;
	private int allowCreateBudgetTransactions;
	private int emblemTemplateAccess;
	private boolean allowSales;
	private String emailAddress;
	private boolean allowLockerEntry;
	private int showGarments;
	/**
	 * getAllCustomers returns this same list object, not a copy, so a caller that changes the
	 * returned list changes the user's list. No method in this class assigns the field.
	 */
	private ArrayList<WEBUserCustomer> allCustomers;
	private int allowMoveWearer;
	private int wearerAccess;
	private boolean accessNonGarments;
	private boolean accessGarments;
	private boolean accessSalesItems;
	private int autoConfirmWebOrders;
	private boolean payInvoices;
	private long systemUserID;
	private int allowMoveClient;

	public WEBUser() {
		this(-1);
	}

	public WEBUser(long ID) {
		super(ID);
	}

	/**
	 * Blanks only the login name, welcome message and email address; the language, plant and
	 * customer list keep their current values, which may be null.
	 */
	public void fillDefaultValues() {
		loginName = "";
		welcomeMessage = "";
		emailAddress = "";
	}

	public boolean isProductDescriptionOnly() {
		return productDescriptionOnly;
	}

	public Language getLanguage() {
		return language;
	}

	public int getExtendedWearerSearch() {
		return extendedWearerSearch;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public Plant getPlant() {
		return plant;
	}

	public boolean isShowResidentialInscanDate() {
		return showResidentialInscanDate;
	}

	public int getWebReportPreviewer() {
		return webReportPreviewer;
	}

	public boolean isChangePasswordNextLogin() {
		return changePasswordNextLogin;
	}

	public void setChangePasswordNextLogin(boolean changePasswordNextLogin) {
		this.changePasswordNextLogin = changePasswordNextLogin;
	}

	public int getAllowChangePassword() {
		return allowChangePassword;
	}

	public int getAllowChangeEmail() {
		return allowChangeEmail;
	}

	public boolean isActive() {
		return active;
	}

	public void setLastinLogTimestamp(Timestamp timestamp) {
		this.lastinLogTimestamp = timestamp;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getWelcomeMessage() {
		return welcomeMessage;
	}

	public boolean isLaundryRepresent() {
		return laundryRepresent;
	}

	public int getSizeSelection() {
		return sizeSelection;
	}

	public int getAllowCreateBudgetTransactions() {
		return allowCreateBudgetTransactions;
	}

	public int getEmblemTemplateAccess() {
		return emblemTemplateAccess;
	}

	public boolean isAllowSales() {
		return allowSales;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Stores the value without checks, so any string, including null or an empty one, comes back
	 * unchanged from getEmailAddress.
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public boolean isAllowLockerEntry() {
		return allowLockerEntry;
	}

	public int getShowGarments() {
		return showGarments;
	}

	/**
	 * Can be null, because no code in this class creates the list.
	 */
	public ArrayList<WEBUserCustomer> getAllCustomers() {
		return allCustomers;
	}

	public int getAllowMoveWearer() {
		return allowMoveWearer;
	}

	public int getWearerAccess() {
		return wearerAccess;
	}

	public boolean isAccessNonGarments() {
		return accessNonGarments;
	}

	public boolean isAccessGarments() {
		return accessGarments;
	}

	public boolean isAccessSalesItems() {
		return accessSalesItems;
	}

	public int getAutoConfirmWebOrders() {
		return autoConfirmWebOrders;
	}

	public boolean isPayInvoices() {
		return payInvoices;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public int getAllowMoveClient() {
		return allowMoveClient;
	}

}
