/*
 * Persistent object with just the inherited ID and database flag, and nothing to default.
 */
package obvatia.bl;

public class VersionDto extends PersistentObject {

	public VersionDto() {
		this(-1);
	}

	public VersionDto(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
