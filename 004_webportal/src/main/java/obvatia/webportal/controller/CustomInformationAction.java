package obvatia.webportal.controller;

public class CustomInformationAction {

	public static String getGenericFolderPath(String text) {
		throw new UnsupportedOperationException("getGenericFolderPath");
	}

}
