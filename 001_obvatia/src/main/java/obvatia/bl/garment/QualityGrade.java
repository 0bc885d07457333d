/*
 * Persistent record with no fields of its own, so filling defaults does nothing.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class QualityGrade extends PersistentObject {

	public QualityGrade() {
		this(-1);
	}

	public QualityGrade(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
