/*
 * Persistent object with no fields of its own and nothing to default; the no-argument constructor
 * passes ID -1.
 */
package obvatia.bl.tls;

import obvatia.bl.PersistentObject;

public class SecurityCertificate extends PersistentObject {

	public SecurityCertificate() {
		this(-1);
	}

	public SecurityCertificate(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
