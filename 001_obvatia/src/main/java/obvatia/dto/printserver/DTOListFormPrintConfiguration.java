package obvatia.dto.printserver;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;

public class DTOListFormPrintConfiguration extends PersistentObject {

	private ArrayList listFormPrintConfiguration;

	public DTOListFormPrintConfiguration() {
		this(-1);
	}

	public DTOListFormPrintConfiguration(long ID) {
		super(ID);
	}

	public ArrayList getListFormPrintConfiguration() {
		return listFormPrintConfiguration;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
