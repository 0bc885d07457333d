/*
 * Read-only persistent record with a description and a code; filling defaults empties the code but
 * leaves the description null.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class EmblemTemplate extends PersistentObject {

	private String description;
	private String code;

	public EmblemTemplate() {
		this(-1);
	}

	public EmblemTemplate(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		code = "";
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

}
