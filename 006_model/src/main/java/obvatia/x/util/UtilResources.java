package obvatia.x.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

/**
 * Reads the texts of the x web applications from their resource bundles (<code>WebClientX_General_Res</code>,
 * <code>WebClientX_RouteCheckIn_Res</code>, ...) in the language of the user.
 */
public class UtilResources {

	private static final Logger logger = new Logger(UtilResources.class);

	private UtilResources() {
	}

	/**
	 * Translates a key in the locale of the current user.
	 *
	 * @param bundleName the base name of the resource bundle
	 * @param key the key of the text
	 * @return the text, or <code>???key???</code> when the bundle or the key does not exist
	 */
	public static String translate(String bundleName, String key) {
		return getMessageResourceString(bundleName, key, null, getCurrentLocale());
	}

	/**
	 * Reads a text from a resource bundle and fills in its parameters (see {@link MessageFormat}).
	 *
	 * @param bundleName the base name of the resource bundle
	 * @param key the key of the text
	 * @param params the values of the <code>{0}</code>, <code>{1}</code>, ... parameters of the text, may be
	 *            <code>null</code>
	 * @param locale the language, <code>null</code> for the locale of the current user
	 * @return the text, or <code>???key???</code> when the bundle or the key does not exist
	 */
	public static String getMessageResourceString(String bundleName, String key, Object[] params, Locale locale) {
		Locale loc = locale != null ? locale : getCurrentLocale();
		String text;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName, loc, getClassLoader());
			text = bundle.getString(key);
		} catch (MissingResourceException | NullPointerException e) {
			logger.warn("Key " + key + " not found in resource bundle " + bundleName + " for locale " + loc);
			return "???" + key + "???";
		}
		if (params != null && params.length > 0) {
			text = new MessageFormat(text, loc).format(params);
		}
		return text;
	}

	/**
	 * The locale of the current user: the one chosen in the HTTP session, else the one of the current view, else the
	 * one of the browser, else the default locale of the server.
	 *
	 * @return the locale, never <code>null</code>
	 */
	public static Locale getCurrentLocale() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return Locale.getDefault();
		}
		HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
		if (session != null && session.getAttribute(Utils.SESSION_LOCALE) instanceof Locale) {
			return (Locale) session.getAttribute(Utils.SESSION_LOCALE);
		}
		if (facesContext.getViewRoot() != null && facesContext.getViewRoot().getLocale() != null) {
			return facesContext.getViewRoot().getLocale();
		}
		Locale requestLocale = facesContext.getExternalContext().getRequestLocale();
		return requestLocale != null ? requestLocale : Locale.getDefault();
	}

	private static ClassLoader getClassLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : UtilResources.class.getClassLoader();
	}
}
