package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Workstation extends PersistentObject {

	private ReportServerCluster reportServerCluster;

	public Workstation() {
		this(-1);
	}

	public Workstation(long ID) {
		super(ID);
	}

	public ReportServerCluster getReportServerCluster() {
		return reportServerCluster;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
