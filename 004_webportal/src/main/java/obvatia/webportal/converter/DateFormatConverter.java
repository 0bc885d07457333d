package obvatia.webportal.converter;

import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.FacesConverter;

/**
 * Converts dates with the date pattern of the web user's locale.
 */
@FacesConverter("dateFormatConverter")
public class DateFormatConverter implements Converter<Date> {

	/**
	 * The locale dates are shown in: the locale of the logged-in web user, else that of the request.
	 *
	 * @param facesContext the current faces context
	 * @return the locale
	 */
	public static Locale getLocale(FacesContext facesContext) {
		Object locale = facesContext.getExternalContext().getSessionMap().get(Constants.KEY_CURRENT_LOCALE);
		if (locale instanceof Locale) {
			return (Locale) locale;
		}
		return facesContext.getExternalContext().getRequestLocale();
	}

	@Override
	public Date getAsObject(FacesContext context, UIComponent component, String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat format = WEBUtilities.getDateFormat(getLocale(context));
		format.setLenient(false);
		try {
			Date date = format.parse(value.trim());
			return isSqlDateValue(context, component) ? new java.sql.Date(date.getTime()) : date;
		} catch (ParseException e) {
			FacesMessage message = Utils.getMessageFromResourceFile("error.dateValidator.date.format.invalid",
					new Object[] { value });
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ConverterException(message, e);
		}
	}

	/** Whether the component's value is a java.sql.Date property, which takes no other dates. */
	private static boolean isSqlDateValue(FacesContext context, UIComponent component) {
		javax.el.ValueExpression value = component.getValueExpression("value");
		try {
			return value != null && java.sql.Date.class.equals(value.getType(context.getELContext()));
		} catch (RuntimeException e) {
			return false;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Date value) {
		if (value == null) {
			return "";
		}
		return WEBUtilities.getDateFormat(getLocale(context)).format(value);
	}

}
