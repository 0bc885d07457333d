package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LabelPrintersManagerCommon extends PersistentObject {

	public LabelPrintersManagerCommon() {
		this(-1);
	}

	public LabelPrintersManagerCommon(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public static String getLabelsFileName(String text, int number, int number2, Object object, String text4) {
		throw new UnsupportedOperationException("getLabelsFileName");
	}

}
