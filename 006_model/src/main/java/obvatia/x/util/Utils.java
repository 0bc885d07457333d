package obvatia.x.util;

import obvatia.proxy.WebClientProxyAppServer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

/**
 * Common helpers of the x web applications: the connection to the ABSSolute application server of the HTTP session,
 * HTTP session attributes and messages.
 */
public class Utils {

	/** HTTP session attribute holding the {@link WebClientProxyAppServer} the logged in user works with */
	public static final String SESSION_PROXY = "webClientProxy";

	/** HTTP session attribute holding the {@link java.util.Locale} chosen by the user */
	public static final String SESSION_LOCALE = "currentLocale";

	/** the connection of the web application itself, made at start up without a user session */
	private static WebClientProxyAppServer webClientProxyNoSession;

	private Utils() {
	}

	/**
	 * @return the connection to the application server of the user logged in in the current HTTP session
	 * @throws IllegalStateException when nobody is logged in in the current HTTP session
	 */
	public static WebClientProxyAppServer getProxy() {
		WebClientProxyAppServer proxy = getProxy(getCurrentHttpSession());
		if (proxy == null) {
			throw new IllegalStateException("No user is logged in to the ABSSolute server in this HTTP session");
		}
		return proxy;
	}

	/**
	 * @param session an HTTP session, may be <code>null</code>
	 * @return the connection to the application server of the user logged in in the session, <code>null</code> when
	 *         nobody is logged in
	 */
	public static WebClientProxyAppServer getProxy(HttpSession session) {
		if (session == null) {
			return null;
		}
		return (WebClientProxyAppServer) session.getAttribute(SESSION_PROXY);
	}

	/**
	 * Keeps the connection of the user who logged in in the current HTTP session; <code>null</code> forgets it.
	 *
	 * @param proxy the connection with a logged in user session
	 */
	public static void setProxy(WebClientProxyAppServer proxy) {
		setHttpSessionAttr(SESSION_PROXY, proxy);
	}

	/**
	 * @param name the name of the attribute
	 * @return the value of the attribute in the current HTTP session, <code>null</code> when it is not set or there
	 *         is no request
	 */
	public static Object getHttpSessionAttr(String name) {
		HttpSession session = getCurrentHttpSession();
		return session == null ? null : session.getAttribute(name);
	}

	/**
	 * Sets an attribute of the current HTTP session; a <code>null</code> value removes it.
	 */
	public static void setHttpSessionAttr(String name, Object value) {
		HttpSession session = getCurrentHttpSession();
		if (session == null) {
			return;
		}
		if (value == null) {
			session.removeAttribute(name);
		} else {
			session.setAttribute(name, value);
		}
	}

	/**
	 * @return the HTTP session of the current JSF request, created when there is none yet; <code>null</code> outside
	 *         of a JSF request
	 */
	public static HttpSession getCurrentHttpSession() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return null;
		}
		ExternalContext externalContext = facesContext.getExternalContext();
		return (HttpSession) externalContext.getSession(true);
	}

	/**
	 * Keeps the connection the web application made at start up (without a user session), used for the version
	 * check and the health state of the application.
	 */
	public static void setWebClientProxyNoSession(WebClientProxyAppServer proxy) {
		webClientProxyNoSession = proxy;
	}

	public static WebClientProxyAppServer getWebClientProxyNoSession() {
		return webClientProxyNoSession;
	}

	/**
	 * A filter for streams that lets only the first element with a given key pass.
	 *
	 * @param keyExtractor gives the key of an element
	 * @return a stateful predicate, to be used for one stream only
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
		Set<Object> seen = ConcurrentHashMap.newKeySet();
		return t -> seen.add(keyExtractor.apply(t));
	}

	/**
	 * Adds a general (not component bound) error message, translated from a resource bundle.
	 *
	 * @param bundleName the resource bundle, for example <code>WebClientX_General_Res</code>
	 * @param key the key of the message in the bundle
	 */
	public static void addGeneralErrorMessage(String bundleName, String key) {
		addGeneralMessage(FacesMessage.SEVERITY_ERROR, UtilResources.translate(bundleName, key));
	}

	/**
	 * Adds a general (not component bound) message with the given text.
	 */
	public static void addGeneralMessage(FacesMessage.Severity severity, String text) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return;
		}
		facesContext.addMessage(null, new FacesMessage(severity, text, null));
	}
}
