package obvatia.x.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The locale of the user and the date formats that go with it.
 */
public class UtilsLocale {

	private UtilsLocale() {
	}

	/**
	 * @return the short date and time format of the locale, for example <code>M/d/yy h:mm a</code>
	 */
	public static SimpleDateFormat getDateTimeFormat(Locale locale) {
		return toSimpleDateFormat(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale),
				"dd/MM/yyyy HH:mm");
	}

	/**
	 * @return the short date format of the locale, for example <code>M/d/yy</code>
	 */
	public static SimpleDateFormat getDateFormat(Locale locale) {
		return toSimpleDateFormat(DateFormat.getDateInstance(DateFormat.SHORT, locale), "dd/MM/yyyy");
	}

	private static SimpleDateFormat toSimpleDateFormat(DateFormat format, String fallbackPattern) {
		return format instanceof SimpleDateFormat ? (SimpleDateFormat) format : new SimpleDateFormat(fallbackPattern);
	}

	/**
	 * @return the locale of the current user
	 */
	public static Locale getLocale() {
		return UtilResources.getCurrentLocale();
	}
}
