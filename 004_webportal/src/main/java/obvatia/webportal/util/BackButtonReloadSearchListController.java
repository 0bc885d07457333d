package obvatia.webportal.util;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Remembers, per web user session, the search pages the user left to look at
 * a search result in detail. When the user comes back to such a page with the
 * back button, the page runs its search again so that the list shows the
 * changes made on the detail page.
 */
public class BackButtonReloadSearchListController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The session attribute the controller of a session is kept in. */
	private static final String SESSION_KEY = BackButtonReloadSearchListController.class.getName();

	/** The controllers of the search pages whose list is to be reloaded. */
	private final Set<String> pages = new LinkedHashSet<String>();

	/**
	 * Returns the controller of the current web user session, creating it on
	 * first use.
	 *
	 * @return the controller of the session.
	 */
	public static BackButtonReloadSearchListController getInstance() {
		HttpSession session = ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest())
				.getSession();
		synchronized (session) {
			BackButtonReloadSearchListController instance = (BackButtonReloadSearchListController) session
					.getAttribute(SESSION_KEY);
			if (instance == null) {
				instance = new BackButtonReloadSearchListController();
				session.setAttribute(SESSION_KEY, instance);
			}
			return instance;
		}
	}

	/**
	 * Registers the controller of a search page that the user leaves for a
	 * detail page, so that its search list is reloaded when the user comes
	 * back.
	 *
	 * @param controllerClass
	 *          the class of the controller of the search page (a CDI proxy
	 *          class stands for the controller class it extends).
	 */
	public synchronized void addPage(Class<?> controllerClass) {
		pages.add(pageClass(controllerClass).getName());
	}

	/**
	 * Ends the registration of the controller of a search page, when the user
	 * comes back to the page.
	 *
	 * @param controllerClass
	 *          the class of the controller of the search page.
	 * @return whether the page was registered: its search list is to be
	 *         reloaded.
	 */
	public synchronized boolean removePage(Class<?> controllerClass) {
		return pages.remove(pageClass(controllerClass).getName());
	}

	private static Class<?> pageClass(Class<?> controllerClass) {
		Class<?> pageClass = controllerClass;
		while (pageClass.getSuperclass() != null && pageClass.getName().contains("$")) {
			pageClass = pageClass.getSuperclass();
		}
		return pageClass;
	}

}
