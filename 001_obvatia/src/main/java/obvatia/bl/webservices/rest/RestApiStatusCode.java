package obvatia.bl.webservices.rest;

import obvatia.bl.PersistentObject;

public class RestApiStatusCode extends PersistentObject {

	public static final int INTERNAL_SERVER_ERROR = 1;
	public static final int OK = 2;
	public static final int BAD_REQUEST = 3;

	public RestApiStatusCode() {
		this(-1);
	}

	public RestApiStatusCode(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
