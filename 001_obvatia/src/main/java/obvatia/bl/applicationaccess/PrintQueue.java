/*
 * A print job that implements IPrintQueue: the label printer, the buffered text to print, the
 * workstation and the queue type, all read-only here.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrintQueue extends PersistentObject implements IPrintQueue {

	private LabelPrinter labelPrinter;
	private StringBuffer stringBufferToPrint;
	private int printQueueType;
	private String stationNumber;

	public PrintQueue() {
		this(-1);
	}

	/**
	 * fillDefaultValues is not called here, so stationNumber stays null until a caller runs it.
	 */
	public PrintQueue(long ID) {
		super(ID);
	}

	public LabelPrinter getLabelPrinter() {
		return labelPrinter;
	}

	/**
	 * Returns the buffer itself, so appending to it changes this queue's text.
	 */
	public StringBuffer getStringBufferToPrint() {
		return stringBufferToPrint;
	}

	public void fillDefaultValues() {
		stationNumber = "";
	}

	public int getPrintQueueType() {
		return printQueueType;
	}

	public String getStationNumber() {
		return stationNumber;
	}

}
