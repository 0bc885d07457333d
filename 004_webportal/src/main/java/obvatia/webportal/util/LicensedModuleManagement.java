package obvatia.webportal.util;

import java.util.ArrayList;
import obvatia.bl.plant.Plant;

public class LicensedModuleManagement {

	public Object storeLicensedModuleInfoIntoSessionAttributes(Plant plant, ArrayList<Integer> arrayList, boolean flag, boolean flag3) {
		throw new UnsupportedOperationException("storeLicensedModuleInfoIntoSessionAttributes");
	}

}
