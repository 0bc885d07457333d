/*
 * Serializable session holder. The full constructor sets the UUID, the profile and the workstation
 * code, and the business unit is attached afterwards through its setter.
 */
package obvatia.bl.session;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

/**
 * The session the application server keeps for a logged in user. The client passes its UUID with every call.
 */
public class UserSession implements Serializable {

	/**
	 * A fixed value of 1 keeps serialized sessions readable across rebuilds, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String sessionUUID;
	private SysUserProfile sysUserProfile;
	private BusinessUnit businessUnit;
	private String workstationCode;

	/**
	 * Leaves every field null; none of the first three can be set afterwards.
	 */
	public UserSession() {
	}

	public UserSession(String sessionUUID, SysUserProfile sysUserProfile, String workstationCode) {
		this.sessionUUID = sessionUUID;
		this.sysUserProfile = sysUserProfile;
		this.workstationCode = workstationCode;
	}

	public String getSessionUUID() {
		return sessionUUID;
	}

	public SysUserProfile getSysUserProfile() {
		return sysUserProfile;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	/**
	 * The only field with a setter; the other three are fixed by whichever constructor ran.
	 */
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getWorkstationCode() {
		return workstationCode;
	}
}
