package obvatia.bl;

public class Version extends PersistentObject {

	public Version() {
		this(-1);
	}

	public Version(long ID) {
		super(ID);
	}

	public static Object getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
