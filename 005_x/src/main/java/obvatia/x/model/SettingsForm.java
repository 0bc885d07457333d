/*
 * View-scoped form holding three free-text user settings as plain properties, and pointing the
 * page at the full-access dialog as the dashboard form does.
 */
package obvatia.x.model;

import obvatia.bl.PersistentObject;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;

import javax.faces.view.ViewScoped;

@ViewScoped
public class SettingsForm extends GenericForm<PersistentObject> {

	/**
	 * All three settings start null; nothing in this class fills or checks them.
	 */
	private String menuType;
	private String fontSizeType;
	private String language;

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public String getFontSizeType() {
		return fontSizeType;
	}

	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.Full_Access_Dialog;
	}
}
