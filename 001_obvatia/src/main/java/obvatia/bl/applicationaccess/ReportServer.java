/*
 * Address of a report server: host, port and RMI port, with a description and an active flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ReportServer extends PersistentObject {

	private String description;
	private String hostName;
	private int portNumber;
	private int rMIPortNumber;
	private boolean active;

	public ReportServer() {
		this(-1);
	}

	/**
	 * Does not call fillDefaultValues, so description and hostName are null until it is run.
	 */
	public ReportServer(long ID) {
		super(ID);
	}

	/**
	 * The description has no setter; fillDefaultValues sets it to a blank string.
	 */
	public String getDescription() {
		return description;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public int getRMIPortNumber() {
		return rMIPortNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean flag) {
		this.active = flag;
	}

	public void setHostName(String text) {
		this.hostName = text;
	}

	public void setPortNumber(int number) {
		this.portNumber = number;
	}

	public void setRMIPortNumber(int number) {
		this.rMIPortNumber = number;
	}

	public void fillDefaultValues() {
		description = "";
		hostName = "";
	}

}
