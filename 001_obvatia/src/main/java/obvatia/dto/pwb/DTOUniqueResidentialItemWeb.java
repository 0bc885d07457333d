/*
 * Describes one residential item for a web page: its customer, the ID code on its label, its
 * current stay with description and date, the client with ID, name and number, and the product and
 * finishing method. Most fields have only getters; the primary ID, client name and client number
 * also have setters.
 */
package obvatia.dto.pwb;

import obvatia.bl.PersistentObject;

public class DTOUniqueResidentialItemWeb extends PersistentObject {

	/**
	 * The customer ID and the client ID are separate longs, and this class does not link them.
	 */
	private long customerID;
	private String primaryID;
	private long stayID;
	private String clientName;
	private String finishingMethodDesc;
	private String productDesc;
	private String productCode;
	private long clientID;
	private long clientNumber;
	/** Where the item is (its stay), in the user's language, and since when. */
	private String stayDesc;
	private java.sql.Timestamp lastStayDate;

	public DTOUniqueResidentialItemWeb() {
		this(-1);
	}

	public DTOUniqueResidentialItemWeb(long ID) {
		super(ID);
	}

	/**
	 * Defaults only the client name, finishing method description and product code to empty
	 * strings; the product and stay descriptions stay null.
	 */
	public void fillDefaultValues() {
		clientName = "";
		finishingMethodDesc = "";
		productCode = "";
	}

	public long getCustomerID() {
		return customerID;
	}

	/**
	 * @return the ID code on the label of the item.
	 */
	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public long getStayID() {
		return stayID;
	}

	public String getClientName() {
		return clientName;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public String getProductDesc() {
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

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public java.sql.Timestamp getLastStayDate() {
		return lastStayDate;
	}

}
