/*
 * Persistent stock count schedule with a code and a description, both read-only here.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountSchedule extends PersistentObject {

	private String description;
	private String code;

	public StockCountSchedule() {
		this(-1);
	}

	public StockCountSchedule(long ID) {
		super(ID);
	}

	/**
	 * Blanks both strings so the getters return empty text instead of null.
	 */
	public void fillDefaultValues() {
		code = "";
		description = "";
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

}
