package obvatia.x.controller;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.customer.Language;
import obvatia.dto.applicationaccess.webX.SystemUserSettingsDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.model.SettingsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;
import obvatia.x.view.GuestPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * The settings page: the language and the layout (menu type, font size) of the user, saved as the user's
 * preferences on the ABSSolute server, and used from then on and at the next login.
 */
@Named
@ViewScoped
public class SettingsController extends AbstractController<PersistentObject, SettingsForm> {

	private static final long serialVersionUID = 1L;

	private static final String RES = "WebClientX_General_Res";
	private static final String PREF_MENU_TYPE = "MENU_TYPE";
	private static final String PREF_FONT_SIZE = "FONT_SIZE";

	@Inject
	private SettingsForm form;

	@Inject
	private GuestPreferences guestPreferences;

	@Inject
	private LanguageController languageController;

	private List<Language> languages = new ArrayList<>();

	/**
	 * Shows the settings the user works with and loads the languages to choose from.
	 */
	@PostConstruct
	@Override
	public void init() {
		super.init();
		form.setMenuType(guestPreferences.getMenuType());
		form.setFontSizeType(guestPreferences.getFontSizeType());
		form.setLanguage(languageController.getLanguage());
		try {
			languages = new ArrayList<>(Utils.getProxy().getHelperMgr().genericGetAll(null, Language.class));
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
	}

	/**
	 * Saves the settings as the user's preferences on the server and applies them.
	 *
	 * @return <code>null</code>, the page stays
	 */
	public String save() {
		Map<String, SystemUserPreference> settingsMap = guestPreferences.getSettingsMap();
		if (settingsMap == null) {
			Utils.addGeneralErrorMessage(RES, "settings.error.notLoaded");
			return null;
		}
		long sysUserID = Utils.getProxy().getUserSession().getSysUserProfile().getID();
		setPreference(settingsMap, PREF_MENU_TYPE, form.getMenuType(), sysUserID);
		setPreference(settingsMap, PREF_FONT_SIZE, form.getFontSizeType(), sysUserID);
		SystemUserSettingsDTO settings = new SystemUserSettingsDTO();
		settings.setSystemUserPreferences(settingsMap);
		settings.setLanguageCode(form.getLanguage());
		try {
			Utils.getProxy().getApplicationAccessMgr().saveSettingsPreferencesForUser(settings);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
			return null;
		}
		guestPreferences.setPreferences(settingsMap);
		languageController.setLanguage(form.getLanguage());
		form.setValuesChanged(false);
		Utils.addGeneralMessage(FacesMessage.SEVERITY_INFO, UtilResources.translate(RES, "settings.saved"));
		return null;
	}

	private static void setPreference(Map<String, SystemUserPreference> settingsMap, String code, String value,
			long sysUserID) {
		SystemUserPreference preference = settingsMap.computeIfAbsent(code, c -> new SystemUserPreference());
		preference.setValue(value);
		preference.setUpdatedBySystemUserID(sysUserID);
	}

	/**
	 * @return the languages the user can choose from
	 */
	public List<Language> getLanguages() {
		return Collections.unmodifiableList(languages);
	}

	@Override
	public SettingsForm getForm() {
		return form;
	}

	@Override
	public void setForm(SettingsForm form) {
		this.form = form;
	}
}
