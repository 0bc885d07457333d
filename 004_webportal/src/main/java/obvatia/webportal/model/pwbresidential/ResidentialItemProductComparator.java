package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders residential items on their product: on the product description, then
 * on the product code and then on the primary ID of the item. Items without
 * product (unassigned labels) come first.
 */
public class ResidentialItemProductComparator implements Comparator<DTOUniqueResidentialItemWeb>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(DTOUniqueResidentialItemWeb item1, DTOUniqueResidentialItemWeb item2) {
		int result = compareStrings(item1.getProductDesc(), item2.getProductDesc());
		if (result == 0) {
			result = compareStrings(item1.getProductCode(), item2.getProductCode());
		}
		if (result == 0) {
			result = compareStrings(item1.getPrimaryID(), item2.getPrimaryID());
		}
		return result;
	}

	/**
	 * Compares two texts, a missing text first.
	 */
	private static int compareStrings(String text1, String text2) {
		if (text1 == null) {
			return text2 == null ? 0 : -1;
		}
		if (text2 == null) {
			return 1;
		}
		return text1.compareToIgnoreCase(text2);
	}

}
