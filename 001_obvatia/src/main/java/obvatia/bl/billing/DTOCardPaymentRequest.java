package obvatia.bl.billing;

import java.util.List;
import obvatia.bl.PersistentObject;

public class DTOCardPaymentRequest extends PersistentObject {

	private long customerID;
	private long webUserID;
	private String webUserName;
	private List<ARTransaction> arTransactions;
	private String remark;
	private byte processOpenCredits;
	private String webPortalAppContextPath;
	private Double paidAmount;
	private double surcharge;

	public DTOCardPaymentRequest() {
		this(-1);
	}

	public DTOCardPaymentRequest(long ID) {
		super(ID);
	}

	public void setCustomerID(long id) {
		this.customerID = id;
	}

	public void setWebUserID(long id) {
		this.webUserID = id;
	}

	public void setWebUserName(String text) {
		this.webUserName = text;
	}

	public void setArTransactions(List<ARTransaction> list) {
		this.arTransactions = list;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

	public void setProcessOpenCredits(byte byte0) {
		this.processOpenCredits = byte0;
	}

	public void setWebPortalAppContextPath(String text) {
		this.webPortalAppContextPath = text;
	}

	public void setPaidAmount(Double double0) {
		this.paidAmount = double0;
	}

	public void setSurcharge(double value) {
		this.surcharge = value;
	}

	public void fillDefaultValues() {
		webUserName = "";
		remark = "";
		webPortalAppContextPath = "";
	}

}
