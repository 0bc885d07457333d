package obvatia.x.util;

public class AppClient {

	public static Object getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

}
