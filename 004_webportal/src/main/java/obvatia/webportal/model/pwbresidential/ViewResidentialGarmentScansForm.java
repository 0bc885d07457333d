package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.dto.pwb.DTOResidentialItemScan;

public class ViewResidentialGarmentScansForm {

	private DTOResidentialItemScan selectedScan;
	private ArrayList<DTOResidentialItemScan> scans;

	public void setSelectedScan(DTOResidentialItemScan dTOResidentialItemScan) {
		this.selectedScan = dTOResidentialItemScan;
	}

	public void setScans(ArrayList<DTOResidentialItemScan> arrayList) {
		this.scans = arrayList;
	}

	public void updateTimeline() {
		// TODO
	}

}
