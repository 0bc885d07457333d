/*
 * Read-only holder of an environment number and two credential sets, one plain and one prefixed
 * with test, each a user ID, password and security ID; fillDefaultValues sets only the two
 * passwords to empty strings, leaving user and security IDs as they are.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantCreditCardEBC extends PersistentObject {

	private int environment;
	private String userID;
	private String password;
	private String securityID;
	private String testUserID;
	private String testPassword;
	private String testSecurityID;

	public PlantCreditCardEBC() {
		this(-1);
	}

	public PlantCreditCardEBC(long ID) {
		super(ID);
	}

	public int getEnvironment() {
		return environment;
	}

	public String getUserID() {
		return userID;
	}

	public String getPassword() {
		return password;
	}

	public String getSecurityID() {
		return securityID;
	}

	public String getTestUserID() {
		return testUserID;
	}

	public String getTestPassword() {
		return testPassword;
	}

	public String getTestSecurityID() {
		return testSecurityID;
	}

	public void fillDefaultValues() {
		password = "";
		testPassword = "";
	}

}
