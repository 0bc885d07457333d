/*
 * Bridges the Spring Security context to a RestClientProxyAppServer and maps RestApiStatusCode
 * values onto Spring HttpStatus values wrapped in AbsResponseEntity. Those codes can also come
 * from a RestValidationException. fromRestException feeds fromRestResponse, which takes its status
 * from fromAbsEnumToHttpStatusCode.
 */
package obvatia.rest.util;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.proxy.RestClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.model.AbsResponseEntity;
import obvatia.rest.security.UserPasswordAuthenticationToken;

import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
public class Utils {

    public RestClientProxyAppServer getProxy() {
        // The proxy is read from the authentication in the current thread's security context. This
        // succeeds only after authentication has stored a UserPasswordAuthenticationToken; a null
        // or different authentication fails the instanceof test and throws.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if(authentication instanceof UserPasswordAuthenticationToken) {
            final RestClientProxyAppServer proxy = ((UserPasswordAuthenticationToken) authentication).getProxy();
            return  proxy;
        } else {
            throw new RuntimeException("User is not authenticated!!!");
        }
    }

    public static RestClientProxyAppServer getProxyWithoutAuthentication() throws Exception{
        try {
	        // Builds a new proxy on each call from the AppClient instance rather than from a
	        // user's token. A construction failure is logged with an empty message and its stack
	        // trace, then rethrown unchanged.
	        RestClientProxyAppServer proxy = new RestClientProxyAppServer(AppClient.getInstance(), true);
	        return proxy;
        }catch(Exception e){
        	Logger.log("", e);
        	throw e;
        }
    }

    //Converts from ABS response to http status code response
    public AbsResponseEntity<?> fromRestException(RestValidationException exception){
        return fromRestResponse(exception.getStatusCode(), exception.getMessage());
    }


    public AbsResponseEntity<?> fromRestResponse(RestApiStatusCode code,  Object message) {
        return new AbsResponseEntity<>(message, fromAbsEnumToHttpStatusCode(code));
    }

    //List of compatible abs status codes to http status codes
    public HttpStatus fromAbsEnumToHttpStatusCode(RestApiStatusCode code) {
        // A code with no case here throws IllegalArgumentException naming the code, and a null
        // code throws NullPointerException at the switch. For example, CONFLICT maps to 409 and
        // NOT_MODIFIED to 304.
        switch (code) {
            case BAD_REQUEST:
                return HttpStatus.BAD_REQUEST;
            case CREATED:
                return HttpStatus.CREATED;
            case FORBIDDEN:
                return HttpStatus.FORBIDDEN;
            case OK:
                return HttpStatus.OK;
            case CONFLICT:
                return HttpStatus.CONFLICT;
            case NO_CONTENT:
                return HttpStatus.NO_CONTENT;
            case NOT_FOUND:
                return HttpStatus.NOT_FOUND;
            case NOT_MODIFIED:
                return HttpStatus.NOT_MODIFIED;
            case UNAUTHORIZED:
                return HttpStatus.UNAUTHORIZED;
            case INTERNAL_SERVER_ERROR:
                return HttpStatus.INTERNAL_SERVER_ERROR;
            default: throw new IllegalArgumentException("Invalid response code found! " + code);
        }
    }
}
