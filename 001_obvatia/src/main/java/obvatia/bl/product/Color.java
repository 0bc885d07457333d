package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

public class Color extends PersistentObject {

	private String firstDescription;

	public Color() {
		this(-1);
	}

	public Color(long ID) {
		super(ID);
	}

	public Color(int number, int number1, int number2) {
	}

	public String getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public void fillDefaultValues() {
		firstDescription = "";
	}

	public String getFirstDescription() {
		return firstDescription;
	}

}
