/*
 * Carries a mobile device session's application code and version, user, password, plant,
 * workstation, device code, uuid, OS version and web user ID, both as a JAXB root element and as a
 * Serializable object. Field access binds the private fields directly to short XML attributes, and
 * the first five are marked required.
 */
package obvatia.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "dtoMobileDeviceInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class DTOMobileDeviceInfo implements Serializable {

	@XmlAttribute(name = "AC", required = true)
	private String appCode;
	@XmlAttribute(name = "AV", required = true)
	private String appVersion;
	@XmlAttribute(name = "MU", required = true)
	private String mobileUser;
	@XmlAttribute(name = "PW", required = true)
	private String password;
	@XmlAttribute(name = "PC", required = true)
	private String plantCode;
	@XmlAttribute(name = "WC", required = false)
	private String workstationCode;
	@XmlAttribute(name = "MD", required = false)
	private String mobileDeviceCode;
	@XmlAttribute(name = "UI", required = false)
	private String uuid;
	@XmlAttribute(name = "OV", required = false)
	private String osVersion;
	/**
	 * A primitive long, so an absent WU attribute leaves it at 0.
	 */
	@XmlAttribute(name = "WU", required = false)
	public long webUserID;
	
	/**
	 * JAXB needs this no-argument constructor to create the object before filling fields from
	 * attributes.
	 */
	public DTOMobileDeviceInfo() {
	}
	
	/**
	 * workstationCode and uuid are not parameters, so they stay null until their setters run; the
	 * version argument fills appVersion.
	 */
	public DTOMobileDeviceInfo(String appCode, String version, String mobileUser, String password, String plantCode, String mobileDeviceCode, String osVersion, long webUserID) {
		super();
		this.appCode = appCode;
		this.appVersion = version;
		this.mobileUser = mobileUser;
		this.password = password;
		this.plantCode = plantCode;
		this.mobileDeviceCode = mobileDeviceCode;
		this.osVersion = osVersion;
		this.webUserID = webUserID;
	}
	
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String version) {
		this.appVersion = version;
	}
	public String getMobileUser() {
		return mobileUser;
	}
	public void setMobileUser(String mobileUser) {
		this.mobileUser = mobileUser;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPlantCode() {
		return plantCode;
	}
	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}
	public String getMobileDeviceCode() {
		return mobileDeviceCode;
	}
	public void setMobileDeviceCode(String mobileDeviceCode) {
		this.mobileDeviceCode = mobileDeviceCode;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public long getWebUserID() {
		return webUserID;
	}

	public void setWebUserID(long webUserID) {
		this.webUserID = webUserID;
	}
	
	
}
