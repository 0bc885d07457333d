/*
 * Expiring Spring Security username token that also holds the app-server proxy which was logged in
 * during authentication, keeping it next to the principal and credentials.
 */
package obvatia.rest.security;

import obvatia.proxy.RestClientProxyAppServer;

import java.util.Collection;
import java.util.Date;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.providers.ExpiringUsernameAuthenticationToken;

public class UserPasswordAuthenticationToken extends ExpiringUsernameAuthenticationToken {
    /**
     * The field can be changed through setProxy, so the proxy held by an existing token can be
     * replaced after authentication.
     */
    private RestClientProxyAppServer proxy;

    public UserPasswordAuthenticationToken(Date expirationDate, Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities, RestClientProxyAppServer proxy) {
        super(expirationDate, principal, credentials, authorities);
        this.proxy = proxy;
    }

    public RestClientProxyAppServer getProxy() {
        return proxy;
    }

    public void setProxy(RestClientProxyAppServer proxy) {
        this.proxy = proxy;
    }
}
