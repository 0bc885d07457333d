/*
 * Persistent log entry for one web portal event: who (web user, customer), when (date, session
 * number), where (plant, menu dialog), what type, and free-text details. Callers fill it through
 * the setters. Customer and menu dialog are typed as Object.
 */
package obvatia.bl.applicationaccess;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;

public class WebPortalEvent extends PersistentObject {

	private Object customer;
	private String details;
	private Date eventDate;
	private long sessionNumber;
	private Object webMenuDialog;
	private WEBUser webUser;
	private Plant plant;
	/**
	 * Whether webMenuDialog is expected follows from the type's isDialogRelatedWebPortalEvent
	 * flag.
	 */
	private WebEventType webEventType;

	public WebPortalEvent() {
		this(-1);
	}

	public WebPortalEvent(long ID) {
		super(ID);
	}

	/**
	 * Only details becomes empty. The references stay null and sessionNumber stays 0 until the
	 * setters run.
	 */
	public void fillDefaultValues() {
		details = "";
	}

	public void setCustomer(Object object) {
		this.customer = object;
	}

	public void setDetails(String text) {
		this.details = text;
	}

	public void setEventDate(Date date) {
		this.eventDate = date;
	}

	public void setSessionNumber(long id) {
		this.sessionNumber = id;
	}

	public void setWebMenuDialog(Object object) {
		this.webMenuDialog = object;
	}

	public void setWebUser(WEBUser wEBUser) {
		this.webUser = wEBUser;
	}

	/**
	 * Plant can be stored here, but this class has no getter that returns it.
	 */
	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public void setWebEventType(WebEventType webEventType) {
		this.webEventType = webEventType;
	}

	public Object getCustomer() {
		return customer;
	}

	public String getDetails() {
		return details;
	}

	public Date getEventDate() {
		return eventDate;
	}

	public long getSessionNumber() {
		return sessionNumber;
	}

	public Object getWebMenuDialog() {
		return webMenuDialog;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public WebEventType getWebEventType() {
		return webEventType;
	}

}
