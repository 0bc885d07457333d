/*
 * Persistent link between a web session ID and the web user and customer working in that session.
 * All three are set through setters after construction.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;

public class WebUserSession extends PersistentObject {

	private String webSessionID;
	/**
	 * Typed as Object, so setCustomer accepts any object without a type check.
	 */
	private Object customer;
	private WEBUser webUser;

	public WebUserSession() {
		this(-1);
	}

	public WebUserSession(long ID) {
		super(ID);
	}

	public void setWebSessionID(String text) {
		this.webSessionID = text;
	}

	public void setCustomer(Object object) {
		this.customer = object;
	}

	public void setWebUser(WEBUser wEBUser) {
		this.webUser = wEBUser;
	}

	public String getWebSessionID() {
		return webSessionID;
	}

	public Object getCustomer() {
		return customer;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	/**
	 * Only the session ID gets a non-null default. Customer and web user stay null until set.
	 */
	public void fillDefaultValues() {
		webSessionID = "";
	}

}
