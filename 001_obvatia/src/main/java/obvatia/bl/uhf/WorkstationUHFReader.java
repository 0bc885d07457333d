/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class WorkstationUHFReader extends PersistentObject {

	public WorkstationUHFReader() {
		this(-1);
	}

	public WorkstationUHFReader(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
