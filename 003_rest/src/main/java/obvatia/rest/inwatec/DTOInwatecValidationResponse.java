package obvatia.rest.inwatec;

import obvatia.bl.webservices.rest.RestApiStatusCode;

import java.io.Serializable;

/**
 * Why an Inwatec request failed validation: the status code to answer with and the message for the caller.
 */
public class DTOInwatecValidationResponse implements Serializable {

    private RestApiStatusCode code;

    private String errorMessage;

    public DTOInwatecValidationResponse(RestApiStatusCode code, String errorMessage) {
	this.code = code;
	this.errorMessage = errorMessage;
    }

    public RestApiStatusCode getCode() {
	return code;
    }

    public String getErrorMessage() {
	return errorMessage;
    }

}
