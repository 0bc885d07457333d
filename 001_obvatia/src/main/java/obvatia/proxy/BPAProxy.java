package obvatia.proxy;

public class BPAProxy {

	public static Object getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

}
