package obvatia.webportal.controller;

import java.io.File;

/**
 * The custom information (documents) the laundry shares with its customers. The documents are kept under the
 * document folder of the portal (init parameter documentFilePath): those for every customer in the generic
 * folder, those of one customer in the folder named after the customer number (see
 * {@link ShowDocumentsAction#autoCreateDocumentsFolderStructure(String, long, boolean, String)}).
 */
public class CustomInformationAction {

	/** The name of the folder with the documents for all customers. */
	public static final String GENERIC_FOLDER = "Generic";

	private CustomInformationAction() {
	}

	/**
	 * The folder with the documents for all customers, ending in a file separator so that a file name can be
	 * appended.
	 *
	 * @param documentFilePath the document folder of the portal
	 * @return the path of the generic folder
	 */
	public static String getGenericFolderPath(String documentFilePath) {
		String root = documentFilePath == null ? "" : documentFilePath;
		if (!root.isEmpty() && !root.endsWith(File.separator) && !root.endsWith("/")) {
			root += File.separator;
		}
		return root + GENERIC_FOLDER + File.separator;
	}

}
