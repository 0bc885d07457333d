package obvatia.bl.webservices.rest;

/**
 * The outcome of a REST API call, as the application server reports it; the REST service maps each code to the
 * HTTP status of the same name.
 */
public enum RestApiStatusCode {
	OK,
	CREATED,
	NO_CONTENT,
	NOT_MODIFIED,
	BAD_REQUEST,
	UNAUTHORIZED,
	FORBIDDEN,
	NOT_FOUND,
	CONFLICT,
	INTERNAL_SERVER_ERROR
}
