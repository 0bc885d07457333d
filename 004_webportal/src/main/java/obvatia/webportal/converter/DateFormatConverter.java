package obvatia.webportal.converter;

import java.util.Locale;

public class DateFormatConverter {

	public static Locale getLocale(FacesContext facesContext) {
		throw new UnsupportedOperationException("getLocale");
	}

}
