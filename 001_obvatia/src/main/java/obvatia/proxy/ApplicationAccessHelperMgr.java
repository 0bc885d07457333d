package obvatia.proxy;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrintersManagerCommon;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSFolders;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.MessageQueueThread;
import obvatia.util.SelectionCriteria;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Class that supplies methods on the client layer that for access application server are needed.
 * 
 */

public class ApplicationAccessHelperMgr {

	private IApplicationAccessMgr applicationAccessMgr = null;
	private MessageQueueThread logFile = null;
	private Charset asciiCharsetForLabels;
	
	/**
	 * Initialize this manager with the stub to the local object that will be used to forward the appropriate calls.
	 */
	
	public ApplicationAccessHelperMgr(IApplicationAccessMgr applicationAccesMgr) throws ServerArchipelException {
		asciiCharsetForLabels = Charset.forName(ABSUtil.getCharsetForSystemSetting(applicationAccesMgr != null ? applicationAccesMgr.getChSetForLabels() : 0));
		this.applicationAccessMgr = applicationAccesMgr;
	}

	private void createLogFile() {
		if (logFile != null) {
			return;
		}
		
		try {
			logFile = new MessageQueueThread(ABSFolders.getInstance().getUserLogFolder(), "PrintErrorLog", false);
			logFile.add("Printers Manager: STARTED");			
		} catch (Exception e) {
			if (logFile != null) {
				logFile.add("", "", "", e);
			}
		}
	}

	public void stopRunningThreads() {
		if (logFile != null) {
			logFile.done();
			logFile = null;
		}
	}
	
	private void addToLog(String user, String printerCode, Throwable thr) {
		if (logFile == null) {
			createLogFile();
		}
		
		if (logFile != null) {
			logFile.add(user, "Error printing for label printer with code " + printerCode, "", thr);
		}
	}
	
	private void addToLog(String printerCode, Throwable thr) {
		if (logFile == null) {
			createLogFile();
		}
		
		if (logFile != null) {
			logFile.add(printerCode, "Error" , "", thr);
		}
	}
	
	private void addToLog(String printerCode, String error) {
		if (logFile == null) {
			createLogFile();
		}
		
		if (logFile != null) {
			logFile.add(printerCode + ": " + error);
		}
	}

	/**
	 * Method that creates the print queue record. The logic to create this record is for all standard things the same, they just use different properties to
	 * get the right data. The specific data is given in the generic mechanism below.
	 * 
	 * @param pos
	 *            POs for which the print queue record needs to be created.
	 * @param labelTypeCodeOrName
	 *            The possible code or name for the label type to use.
	 * @param labelPrinterID
	 *            Specific the printer as specified by the user.
	 * @param labelLayoutID
	 *            Specific the layout as selected by the user.
	 * @param quantity
	 *            The quantity that the user specified to print.
	 * @param freeOfCharge
	 *            Indicates whether to apply free of charge functionality.
	 * @throws ServerArchipelException
	 */
	
	public void createPrinterQueueRecord(ArrayList pos, int labelTypeCodeOrName, long labelPrinterID, long labelLayoutID, int quantity,
			boolean freeOfCharge) throws ServerArchipelException {
		ArrayList posToPrint = applicationAccessMgr.createPrinterQueueRecord(pos, labelTypeCodeOrName, labelPrinterID, labelLayoutID, quantity, freeOfCharge);

		if (posToPrint != null) {
			int index = 0;
			while (index < posToPrint.size()) {
				PrintQueue printQueue = (PrintQueue) posToPrint.get(index++);

				if (printQueue == null || printQueue.getLabelPrinter() == null
						|| printQueue.getLabelPrinter().getGeneratePrintFile() != 1) {
					continue;
				}
				printLabelDirectly(printQueue.getStringBufferToPrint(), printQueue);
			}
		}
	}

	/**
	 * Create the print queue record. The print queue item is specified with call parameters.
	 * 
	 * @param po
	 *            The PO for which the print queue item needs to be generated.
	 * @param labelTypePrintQueue
	 *            The label type to use.
	 * @param labelPrinterID
	 *            The label printer to use.
	 * @param labelLayoutID
	 *            The label layout to use.
	 * @param quantity
	 *            The quantity to print.
	 * @param freeOfCharge
	 *            Indicates whether to apply free of charge functionality.
	 * @throws ServerArchipelException
	 */
	
	public void createPrinterQueueRecord(PersistentObject po, int labelTypePrintQueue, long labelPrinterID, long labelLayoutID, int quantity, boolean freeOfCharge) throws ServerArchipelException {
		PrintQueue printQueue = applicationAccessMgr.createPrinterQueueRecord(po, labelTypePrintQueue, labelPrinterID, labelLayoutID, quantity,-999,/* -999 to signal that is not
															requested to add printerqueue for expense item */
																				0,null, freeOfCharge);
		if (printQueue != null && printQueue.getLabelPrinter() != null
				&& printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
			printLabelDirectly(printQueue.getStringBufferToPrint(), printQueue);
		}
	}
	
	/**
	 *Create the print queue record. The print queue item is specified with call parameters. 
	 *
	 * @param po
	 * @param labelTypePrintQueue
	 * @param labelPrinterID
	 * @param labelLayoutID
	 * @param quantity
	 * @param invoiceBU
	 * @param freeOfCharge
	 * @throws ServerArchipelException
	 */
	
	public void createPrinterQueueRecord(PersistentObject po, int labelTypePrintQueue, long labelPrinterID, long labelLayoutID, int quantity, BusinessUnit invoiceBU, boolean freeOfCharge) throws ServerArchipelException {
		PrintQueue printQueue = applicationAccessMgr.createPrinterQueueRecord(po, labelTypePrintQueue, labelPrinterID, labelLayoutID, quantity,-999,/* -999 to signal that is not
		requested to add printerqueue for expense item */0,invoiceBU, freeOfCharge);
		if (printQueue != null && printQueue.getLabelPrinter() != null
				&& printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
			printLabelDirectly(printQueue.getStringBufferToPrint(), printQueue);
		}		
	}

	/**
	 * Create the print queue for the test printing functionality, for the given label printer and label layout.
	 * 
	 * @param labelPrinterID
	 *            The label printer to use.
	 * @param labelLayoutID
	 *            The label layout to use.
	 */
	
	public void createPrinterQueueTestRecord(long labelPrinterID, long labelLayoutID) throws ServerArchipelException {
		IPrintQueue printQueue = applicationAccessMgr.createPrinterQueueTestRecord(labelPrinterID, labelLayoutID);
		if (printQueue != null && printQueue.getLabelPrinter() != null
				&& printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
			printLabelDirectly(printQueue.getStringBufferToPrint(), printQueue);
		}
	}
	
	@SuppressWarnings("unused")
	public void createResidentialPrinterQueueRecord(PersistentObject po,
			long labelPrinterID, long labelLayoutID,
			long clientDeliveryNoteID, int quantity, boolean isReprint, boolean userSaysToInvoice)
		throws ServerArchipelException {
		
		PrintQueueResidentialItem printQueue = applicationAccessMgr
			.createResidentialPrinterQueueRecord(po, labelPrinterID,
				labelLayoutID, clientDeliveryNoteID, quantity, isReprint, userSaysToInvoice);
		if (printQueue != null
			&& printQueue.getLabelPrinter() != null
			&& printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
			printLabelDirectly(printQueue.getStringBufferToPrint(), printQueue);
		}
	}	

	/**
	 * Print a label by writing it to a text file in the print directory of the label printer.
	 * 
	 * @param sbuff
	 *            The string buffer with all the printer codes/labels.
	 * @param printQueue
	 *            Reference to the record that is being handled.
	 * @throws ServerArchipelException
	 */
	
	public void printLabelDirectly(StringBuffer sbuff, IPrintQueue printQueue) throws ServerArchipelException {
		boolean printedOK = false;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		
		String stationNr = "";
		try {
			String fileName = null;
			stationNr = printQueue.getStationNumber();
			fileName = LabelPrintersManagerCommon.getLabelsFileName(ProxyAppServer.getInstance().getServerName(), 
					ProxyAppServer.getInstance().getPortNumber(), 
					1, 
					printQueue.getPrintQueueType(), 
					stationNr);
			
			String directory = printQueue.getLabelPrinter().getPrintDirectory() + File.separator;
			ABSUtil.checkFolderExists(directory);
			
			File file = new File(directory, fileName);
			boolean retry = false;
			int noOfRetries = 0;
			final int MAX_NO_OF_RETRIES = 10;
			do {
				retry = false;
				try {
					// Force system to append instead of overwrite, if necessary, during a print
					fos = new FileOutputStream(file.getAbsolutePath(), file.exists());
					osw = new OutputStreamWriter(fos, asciiCharsetForLabels);
				} catch (IOException fnfe) {
					if (++noOfRetries >= MAX_NO_OF_RETRIES) {
						throw fnfe;
					}
					retry = true;
					try {
						Thread.sleep(200);
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt(); // Reset interrupt state
					}
				}
			} while (retry);		
			osw.write(sbuff.toString());
			osw.flush();
			printedOK = true;
		} catch (FileNotFoundException fnfe) {
			//Write the exception to the file log
			addToLog(stationNr, printQueue.getLabelPrinter().getCode(), fnfe);
			return;
		} catch (Exception ex) {
			//Write the print content to the message log 
			if (printQueue != null) {
				addToLog(printQueue.getLabelPrinter().getCode(), "Wrong Label: " + printQueue);
			}
			return;
		}
		finally {
			try {
				if (osw != null) {
					osw.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ex) {
				//Write the exception to the file log
				addToLog(stationNr, printQueue.getLabelPrinter().getCode(), ex);
			}
			//Let the application access manager finish handling the printed record
			applicationAccessMgr.actionsAfterPrintLabelDirectly(printQueue, printedOK);
		}
	}

	/**
	 * Check whether on the specific workstation (identified by its database identifier) at least one printer is defined.
	 * 
	 * @param workStationID
	 *            Database identifier of the workstation for which it is to be checked whether printers are define for that one in particular.
	 * @return boolean to indicate whether printers are defined or not.
	 */
	
	public boolean isAnyPrinterDefinedPerWorkStation(long workStationID) {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("workstation", 1, Long.valueOf(workStationID), 9);
			return applicationAccessMgr.isAnyLabelPrinterDefined(sc);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}
	
}
