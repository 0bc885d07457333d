package obvatia.x.controller;

import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.Locale;

import javax.enterprise.context.SessionScoped;
import javax.faces.context.FacesContext;
import javax.inject.Named;

/**
 * The language the user works in: the locale of the pages (<code>&lt;f:view locale="#{languageController.locale}"&gt;</code>)
 * and of the texts of the resource bundles.
 */
@Named
@SessionScoped
public class LanguageController implements Serializable {

	private static final long serialVersionUID = 1L;

	private String language;
	private Locale locale;

	/**
	 * Sets the language of the user.
	 *
	 * @param languageCode a language code such as <code>en</code>, <code>NL</code> or <code>en_US</code>; empty for
	 *            the language of the browser
	 */
	public void setLanguage(String languageCode) {
		this.language = languageCode;
		this.locale = toLocale(languageCode);
		Utils.setHttpSessionAttr(Utils.SESSION_LOCALE, locale);
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null && facesContext.getViewRoot() != null) {
			facesContext.getViewRoot().setLocale(locale);
		}
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * @return the locale of the user; the one of the browser as long as no language is set
	 */
	public Locale getLocale() {
		if (locale != null) {
			return locale;
		}
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null && facesContext.getExternalContext().getRequestLocale() != null) {
			return facesContext.getExternalContext().getRequestLocale();
		}
		return Locale.getDefault();
	}

	private Locale toLocale(String languageCode) {
		if (languageCode == null || languageCode.trim().isEmpty()) {
			return getLocaleOfBrowser();
		}
		String[] parts = languageCode.trim().split("[_-]");
		return parts.length > 1 ? new Locale(parts[0].toLowerCase(), parts[1].toUpperCase())
				: new Locale(parts[0].toLowerCase());
	}

	private static Locale getLocaleOfBrowser() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null && facesContext.getExternalContext().getRequestLocale() != null) {
			return facesContext.getExternalContext().getRequestLocale();
		}
		return Locale.getDefault();
	}
}
