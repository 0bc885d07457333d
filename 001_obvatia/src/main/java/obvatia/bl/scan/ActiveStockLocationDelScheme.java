/*
 * Persistent object carrying a single code string, read through getCode.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class ActiveStockLocationDelScheme extends PersistentObject {

	private String code;

	public ActiveStockLocationDelScheme() {
		this(-1);
	}

	public ActiveStockLocationDelScheme(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void fillDefaultValues() {
		// Empty rather than null, so getCode returns "" once defaults are filled.
		code = "";
	}

}
