/*
 * Provides one shared WebProxyAppServer for MobileAppCode.LA, created on the first synchronized
 * getInstance call, with a retry on later calls if the constructor throws.
 */
package obvatia.proxy;

import javax.naming.NamingException;

public class LAProxy extends WebProxyAppServer {

    private static LAProxy instance;

    private LAProxy() throws NamingException, AppServerNotFoundException {
        super(MobileAppCode.LA);
    }

    public static synchronized LAProxy getInstance() throws NamingException, AppServerNotFoundException {
        if (instance == null) {
            instance = new LAProxy();
        }
        return instance;
    }
}
