package obvatia.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * The translated texts of one part of ABSSolute, read from a resource bundle (<code>&lt;name&gt;.properties</code>,
 * <code>&lt;name&gt;_nl.properties</code>, ... on the class path).
 * <p>
 * Unlike {@link ResourceBundle} a missing bundle or a missing key never throws: the key itself is returned as the
 * text and the omission is logged, so a screen or a message still shows something readable.
 */
public class ABSResourceBundle {

	private static final Logger logger = Logger.getLogger(ABSResourceBundle.class);

	private final String baseName;
	/** The bundle that holds the texts, <code>null</code> when no bundle with the base name was found. */
	private final ResourceBundle bundle;

	private ABSResourceBundle(String baseName, ResourceBundle bundle) {
		this.baseName = baseName;
		this.bundle = bundle;
	}

	/**
	 * Gets the bundle with the given base name for the default locale. The bundle is looked up first with the context
	 * class loader of the current thread (the classes of a web application), then with the class loader of this
	 * library.
	 *
	 * @param baseName
	 *            The base name of the bundle, for example <code>"Customer_Res"</code>.
	 * @return The bundle; when none is found, a bundle that answers every key with the key itself.
	 */
	public static ABSResourceBundle getBundle(String baseName) {
		Locale locale = Locale.getDefault();
		ResourceBundle bundle = load(baseName, locale, Thread.currentThread().getContextClassLoader());
		if (bundle == null) {
			bundle = load(baseName, locale, ABSResourceBundle.class.getClassLoader());
		}
		if (bundle == null) {
			logger.warn("Resource bundle " + baseName + " not found for locale " + locale + "; the keys are shown instead of the texts");
		}
		return new ABSResourceBundle(baseName, bundle);
	}

	private static ResourceBundle load(String baseName, Locale locale, ClassLoader classLoader) {
		if (baseName == null || classLoader == null) {
			return null;
		}
		try {
			return ResourceBundle.getBundle(baseName, locale, classLoader);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * Gets the text for a key.
	 *
	 * @param key
	 *            The key of the text.
	 * @return The text of the key, or the key itself when the bundle does not hold it.
	 */
	public String getString(String key) {
		if (key == null) {
			return "";
		}
		if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				logger.warn("Key " + key + " not found in resource bundle " + baseName);
			}
		}
		return key;
	}

}
