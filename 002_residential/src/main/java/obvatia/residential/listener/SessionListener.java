/*
 * Logs each HTTP session as it is created and destroyed. On destruction it first asks
 * LoginController to log the session out of the ABSSolute server and end its conversation. Any
 * exception there is logged and swallowed, so the destruction log lines still print.
 */
package obvatia.residential.listener;

import obvatia.residential.controller.LoginController;
import obvatia.x.util.Logger;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

@WebListener
public class SessionListener implements HttpSessionListener {

    /**
     * Each listener instance gets its own logger tagged with this class.
     */
    private final Logger logger = new Logger(getClass());

    public SessionListener() {
    }

    @Override
    public void sessionCreated(HttpSessionEvent httpSessionEvent) {
        logger.info("************************************************");
        logger.info("HTTP session CREATED: " + httpSessionEvent.getSession().getId());
        logger.info("************************************************");
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
        logger.info("************************************************");
        try {
            // The container calls this before the session is invalidated, so the logout can still
            // read its attributes.
            LoginController.logoutFromAbsServerAndEndConversation(httpSessionEvent.getSession());
            logger.info("Logged out from ABSSolute server OK");
        } catch (Exception e) {
            logger.error(e);
        }

        logger.info("HTTP session DESTROYED: " + httpSessionEvent.getSession().getId());
        logger.info("************************************************");
    }
}
