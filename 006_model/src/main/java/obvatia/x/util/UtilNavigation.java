package obvatia.x.util;

public class UtilNavigation {

	public static void navigateToPageRedirect(WebPageResidential webPageResidential) {
		// TODO
	}

}
