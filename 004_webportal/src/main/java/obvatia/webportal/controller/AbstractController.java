package obvatia.webportal.controller;

import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.annotations.SaveValuesIntercepted;

import java.io.Serializable;
import java.util.HashMap;

import javax.annotation.PostConstruct;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Base class of the controllers of the portal's pages.
 * <p>
 * A controller of a menu page may only be created for a web user whose menu holds that page; utility controllers
 * (annotated {@link AbsUtillityController}) serve the whole portal and are not checked. The search criteria of the
 * forms of a controller are stored for the web user when it searches or submits a report ({@link SaveValuesIntercepted}).
 */
@SaveValuesIntercepted
public abstract class AbstractController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The page the back button leads to when a controller does not name another one. */
	private static final String DEFAULT_PREVIOUS_PAGE = "/dashboard";

	/**
	 * Checks at creation that the current web user may open the page of this controller.
	 */
	@PostConstruct
	private void checkPageAccessibilityAtCreation() {
		if (FacesContext.getCurrentInstance() == null || isUtilityController()) {
			return;
		}
		UtilsController.checkPageAccessibility(getClass());
	}

	private boolean isUtilityController() {
		Class<?> clazz = getClass();
		return clazz.isAnnotationPresent(AbsUtillityController.class)
				|| (clazz.getSuperclass() != null && clazz.getSuperclass().isAnnotationPresent(AbsUtillityController.class));
	}

	/**
	 * The title of the current page: the title of its menu entry.
	 *
	 * @return the title, or an empty string when the page is no menu page
	 */
	public String getPageTitle() {
		String page = getCurrentPage();
		HttpSession session = ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest())
				.getSession();
		@SuppressWarnings("unchecked")
		HashMap<String, String> accessiblePages = (HashMap<String, String>) session.getAttribute("accessiblePages");
		if (page != null && accessiblePages != null) {
			for (String pageKey : accessiblePages.keySet()) {
				if (pageKey.startsWith(page + ",")) {
					return accessiblePages.get(pageKey);
				}
			}
		}
		return "";
	}

	/**
	 * Leaves the current page for the previous one; without a more specific page this is the dashboard.
	 */
	public void navigateToPreviousPage() {
		UtilsController.navigateFromPage(DEFAULT_PREVIOUS_PAGE);
	}

	/**
	 * Whether the page shows a back button; pages reached from another page of the same controller override this.
	 *
	 * @return false
	 */
	public boolean isBackButtonVisible() {
		return false;
	}

	/**
	 * The view id of the current page without its extension, e.g. {@code /pages/billing/showinvoices}.
	 *
	 * @return the current page, or an empty string outside a JSF view
	 */
	public String getCurrentPage() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		UIViewRoot viewRoot = facesContext == null ? null : facesContext.getViewRoot();
		if (viewRoot == null || viewRoot.getViewId() == null) {
			return "";
		}
		String viewId = viewRoot.getViewId();
		int extension = viewId.lastIndexOf('.');
		return extension > viewId.lastIndexOf('/') ? viewId.substring(0, extension) : viewId;
	}

}
