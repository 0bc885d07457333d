/*
 * Persistent record adding no fields to PersistentObject, so filling defaults has nothing to set.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class EmblemTemplateLine extends PersistentObject {

	public EmblemTemplateLine() {
		this(-1);
	}

	public EmblemTemplateLine(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
