/*
 * Holds connection settings for the application server: a name-server host and port, a context
 * factory, a provider URL, a security principal and credentials, and a system user, password and
 * workstation for each of the LA, GA, SI and ID groups. One shared instance is built when the
 * class initializes and getInstance returns it. The class declares no setters, so it offers read
 * access only.
 */
package obvatia.bl.webservices;

import obvatia.bl.PersistentObject;

public class AppServerProperties extends PersistentObject {

	private String nsHost;
	private int nsPort;
	private String initialContextFactory;
	private String urlProvider;
	private String securityPrincipal;
	private String securityCredentials;
	private String systemUserLA;
	private String systemPassLA;
	private String workstationLA;
	private String systemUserGA;
	private String systemPassGA;
	private String workstationGA;
	private String systemUserSI;
	private String systemPassSI;
	private String workstationSI;
	private String systemUserID;
	private String systemPassID;
	private String workstationID;

	public AppServerProperties() {
		this(-1);
	}

	public AppServerProperties(long ID) {
		super(ID);
	}

	/**
	 * Returns the same object on every call. Static final initialization builds it once, so no
	 * locking is needed here.
	 */
	public static AppServerProperties getInstance() {
		return INSTANCE;
	}

	public String getNsHost() {
		return nsHost;
	}

	public int getNsPort() {
		return nsPort;
	}

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public String getUrlProvider() {
		return urlProvider;
	}

	public String getSecurityPrincipal() {
		return securityPrincipal;
	}

	public String getSecurityCredentials() {
		return securityCredentials;
	}

	public String getSystemUserLA() {
		return systemUserLA;
	}

	public String getSystemPassLA() {
		return systemPassLA;
	}

	public String getWorkstationLA() {
		return workstationLA;
	}

	public String getSystemUserGA() {
		return systemUserGA;
	}

	public String getSystemPassGA() {
		return systemPassGA;
	}

	public String getWorkstationGA() {
		return workstationGA;
	}

	public String getSystemUserSI() {
		return systemUserSI;
	}

	public String getSystemPassSI() {
		return systemPassSI;
	}

	public String getWorkstationSI() {
		return workstationSI;
	}

	public String getSystemUserID() {
		return systemUserID;
	}

	public String getSystemPassID() {
		return systemPassID;
	}

	public String getWorkstationID() {
		return workstationID;
	}

	/**
	 * Every string becomes empty so no getter returns null after this runs. nsPort is not touched
	 * and keeps its int value, which is 0 if never set.
	 */
	public void fillDefaultValues() {
		nsHost = "";
		initialContextFactory = "";
		urlProvider = "";
		securityPrincipal = "";
		securityCredentials = "";
		systemUserLA = "";
		systemPassLA = "";
		workstationLA = "";
		systemUserGA = "";
		systemPassGA = "";
		workstationGA = "";
		systemUserSI = "";
		systemPassSI = "";
		workstationSI = "";
		systemUserID = "";
		systemPassID = "";
		workstationID = "";
	}

	/**
	 * Declared after the methods but still assigned during class initialization, before
	 * getInstance can be called; it is built through the -1 constructor.
	 */
	private static final AppServerProperties INSTANCE = new AppServerProperties();

}
