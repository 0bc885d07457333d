/*
 * Persistent workstation with a code, the plant it belongs to and a report server cluster.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class Workstation extends PersistentObject {

	/**
	 * Read-only here: no setter, and fillDefaultValues leaves it null.
	 */
	private ReportServerCluster reportServerCluster;
	private Plant plant;
	private String code;

	public Workstation() {
		this(-1);
	}

	public Workstation(long ID) {
		super(ID);
	}

	public ReportServerCluster getReportServerCluster() {
		return reportServerCluster;
	}

	/**
	 * Only code is defaulted; plant stays null until setPlant.
	 */
	public void fillDefaultValues() {
		code = "";
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
