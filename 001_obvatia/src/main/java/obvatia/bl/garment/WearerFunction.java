/*
 * Persistent wearer function with a description, a code, an Object-typed initial budget and a raw
 * default-inventory list, all read-only here.
 */
package obvatia.bl.garment;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;

public class WearerFunction extends PersistentObject {

	private String description;
	private String code;
	private Object initialWearerBudget;
	private ArrayList defaultInventories;

	public WearerFunction() {
		this(-1);
	}

	public WearerFunction(long ID) {
		super(ID);
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Defaults the two strings only; the budget and inventory list stay null.
	 */
	public void fillDefaultValues() {
		description = "";
		code = "";
	}

	public Object getInitialWearerBudget() {
		return initialWearerBudget;
	}

	public ArrayList getDefaultInventories() {
		return defaultInventories;
	}

}
