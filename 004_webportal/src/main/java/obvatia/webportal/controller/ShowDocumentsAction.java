package obvatia.webportal.controller;

public class ShowDocumentsAction {

	public static Object autoCreateDocumentsFolderStructure(String text, long id, boolean flag, String text3) {
		throw new UnsupportedOperationException("autoCreateDocumentsFolderStructure");
	}

}
