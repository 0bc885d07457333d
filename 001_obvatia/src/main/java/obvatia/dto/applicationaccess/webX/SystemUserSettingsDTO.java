/*
 * Serializable carrier for a user's preferences, keyed by string, plus a language code.
 */
package obvatia.dto.applicationaccess.webX;

import java.io.Serializable;
import java.util.Map;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the class breaks reading older serialized data.
 */
public class SystemUserSettingsDTO implements Serializable {

	private Map<String,SystemUserPreference> systemUserPreferences;
	private String languageCode;

	public Map<String,SystemUserPreference> getSystemUserPreferences() {
		return systemUserPreferences;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setSystemUserPreferences(Map<String,SystemUserPreference> map) {
		// Stores the caller's map by reference, so later changes to that map show through
		// getSystemUserPreferences.
		this.systemUserPreferences = map;
	}

	/**
	 * @param languageCode the language of the user, e.g. en_US
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

}
