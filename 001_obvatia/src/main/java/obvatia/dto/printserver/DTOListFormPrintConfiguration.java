/*
 * Wraps a list of DTOFormPrintConfiguration entries in one PersistentObject, so several print
 * settings travel together.
 */
package obvatia.dto.printserver;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;

public class DTOListFormPrintConfiguration extends PersistentObject {

	private ArrayList<DTOFormPrintConfiguration> listFormPrintConfiguration;

	public DTOListFormPrintConfiguration() {
		this(-1);
	}

	public DTOListFormPrintConfiguration(long ID) {
		super(ID);
	}

	public ArrayList<DTOFormPrintConfiguration> getListFormPrintConfiguration() {
		return listFormPrintConfiguration;
	}

	public void setListFormPrintConfiguration(ArrayList<DTOFormPrintConfiguration> listFormPrintConfiguration) {
		this.listFormPrintConfiguration = listFormPrintConfiguration;
	}

	/**
	 * Replaces the list with a new empty ArrayList, so a defaulted object reads as empty instead
	 * of null; any earlier list is dropped.
	 */
	public void fillDefaultValues() {
		listFormPrintConfiguration = new ArrayList<DTOFormPrintConfiguration>();
	}

}
