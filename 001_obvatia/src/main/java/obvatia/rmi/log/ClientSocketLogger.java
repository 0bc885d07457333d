package obvatia.rmi.log;

public class ClientSocketLogger {

	public static Object getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

}
