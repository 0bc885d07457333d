/*
 * Runs before JSF restores each view and redirects by session state. A request with no
 * "systemuser" attribute goes to the login page unless its path already names login or an error
 * page. A request for the login page by a session holding a user, business unit and workstation
 * goes to the residential delivery page. Only the first matching redirect is issued per request.
 */
package obvatia.residential.listener;

import obvatia.residential.menu.WebPageResidential;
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
    public void afterPhase(PhaseEvent event) {
    }

    @Override
    public void beforePhase(PhaseEvent event) {

        FacesContext faces = event.getFacesContext();
        ExternalContext context = faces.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        // getSession() creates a session when there is none, so session is never null here.
        HttpSession session = request.getSession();

        // Paths are tested with contains, so "/login.xhtml" matches LOGIN's "/login".
        String requestOriginatingPath = request.getServletPath();

        if (this.shouldRedirectToLoginPage(session, requestOriginatingPath)) {

            UtilNavigation.navigateToPageRedirect(WebPageResidential.LOGIN);

            // Returning skips the dashboard check once a redirect has been issued.
            return;
        }

        if (this.shouldRedirectToMainDashboard(session, requestOriginatingPath)) {

            UtilNavigation.navigateToPageRedirect(WebPageResidential.RESIDENTIAL_DELIVERY);

            return;
        }
    }

    @Override
    public PhaseId getPhaseId() {
        // Tied to RESTORE_VIEW, so the checks run at the start of every JSF request.
        return PhaseId.RESTORE_VIEW;
    }

    private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {

        // For example, a fresh session asking for "/pages/abs/roles.xhtml" has no user and matches
        // none of these names, so it is sent to login.
        return session.getAttribute("systemuser") == null
                && !requestOriginatingPath.contains(WebPageResidential.LOGIN.getName())
                && !requestOriginatingPath.contains(WebPageResidential.GENERIC_ERROR_PAGE.getName())
                && !requestOriginatingPath.contains(WebPageResidential.ERROR_404.getName())
                && !requestOriginatingPath.contains(WebPageResidential.ERROR_ACCESS_DENIED.getName());
    }

    private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {

        // All three attributes must be set; a user without a chosen business unit or workstation
        // who asks for the login page stays on it.
        return session.getAttribute("systemuser") != null
                && session.getAttribute("currentBusinessUnit") != null
                && session.getAttribute("workstation") != null
                && requestOriginatingPath.contains(WebPageResidential.LOGIN.getName());
    }
}
