package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOResidentialItemScan;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

import org.primefaces.model.timeline.TimelineEvent;
import org.primefaces.model.timeline.TimelineModel;

/**
 * Model backing bean of the scans tab of a residential garment: the scan
 * history of the garment on a timeline, and the scan selected on it.
 */
@Named
@ViewScoped
public class ViewResidentialGarmentScansForm extends AbstractBean {

	private ArrayList<DTOResidentialItemScan> scans;
	private DTOResidentialItemScan selectedScan;
	private TimelineModel timeline = new TimelineModel();

	/**
	 * Puts the scans on the timeline, each at the moment of the scan, and
	 * selects the latest scan.
	 */
	public void updateTimeline() {
		timeline = new TimelineModel();
		selectedScan = null;
		if (scans == null) {
			return;
		}
		for (DTOResidentialItemScan scan : scans) {
			if (scan == null || scan.getScanDate() == null) {
				continue;
			}
			timeline.add(new TimelineEvent(scan, scan.getScanDate()));
			if (selectedScan == null || scan.getScanDate().after(selectedScan.getScanDate())) {
				selectedScan = scan;
			}
		}
	}

	public ArrayList<DTOResidentialItemScan> getScans() {
		return scans;
	}

	public void setScans(ArrayList<DTOResidentialItemScan> scans) {
		this.scans = scans;
	}

	public DTOResidentialItemScan getSelectedScan() {
		return selectedScan;
	}

	public void setSelectedScan(DTOResidentialItemScan selectedScan) {
		this.selectedScan = selectedScan;
	}

	public TimelineModel getTimeline() {
		return timeline;
	}

}
