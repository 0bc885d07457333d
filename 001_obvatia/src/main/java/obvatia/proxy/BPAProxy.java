/*
 * Holds one lazily created proxy for the BPA mobile application code, reached only through
 * getInstance.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class BPAProxy extends WebProxyAppServer {

	private static BPAProxy instance;

	private BPAProxy() throws NamingException, AppServerNotFoundException {
		super(MobileAppCode.BPA);
	}

	/**
	 * Synchronized so that simultaneous first calls build a single instance; when the constructor
	 * throws, instance stays null and the next call tries again.
	 */
	public static synchronized BPAProxy getInstance() throws NamingException, AppServerNotFoundException {
		if (instance == null) {
			instance = new BPAProxy();
		}
		return instance;
	}
}
