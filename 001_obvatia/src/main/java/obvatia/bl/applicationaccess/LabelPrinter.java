/*
 * Label printer settings: a code, a print directory, the owning plant and an int generatePrintFile
 * value, all read-only here.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class LabelPrinter extends PersistentObject {

	private int generatePrintFile;
	private String printDirectory;
	private String code;
	private Plant plant;

	public LabelPrinter() {
		this(-1);
	}

	/**
	 * Neither constructor calls fillDefaultValues, so printDirectory and code stay null until a
	 * caller sets them to blank strings through it.
	 */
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

	public Plant getPlant() {
		return plant;
	}

}
