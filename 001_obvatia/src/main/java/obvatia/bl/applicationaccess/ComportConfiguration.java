/*
 * Holds one persistent serial-port setting: a port number tied to a workstation and a serial
 * device, plus sort-device layout figures (rows, boxes per row and device number) and an on/off
 * log-messages switch given by the two constants. Both constructors only set the ID, so the other
 * fields keep Java defaults until fillDefaultValues runs. dbFlag starts at 'X', and only its
 * setter changes it.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ComportConfiguration extends PersistentObject implements IPOChild
{
	/**
	 * Values meant for sortDeviceLogMessages; its setter accepts any int and does not check
	 * against them.
	 */
	public final static int SORT_DEVICE_LOG_MESSAGE_OFF = 0;
	public final static int SORT_DEVICE_LOG_MESSAGE_ON = 1;
	
	private char dbFlag = 'X';
	private int comPort;
	private Workstation workstation;
	private SerialDevice theSerialDevice;
	private int sortRows;
	private int sortBoxesPerRow;
	private int sortDeviceNumber;
	private int sortDeviceLogMessages;


	public ComportConfiguration()
	{
		this(-1L);
	}
	
	public ComportConfiguration(long id) 
	{
		setID(id);
	}	

	@Override
	public void fillDefaultValues() 
	{
		// The default port and boxes per row are both 1, unlike the zero a fresh object holds
		// before this runs; dbFlag is left untouched.
		comPort = 1;
		workstation = null;
		theSerialDevice = null;
		sortRows = 0;
		sortBoxesPerRow = 1;
		sortDeviceNumber = 0;
		sortDeviceLogMessages = 0;
	}
	public void setWorkstation(Workstation ws)
	{
		this.workstation = ws;
	}
	public Workstation getWorkstation()
	{
		return this.workstation;
	}
	public void setComport(int comport)
	{
		this.comPort = comport;
	}
	public int getComport()
	{
		return this.comPort;
	}
	public void setSerialDevice(SerialDevice sd)
	{
		this.theSerialDevice = sd;
	}
	public SerialDevice getSerialDevice()
	{
		return this.theSerialDevice;
	}
	@Override
	public char getDbFlag() 
	{
		return this.dbFlag;
	}
	@Override
	public void setDbFlag(char dbFlag) 
	{
		this.dbFlag = dbFlag;
	}
	public void setSortRows(int sortRows)
	{
		this.sortRows = sortRows;
	}
	public int getSortRows()
	{
		return this.sortRows;
	}
	public void setSortBoxesPerRow(int sortBoxesPerRow)
	{
		this.sortBoxesPerRow = sortBoxesPerRow;
	}
	public int getSortBoxesPerRow()
	{
		return this.sortBoxesPerRow;
	}
	public void setSortDeviceNumber(int sortDeviceNumber)
	{
		this.sortDeviceNumber = sortDeviceNumber;
	}
	public int getSortDeviceNumber()
	{
		return this.sortDeviceNumber;
	}	
	public int getSortDeviceLogMessages() 
	{
		return sortDeviceLogMessages;
	}

	public void setSortDeviceLogMessages(int sortDeviceLogMessages) {
		this.sortDeviceLogMessages = sortDeviceLogMessages;
	}
	
	
}
