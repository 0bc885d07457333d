package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LabelPrinter extends PersistentObject {

	private int generatePrintFile;
	private String printDirectory;
	private String code;

	public LabelPrinter() {
		this(-1);
	}

	public LabelPrinter(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		printDirectory = "";
		code = "";
	}

	public int getGeneratePrintFile() {
		return generatePrintFile;
	}

	public String getPrintDirectory() {
		return printDirectory;
	}

	public String getCode() {
		return code;
	}

}
