package obvatia.bl.applicationaccess;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;

/**
 * A group of report servers with a description, an active flag and a default-cluster flag.
 */
public class ReportServerCluster extends PersistentObject {

	private boolean defaultServerCluster;
	private String description;
	private boolean active;
	private ArrayList<ReportServer> allReportServers;

	public ReportServerCluster() {
		this(-1);
	}

	public ReportServerCluster(long ID) {
		super(ID);
	}

	public boolean isDefaultServerCluster() {
		return defaultServerCluster;
	}

	public String getDescription() {
		return description;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the list itself, so callers that change it change the cluster. It stays null until
	 * assigned, because fillDefaultValues does not create it.
	 */
	public ArrayList<ReportServer> getAllReportServers() {
		return allReportServers;
	}

	public void fillDefaultValues() {
		description = "";
	}

}
