/*
 * Spring advice that turns exceptions escaping controllers into HTTP responses built by the
 * injected Utils bean. Validation exceptions are converted by Utils directly, while
 * ServerArchipelException becomes an internal server error response carrying the exception
 * message.
 */
package obvatia.rest;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.util.Utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

/**
 * Class, used for mapping exceptions thrown by controller layer to HTTP response
 */
@ControllerAdvice
public class GlobalControllerExceptionHandler {

    @Autowired
    private Utils utils;

    /**
     * Spring picks the handler whose declared exception type is closest to the thrown one, so the
     * two overloads do not clash.
     */
    @ExceptionHandler(RestValidationException.class)
    protected ResponseEntity<?> handleConflict(final RestValidationException ex, WebRequest request) {
        return utils.fromRestException(ex);
    }

    @ExceptionHandler(ServerArchipelException.class)
    protected ResponseEntity<?> handleConflict(final ServerArchipelException ex, WebRequest request) {
        return utils.fromRestResponse(RestApiStatusCode.INTERNAL_SERVER_ERROR, ex.getMessage());
    }
}
