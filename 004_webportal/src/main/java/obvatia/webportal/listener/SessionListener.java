/*
 * Reacts to servlet session lifecycle events. On creation it prints the session id and sets
 * "webUserLocale" to the JVM default locale. On destruction it prints the id and records a web
 * portal event for the session's user.
 */
package obvatia.webportal.listener;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.webportal.util.Utils;

import java.util.Locale;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

@WebListener
public class SessionListener implements HttpSessionListener {

    public void sessionCreated(HttpSessionEvent httpSessionEvent) {
    	System.out.println("************************************************");
    	System.out.println("session CREATED: " + httpSessionEvent.getSession().getId());
    	System.out.println("************************************************");
    	// Every new session starts with the server's default locale, whatever the client sends.
    	httpSessionEvent.getSession().setAttribute("webUserLocale", Locale.getDefault());
    }

    /**
     * This runs for every session end the container reports, so each recorded end is tagged
     * SESSION_TIMEOUT.
     */
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
    	System.out.println("************************************************");
    	System.out.println("session DESTROYED: " + httpSessionEvent.getSession().getId());
    	System.out.println("************************************************");
    	Customer customer = (Customer)httpSessionEvent.getSession().getAttribute("customer");
    	WEBUser webUser = (WEBUser)httpSessionEvent.getSession().getAttribute("webuser");
    	Long sessionNumber=(Long)httpSessionEvent.getSession().getAttribute("webUserSessionId");
    	// An event is written only when both the user and the session number are present. The
    	// customer may be null and is passed through unchanged.
    	if (webUser != null && sessionNumber != null) {
    		Utils.createWebPortalEvent(WebEventType.SESSION_TIMEOUT,null,-1L,customer,webUser,sessionNumber);
    	}
    }

}
