/*
 * Fixed set of web portal event types, each a shared constant with an ID and a flag that says
 * whether events of that type are logged together with the web menu dialog the user was in. The
 * constants are built once when the class loads, and callers compare against these instances or
 * their IDs. Objects built with the one-argument or no-argument constructor get false for the
 * flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebEventType extends PersistentObject {

	/**
	 * IDs run from 1 to 30 with no gaps. Only SESSION_TIMEOUT (2), SELECT_CUSTOMER (4), LOGON (5)
	 * and LOGOFF (6) pass false. These are session and customer events that happen outside a menu
	 * dialog. Every other constant passes true.
	 */
	public static final WebEventType SUBMIT_REPORT = new WebEventType(1L, true);
	public static final WebEventType SESSION_TIMEOUT = new WebEventType(2L, false);
	public static final WebEventType SELECT_FROM_MENU = new WebEventType(3L, true);
	public static final WebEventType SELECT_CUSTOMER = new WebEventType(4L, false);
	public static final WebEventType LOGON = new WebEventType(5L, false);
	public static final WebEventType LOGOFF = new WebEventType(6L, false);
	public static final WebEventType MOVEWEAREREMPLOYMENT = new WebEventType(7L, true);
	public static final WebEventType INVENTORY_EDIT = new WebEventType(8L, true);
	public static final WebEventType INVENTORY_ADD = new WebEventType(9L, true);
	public static final WebEventType WORKORDER_CANCEL = new WebEventType(10L, true);
	public static final WebEventType WORKORDER_CREATE = new WebEventType(11L, true);
	public static final WebEventType WEARER_EDIT = new WebEventType(12L, true);
	public static final WebEventType WEARER_ADD = new WebEventType(13L, true);
	public static final WebEventType WEARER_QUIT = new WebEventType(14L, true);
	public static final WebEventType INVENTORY_QUIT = new WebEventType(15L, true);
	public static final WebEventType EMPLOYMENT_ADD = new WebEventType(16L, true);
	public static final WebEventType EMPLOYMENT_REMOVE = new WebEventType(17L, true);
	public static final WebEventType SAVE_DATA = new WebEventType(18L, true);
	public static final WebEventType CONFIRM_STOCK_COUNT = new WebEventType(19L, true);
	public static final WebEventType CONFIRM_ORDER = new WebEventType(20L, true);
	public static final WebEventType REVOKE_CONFIRMATION_FAILED = new WebEventType(21L, true);
	public static final WebEventType REVOKE_ORDER_CONFIRMATION = new WebEventType(22L, true);
	public static final WebEventType PLANNED_DATA_ENTRY = new WebEventType(23L, true);
	public static final WebEventType REVOKE_CONFIRMATION = new WebEventType(24L, true);
	public static final WebEventType PRINT_LABELS = new WebEventType(25L, true);
	public static final WebEventType CLIENT_RESIDENT_QUIT = new WebEventType(26L, true);
	public static final WebEventType CLIENT_RESIDENT_EDIT = new WebEventType(27L, true);
	public static final WebEventType CONTACT_PERSON_EDIT = new WebEventType(28L, true);
	public static final WebEventType TAKE_OUT_OF_CIRCULATION = new WebEventType(29L, true);
	public static final WebEventType MOVE_ITEM_TO_CLIENT = new WebEventType(30L, true);

	/**
	 * Set only by the two-argument constructor. No setter exists, so the value chosen at
	 * construction stays for the object's lifetime.
	 */
	private boolean dialogRelatedWebPortalEvent;

	public WebEventType() {
		this(-1);
	}

	/**
	 * This constructor leaves dialogRelatedWebPortalEvent at false. A type loaded by ID therefore
	 * counts as not dialog-related unless it is one of the constants above.
	 */
	public WebEventType(long ID) {
		super(ID);
	}

	/**
	 * Creates a web event type.
	 *
	 * @param ID
	 *          identifies the event type.
	 * @param dialogRelatedWebPortalEvent
	 *          true when the events of this type are logged with the web menu
	 *          dialog the user was in.
	 */
	public WebEventType(long ID, boolean dialogRelatedWebPortalEvent) {
		super(ID);
		this.dialogRelatedWebPortalEvent = dialogRelatedWebPortalEvent;
	}

	public boolean isDialogRelatedWebPortalEvent() {
		return dialogRelatedWebPortalEvent;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
