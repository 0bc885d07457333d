/*
 * What a print job exposes: the target printer, the text to print, the station and the queue type.
 */
package obvatia.bl.applicationaccess;

public interface IPrintQueue {

	public LabelPrinter getLabelPrinter();

	public StringBuffer getStringBufferToPrint();

	public String getStationNumber();

	public int getPrintQueueType();

}
