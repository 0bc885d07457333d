package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

public class DTOUniqueResidentialItemWeb extends PersistentObject {

	private long customerID;
	private long stayID;
	private boolean clientName;
	private String finishingMethodDesc;
	private Object productDesc;
	private String productCode;
	private long clientID;
	private String clientNumber;

	public DTOUniqueResidentialItemWeb() {
		this(-1);
	}

	public DTOUniqueResidentialItemWeb(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		finishingMethodDesc = "";
		productCode = "";
		clientNumber = "";
	}

	public long getCustomerID() {
		return customerID;
	}

	public long getStayID() {
		return stayID;
	}

	public boolean getClientName() {
		return clientName;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public Object getProductDesc() {
		return productDesc;
	}

	public String getProductCode() {
		return productCode;
	}

	public long getClientID() {
		return clientID;
	}

	public void setClientName(String text) {
		this.clientName = text;
	}

	public void setClientNumber(String text) {
		this.clientNumber = text;
	}

}
