package obvatia.bl.billing;

import java.util.List;
import obvatia.bl.PersistentObject;

/**
 * Card payment request from a web user: the customer, the invoices to pay, the amount, the
 * surcharge and where the web portal is.
 */
public class DTOCardPaymentRequest extends PersistentObject {

	private long customerID;
	private long webUserID;
	private String webUserName;
	private List<ARTransaction> arTransactions;
	private String remark;
	private byte processOpenCredits;
	private String webPortalAppContextPath;
	/**
	 * A boxed Double, so it stays null until set, while surcharge is a primitive that starts at 0.
	 */
	private Double paidAmount;
	private double surcharge;

	public DTOCardPaymentRequest() {
		// Uses ID -1, like the other shown business objects when built without an ID.
		this(-1);
	}

	public DTOCardPaymentRequest(long ID) {
		super(ID);
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setWebUserID(long webUserID) {
		this.webUserID = webUserID;
	}

	public void setWebUserName(String webUserName) {
		this.webUserName = webUserName;
	}

	public void setArTransactions(List<ARTransaction> arTransactions) {
		this.arTransactions = arTransactions;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setProcessOpenCredits(byte processOpenCredits) {
		this.processOpenCredits = processOpenCredits;
	}

	public void setWebPortalAppContextPath(String webPortalAppContextPath) {
		this.webPortalAppContextPath = webPortalAppContextPath;
	}

	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setSurcharge(double value) {
		this.surcharge = value;
	}

	public long getCustomerID() {
		return customerID;
	}

	public long getWebUserID() {
		return webUserID;
	}

	public String getWebUserName() {
		return webUserName;
	}

	/**
	 * @return the invoices (debit AR transactions) the customer chose to pay
	 */
	public List<ARTransaction> getArTransactions() {
		return arTransactions;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * @return 1 when the open credits of the customer are used for the payment, else 0
	 */
	public byte getProcessOpenCredits() {
		return processOpenCredits;
	}

	/**
	 * @return the address of the web portal (scheme, host, port and context path) the card payment returns to
	 */
	public String getWebPortalAppContextPath() {
		return webPortalAppContextPath;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	public double getSurcharge() {
		return surcharge;
	}

	/**
	 * Only the strings get defaults, empty ones; paidAmount and arTransactions stay null unless
	 * they are set.
	 */
	public void fillDefaultValues() {
		webUserName = "";
		remark = "";
		webPortalAppContextPath = "";
	}

}
