package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class WashingProcess extends PersistentObject {

	private DescriptionObject firstDescription;
	private RestApiStatusCode code;

	public WashingProcess() {
		this(-1);
	}

	public WashingProcess(long ID) {
		super(ID);
	}

	public DescriptionObject getFirstDescription() {
		return firstDescription;
	}

	public RestApiStatusCode getCode() {
		return code;
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
