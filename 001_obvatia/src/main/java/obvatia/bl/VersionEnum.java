package obvatia.bl;

public class VersionEnum extends PersistentObject {

	public static final int WEBCLIENTRESIDENTIALDELIVERY = 1;
	public static final int WEBCLIENTX = 2;
	public static final int RESTSERVICES = 3;

	public VersionEnum() {
		this(-1);
	}

	public VersionEnum(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
