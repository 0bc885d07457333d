package obvatia.webportal.validator;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;

public class IDCodeValidatorAbstract {

	public boolean doesMatchConfiguration(UniqueIdConfiguration uniqueIdConfiguration, String text, int number) {
		throw new UnsupportedOperationException("doesMatchConfiguration");
	}

}
