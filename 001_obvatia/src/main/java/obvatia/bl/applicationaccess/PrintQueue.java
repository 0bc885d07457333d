package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrintQueue extends PersistentObject implements IPrintQueue {

	private LabelPrinter labelPrinter;
	private StringBuffer stringBufferToPrint;

	public PrintQueue() {
		this(-1);
	}

	public PrintQueue(long ID) {
		super(ID);
	}

	public LabelPrinter getLabelPrinter() {
		return labelPrinter;
	}

	public StringBuffer getStringBufferToPrint() {
		return stringBufferToPrint;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public int getPrintQueueType() {
		throw new UnsupportedOperationException("getPrintQueueType");
	}

	public String getStationNumber() {
		throw new UnsupportedOperationException("getStationNumber");
	}

}
