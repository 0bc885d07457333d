package obvatia.bl.webservices.rest;

import obvatia.dto.printserver.DTOListFormPrintConfiguration;
import obvatia.exceptions.ServerArchipelException;

public interface IPrintingApiMgr {

	/**
	 * Prints the document a report URL produces on a printer.
	 *
	 * @param printerName the printer
	 * @param reportURL the URL that produces the document
	 * @param numberOfCopies how many copies to print
	 * @param reportName the report of the document
	 * @param documentNumber the number of the document, for example a note number
	 * @param dialogCode the dialog the document is printed from
	 * @param businessUnitCode the business unit of the user
	 * @param workstationCode the workstation of the user
	 * @param systemUser the system user who prints
	 * @param reprint <code>true</code> when the document was printed before
	 * @throws ServerArchipelException when the document cannot be printed
	 */
	public void printDocument(String printerName, String reportURL, int numberOfCopies, String reportName,
			String documentNumber, String dialogCode, String businessUnitCode, String workstationCode,
			String systemUser, boolean reprint) throws ServerArchipelException;

	/**
	 * Returns the form print configurations of a workstation: per dialog and report, the printer (the one set for
	 * the workstation, else the general one) and the number of copies.
	 *
	 * @param businessUnitCode the business unit of the user
	 * @param workstationCode the workstation of the user
	 * @return the configurations, an empty list when there are none
	 * @throws ServerArchipelException when the configurations cannot be read
	 */
	public DTOListFormPrintConfiguration getListFormPrintConfiguration(String businessUnitCode, String workstationCode)
			throws ServerArchipelException;

}
