/*
 * Authenticates a name and password by logging a new proxy into the app server and, on success,
 * returns a token that carries that proxy and expires twelve hours later. Any exception thrown
 * during the login or while the token is built is rethrown as RestAuthenticationException.
 */
package obvatia.rest.security;

import obvatia.proxy.RestClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.model.ServletInitParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;

@Component
public class CustomAuthenticationProvider implements AuthenticationProvider {

    @Override
    public Authentication authenticate(Authentication authentication) {
        String name = authentication.getName();
        // The credentials are converted with toString outside the try block, so a null credential
        // throws here without being wrapped.
        String password = authentication.getCredentials().toString();

        try {

            RestClientProxyAppServer proxy = new RestClientProxyAppServer(AppClient.getInstance(), true);
            proxy.loginWebClient(name, password, ServletInitParams.getInstance().getStationNumber(), 123);

            Calendar cal = Calendar.getInstance();
            // For example, a login at 08:00 gives an expiry of 20:00 the same day.
            cal.add(Calendar.HOUR, 12);
            Date expirationDate = cal.getTime();

            // The logged-in proxy travels inside the token, and the authorities list is empty, so
            // no roles are granted.
            UserPasswordAuthenticationToken token = new UserPasswordAuthenticationToken(expirationDate, name, password, new ArrayList<>(), proxy);
            return token;

        } catch (Exception e) {
            throw new RestAuthenticationException("", e);
        }

    }

    @Override
    public boolean supports(Class<?> authentication) {
        // The check uses equals, not isAssignableFrom, so subclasses of
        // UsernamePasswordAuthenticationToken are not accepted.
        return authentication.equals(UsernamePasswordAuthenticationToken.class);
    }
}
