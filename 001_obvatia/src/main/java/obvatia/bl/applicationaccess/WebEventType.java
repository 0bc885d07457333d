package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebEventType extends PersistentObject {

	public static final int SUBMIT_REPORT = 1;
	public static final int SESSION_TIMEOUT = 2;
	public static final int SELECT_FROM_MENU = 3;
	public static final int SELECT_CUSTOMER = 4;
	public static final int LOGON = 5;
	public static final int LOGOFF = 6;
	public static final int MOVEWEAREREMPLOYMENT = 7;
	public static final int INVENTORY_EDIT = 8;
	public static final int INVENTORY_ADD = 9;
	public static final int WORKORDER_CANCEL = 10;
	public static final int WORKORDER_CREATE = 11;
	public static final int WEARER_EDIT = 12;
	public static final int WEARER_ADD = 13;
	public static final int WEARER_QUIT = 14;
	public static final int INVENTORY_QUIT = 15;
	public static final int EMPLOYMENT_ADD = 16;
	public static final int EMPLOYMENT_REMOVE = 17;
	public static final int SAVE_DATA = 18;
	public static final int CONFIRM_STOCK_COUNT = 19;
	public static final int CONFIRM_ORDER = 20;
	public static final int REVOKE_CONFIRMATION_FAILED = 21;
	public static final int REVOKE_ORDER_CONFIRMATION = 22;
	public static final int PLANNED_DATA_ENTRY = 23;
	public static final int REVOKE_CONFIRMATION = 24;
	public static final int PRINT_LABELS = 25;
	public static final int CLIENT_RESIDENT_QUIT = 26;
	public static final int CLIENT_RESIDENT_EDIT = 27;
	public static final int CONTACT_PERSON_EDIT = 28;
	public static final int TAKE_OUT_OF_CIRCULATION = 29;
	public static final int MOVE_ITEM_TO_CLIENT = 30;

	private boolean dialogRelatedWebPortalEvent;

	public WebEventType() {
		this(-1);
	}

	public WebEventType(long ID) {
		super(ID);
	}

	public boolean isDialogRelatedWebPortalEvent() {
		return dialogRelatedWebPortalEvent;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
