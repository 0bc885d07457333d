package obvatia.x.util;

import java.util.Locale;

public class UtilsLocale {

	public static String getDateTimeFormat(Locale locale) {
		throw new UnsupportedOperationException("getDateTimeFormat");
	}

	public static String getDateFormat(Locale locale) {
		throw new UnsupportedOperationException("getDateFormat");
	}

	public static Object getLocale() {
		throw new UnsupportedOperationException("getLocale");
	}

}
