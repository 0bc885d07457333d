/*
 * Checks each request's session before the restore view phase and redirects: visitors with no
 * "systemuser" attribute go to the login page, and users who have a user, business unit and
 * workstation in session but ask for the login page go to the dashboard.
 */
package obvatia.x.listener;

import obvatia.x.menu.WebXPage;
import obvatia.x.util.UtilNavigation;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ViewPhaseListener implements PhaseListener {
    @Override
    public void afterPhase(PhaseEvent phaseEvent) {
        //do nothing
    }

    @Override
    public void beforePhase(PhaseEvent phaseEvent) {
        FacesContext faces = phaseEvent.getFacesContext();
        ExternalContext context = faces.getExternalContext();

        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        // getSession() creates a session when none exists, so the attribute checks below always
        // have one to read.
        HttpSession session = request.getSession();

        String requestOriginatingPath = request.getServletPath();

        if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
            UtilNavigation.navigateToPageRedirect(
                    WebXPage.LOGIN
            );
            // Stops once the redirect is issued.
            return;
        }

        if (shouldRedirectToMainDashboard(session, requestOriginatingPath)) {
            UtilNavigation.navigateToPageRedirect(
                    WebXPage.DASHBOARD
            );
            return;
        }
    }

    @Override
    public PhaseId getPhaseId() {
        return PhaseId.RESTORE_VIEW;
    }

    private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
        // Paths match by substring, so any path containing the login or an error page name stays
        // reachable without a user.
        return session.getAttribute("systemuser") == null &&
               !requestOriginatingPath.contains(WebXPage.LOGIN.getName())         &&
               !requestOriginatingPath.contains(WebXPage.GENERIC_ERROR_PAGE.getName())      &&
               !requestOriginatingPath.contains(WebXPage.ERROR_404.getName())             &&
               !requestOriginatingPath.contains(WebXPage.ERROR_ACCESS_DENIED.getName());
    }

    private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {
        // All three attributes must be set; a user without a chosen business unit or workstation
        // can still open the login page.
        return session.getAttribute("systemuser") != null &&
               session.getAttribute("currentBusinessUnit") != null &&
               session.getAttribute("workstation")         != null &&
               requestOriginatingPath.contains(WebXPage.LOGIN.getName());
    }
}
