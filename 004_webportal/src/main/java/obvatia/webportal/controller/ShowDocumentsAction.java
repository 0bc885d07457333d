package obvatia.webportal.controller;

import obvatia.webportal.util.Logger;

import java.io.File;

/**
 * The documents of a customer: files under the customer's folder in the document folder of the portal.
 */
public class ShowDocumentsAction {

	private ShowDocumentsAction() {
	}

	/**
	 * Creates the folders of a customer's documents when they do not exist yet: the generic folder, the customer's
	 * folder (named after the customer number) and, for a web user of the customer who is no representative of the
	 * laundry, the web user's own folder in it (named after the login name).
	 *
	 * @param documentFilePath the document folder of the portal
	 * @param customerNumber the number of the customer
	 * @param laundryRepresentative whether the web user represents the laundry
	 * @param loginName the login name of the web user
	 * @return the customer's folder, or null when no document folder is configured
	 */
	public static File autoCreateDocumentsFolderStructure(String documentFilePath, long customerNumber,
			boolean laundryRepresentative, String loginName) {
		if (documentFilePath == null || documentFilePath.trim().isEmpty()) {
			return null;
		}
		File root = new File(documentFilePath);
		createFolder(new File(CustomInformationAction.getGenericFolderPath(documentFilePath)));
		File customerFolder = new File(root, String.valueOf(customerNumber));
		createFolder(customerFolder);
		if (!laundryRepresentative && loginName != null && !loginName.trim().isEmpty()) {
			createFolder(new File(customerFolder, loginName.trim()));
		}
		return customerFolder;
	}

	private static void createFolder(File folder) {
		if (!folder.isDirectory() && !folder.mkdirs()) {
			Logger.log("Cannot create the document folder " + folder.getAbsolutePath());
		}
	}

}
