package obvatia.rest.inwatec;

import obvatia.bl.PersistentObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class DTOInwatecValidationResponse extends PersistentObject {

	private RestApiStatusCode code;
	private String errorMessage;

	public DTOInwatecValidationResponse() {
		this(-1);
	}

	public DTOInwatecValidationResponse(long ID) {
		super(ID);
	}

	public DTOInwatecValidationResponse(int number, String text) {
	}

	public void fillDefaultValues() {
		errorMessage = "";
	}

	public RestApiStatusCode getCode() {
		return code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
