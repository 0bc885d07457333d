/*
 * Holds one user's layout preferences for the session (menu type, font size mode and overlay
 * sidebar visibility) and turns them into CSS class names for the page. loadSettingsForUser
 * fetches the stored preference map from the server, applies font size and menu type, and sets the
 * language. The save methods then change entries in that same map and send the whole map back.
 * Because the save and reset methods read settingsMap, loadSettingsForUser must have succeeded
 * first.
 */
package obvatia.x.view;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.applicationaccess.webX.SystemUserSettingsDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.controller.LanguageController;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.io.Serializable;
import java.util.Map;

import javax.enterprise.context.SessionScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@SessionScoped
public class GuestPreferences implements Serializable {

    @Inject
    LanguageController languageController;
    /**
     * getMenuLayout compares this value case-insensitively, so "static" and "STATIC" give the same
     * result.
     */
    private String menuType = "static"; //static/overlay/horizontal
    private String fontSizeType = "Compact"; //Compact by default
    /**
     * Keyed by names such as FONT_SIZE, MENU_TYPE, CURRENT_BU, CURRENT_WORKSTATION and
     * CURRENT_WORKSPOT; it stays null until loadSettingsForUser succeeds.
     */
    private Map<String, SystemUserPreference> settingsMap;
    private boolean sidebarVisibleInOverlayMode;

    public void loadSettingsForUser() {
        try {
            /*
                reading the saved settings
                 */
            SystemUserSettingsDTO susDTO = Utils.getProxy().getApplicationAccessMgr().getSettingsPreferencesForUser();
            // The map is kept and reused by later saves, which change its entries in place.
            this.settingsMap = susDTO.getSystemUserPreferences();
            /*
                restoring settings
             */
            setPreferences(this.settingsMap);

            // If the server call throws, neither the layout nor the language is applied, and the
            // fields keep their previous values.
            languageController.setLanguage(susDTO.getLanguageCode());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleException("Error loading mapPreferences", e);
        }
    }

    public void saveBusinessUnit() {
        // This user id is recorded as the updater on each changed preference.
        long currentSysUserID = Utils.getProxy().getUserSession().getSysUserProfile().getID();
        BusinessUnit currentBU = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");

        // With no business unit in the session, nothing is changed or saved.
        if (currentBU != null) {
            settingsMap.get("CURRENT_BU").setValue(String.valueOf(currentBU.getID()));
            settingsMap.get("CURRENT_BU").setUpdatedBySystemUserID(currentSysUserID);

            //save the state        
            SystemUserSettingsDTO susDTO = new SystemUserSettingsDTO();
            // The whole map is sent, not only the changed entry, so any other in-memory changes
            // are saved along with it.
            susDTO.setSystemUserPreferences(settingsMap);
            try {
                Utils.getProxy().getApplicationAccessMgr().saveSettingsPreferencesForUser(susDTO);
                // The proxy's current business unit changes only after the save returns without an
                // exception.
                Utils.getProxy().setCurrentBusinessUnit(currentBU);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleException("Error saving settings", e);
            }
        }
    }

    /**
     * Unlike saveBusinessUnit, this takes ids directly, does not read the session and does not
     * update the proxy's current business unit.
     */
    public void saveWorkstationAndBusinessUnit(long wsID, long buID) {
        long currentSysUserID = Utils.getProxy().getUserSession().getSysUserProfile().getID();

        settingsMap.get("CURRENT_WORKSTATION").setValue(String.valueOf(wsID));
        settingsMap.get("CURRENT_WORKSTATION").setUpdatedBySystemUserID(currentSysUserID);
        settingsMap.get("CURRENT_BU").setValue(String.valueOf(buID));
        settingsMap.get("CURRENT_BU").setUpdatedBySystemUserID(currentSysUserID);

        //save the state        
        SystemUserSettingsDTO susDTO = new SystemUserSettingsDTO();
        susDTO.setSystemUserPreferences(settingsMap);
        try {
            Utils.getProxy().getApplicationAccessMgr().saveSettingsPreferencesForUser(susDTO);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    public void resetCurrentWorkspot() {
        //delete the saved current workspot       
        SystemUserPreference suPrefCurrentWorkSpot = settingsMap.get("CURRENT_WORKSPOT");
        // Only an entry with a positive ID is deleted on the server; the map entry itself stays
        // and keeps its old value.
        if (suPrefCurrentWorkSpot != null && suPrefCurrentWorkSpot.getID() > 0) {
            try {
                Utils.getProxy().getHelperMgr().genericDelete(suPrefCurrentWorkSpot.getID(), SystemUserPreference.class);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleException(e);
            }
        }
    }

    public void saveCurrentWorkspot() {
        long currentSysUserID = Utils.getProxy().getUserSession().getSysUserProfile().getID();

        // A missing "current_workspot" session attribute means nothing is saved.
        Menu currentWorkspot = (Menu) Utils.getHttpSessionAttr("current_workspot");
        if (currentWorkspot != null) {
            settingsMap.get("CURRENT_WORKSPOT").setValue(String.valueOf(currentWorkspot.getID()));
            settingsMap.get("CURRENT_WORKSPOT").setUpdatedBySystemUserID(currentSysUserID);

            //save the state        
            SystemUserSettingsDTO susDTO = new SystemUserSettingsDTO();
            susDTO.setSystemUserPreferences(settingsMap);
            try {
                Utils.getProxy().getApplicationAccessMgr().saveSettingsPreferencesForUser(susDTO);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleException(e);
            }
        }
    }

    public void setSidebarVisibleInOverlayMode(boolean sidebarVisibleInOverlayMode) {
        this.sidebarVisibleInOverlayMode = sidebarVisibleInOverlayMode;
    }

    public void changeSidebarVisibilityInOverlayMode() {
        sidebarVisibleInOverlayMode = !sidebarVisibleInOverlayMode;
    }

    public boolean isSidebarVisibleInOverlayMode() {
        return sidebarVisibleInOverlayMode;
    }

    public String getMenuType() {
        return menuType;
    }

    /**
     * Maps menuType to CSS classes regardless of case: "Overlay" gives "menu-layout-overlay",
     * horizontal keeps the static class as well, and null or unknown values fall back to static.
     */
    public String getMenuLayout() {
        if ("STATIC".equalsIgnoreCase(menuType)) {
            return "menu-layout-static";
        } else {
            if ("OVERLAY".equalsIgnoreCase(menuType)) {
                return "menu-layout-overlay";
            } else {
                if ("HORIZONTAL".equalsIgnoreCase(menuType)) {
                    return "menu-layout-static menu-layout-horizontal";
                } else {
                    return "menu-layout-static";
                }
            }
        }
    }

    public boolean isOverlayMenuMode() {
        return "OVERLAY".equalsIgnoreCase(menuType);
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getFontSizeLayout() {
        // The comparison is case-sensitive, so only exactly "Material" selects the material
        // layout; anything else, including null, gives compact.
        if ("Material".equals(fontSizeType)) {
            return "layout-material";
        }

        return "layout-compact";
    }

    public String getFontSizeType() {
        return fontSizeType;
    }

    public void setFontSizeType(String fontSizeType) {
        this.fontSizeType = fontSizeType;
    }

    /**
     * Maps a boolean, true to "Compact" and false to "Material".
     */
    public void setCompact(boolean compact) {
        setFontSizeType(compact ? "Compact" : "Material");
    }

    /**
     * Stores the value as the menu type rather than as a CSS class; getMenuLayout derives the
     * classes from it.
     */
    public void setMenuLayout(String menuLayout) {
        setMenuType(menuLayout);
    }

    public void setPreferences(Map<String, SystemUserPreference> mapPreferences) {
        // A missing key makes get return null and the call fail; font size is set before menu
        // type, so a missing MENU_TYPE still leaves the font size changed.
        setFontSizeType(mapPreferences.get("FONT_SIZE").getValue());
        setMenuType(mapPreferences.get("MENU_TYPE").getValue());

    }

    /**
     * Returns the live map, not a copy, so changes made by callers go into later saves.
     */
    public Map<String, SystemUserPreference> getSettingsMap() {
        return settingsMap;
    }
}
