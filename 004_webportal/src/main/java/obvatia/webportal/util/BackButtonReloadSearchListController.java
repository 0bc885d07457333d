package obvatia.webportal.util;

public class BackButtonReloadSearchListController {

	public static Object getInstance() {
		throw new UnsupportedOperationException("getInstance");
	}

}
