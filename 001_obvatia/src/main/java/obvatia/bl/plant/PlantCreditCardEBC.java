package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantCreditCardEBC extends PersistentObject {

	private int environment;
	private long userID;
	private String password;
	private long securityID;
	private long testUserID;
	private String testPassword;
	private long testSecurityID;

	public PlantCreditCardEBC() {
		this(-1);
	}

	public PlantCreditCardEBC(long ID) {
		super(ID);
	}

	public int getEnvironment() {
		return environment;
	}

	public long getUserID() {
		return userID;
	}

	public String getPassword() {
		return password;
	}

	public long getSecurityID() {
		return securityID;
	}

	public long getTestUserID() {
		return testUserID;
	}

	public String getTestPassword() {
		return testPassword;
	}

	public long getTestSecurityID() {
		return testSecurityID;
	}

	public void fillDefaultValues() {
		password = "";
		testPassword = "";
	}

}
