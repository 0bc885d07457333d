/*
 * Authentication failure type thrown by the custom provider; the one-argument constructor passes a
 * null cause.
 */
package obvatia.rest.security;

import org.springframework.security.core.AuthenticationException;

public class RestAuthenticationException extends AuthenticationException {
    public RestAuthenticationException(String msg) {
        this(msg, null);
    }

    public RestAuthenticationException(String msg, Throwable t) {
        super(msg, t);
    }
}
