// Part of the stand-in for the ABSSolute application server: the IApplicationAccessMgr methods that clients call.
package stub.appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.applicationaccess.webX.SystemUserWebGridSettings;
import obvatia.bl.customer.Language;
import obvatia.bl.session.UserSession;
import obvatia.dto.applicationaccess.webX.SystemUserSettingsDTO;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for {@link obvatia.bl.applicationaccess.IApplicationAccessMgr}: the preferences of the logged in system user
 * (layout, language, last business unit and workstation), the saved state of the user's grids, the user's WebClientX
 * menus, and the generic calls of {@link GenericMgr}. The user is the one of the call's session
 * ({@link Sessions#current()}).
 */
public class ApplicationAccessMgr extends GenericMgr {

  public ApplicationAccessMgr(Data data) {
    super(data);
  }

  /** Every preference of the defaults, with the value the user saved, and the user's language. */
  public SystemUserSettingsDTO getSettingsPreferencesForUser() throws ServerArchipelException {
    Data.SysUserRec user = currentUser();
    Map<String, SystemUserPreference> map = new LinkedHashMap<>();
    synchronized (data) {
      data.userPreferenceDefaults.forEach((code, value) -> {
        SystemUserPreference pref = new SystemUserPreference();
        pref.setValue(value);
        map.put(code, pref);
      });
      for (WebX.UserPreferenceRec r : data.userPreferences) {
        if (r.user.equalsIgnoreCase(user.username)) {
          SystemUserPreference pref = new SystemUserPreference(r.id);
          pref.setValue(r.value);
          pref.setUpdatedBySystemUserID(r.updatedBy);
          map.put(r.code, pref);
        }
      }
    }
    SystemUserSettingsDTO dto = new SystemUserSettingsDTO();
    dto.setSystemUserPreferences(map);
    dto.setLanguageCode(user.language);
    return dto;
  }

  /** Stores each preference of the map for the user, and the language when the DTO carries one. */
  public void saveSettingsPreferencesForUser(SystemUserSettingsDTO dto) throws ServerArchipelException {
    Data.SysUserRec user = currentUser();
    synchronized (data) {
      if (dto.getSystemUserPreferences() != null) {
        dto.getSystemUserPreferences().forEach((code, pref) -> {
          WebX.UserPreferenceRec rec = data.userPreferences.stream()
              .filter(r -> r.user.equalsIgnoreCase(user.username) && r.code.equals(code)).findFirst().orElse(null);
          if (rec == null) {
            rec = new WebX.UserPreferenceRec();
            rec.id = data.userPreferences.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
            rec.user = user.username;
            rec.code = code;
            data.userPreferences.add(rec);
          }
          rec.value = pref == null ? null : pref.getValue();
          rec.updatedBy = pref == null ? user.id : pref.getUpdatedBySystemUserID();
        });
      }
      if (dto.getLanguageCode() != null && !dto.getLanguageCode().trim().isEmpty()) {
        String code = dto.getLanguageCode().trim();
        if (data.languages.stream().noneMatch(l -> l.code.equalsIgnoreCase(code))) {
          throw new ServerArchipelException("Language " + code + " is not defined.");
        }
        user.language = code;
      }
    }
  }

  /** The state the user saved for the grid, null when never saved. */
  public SystemUserWebGridSettings getSavedSystemUserGridSettings(String component) throws ServerArchipelException {
    Data.SysUserRec user = currentUser();
    synchronized (data) {
      return data.gridSettings.stream()
          .filter(r -> r.user.equalsIgnoreCase(user.username) && r.component.equals(component)).findFirst()
          .map(r -> {
            SystemUserWebGridSettings s = new SystemUserWebGridSettings(r.id);
            s.setComponent(r.component);
            s.setValue(r.value);
            return s;
          }).orElse(null);
    }
  }

  /** Stores the state of a grid for the user, replacing the one saved before. */
  public void saveSystemUserWebGridSettings(SystemUserWebGridSettings settings) throws ServerArchipelException {
    Data.SysUserRec user = currentUser();
    if (settings.getComponent() == null || settings.getComponent().isEmpty()) {
      throw new ServerArchipelException("Grid settings need the grid they are for.");
    }
    synchronized (data) {
      WebX.GridSettingRec rec = data.gridSettings.stream()
          .filter(r -> r.user.equalsIgnoreCase(user.username) && r.component.equals(settings.getComponent()))
          .findFirst().orElse(null);
      if (rec == null) {
        rec = new WebX.GridSettingRec();
        rec.id = data.gridSettings.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
        rec.user = user.username;
        rec.component = settings.getComponent();
        data.gridSettings.add(rec);
      }
      rec.value = settings.getValue();
    }
  }

  /** The menus of the user (those that name the user, and those that name nobody), described in the user's language. */
  public ArrayList<Menu> getWebXMenusForUser() throws ServerArchipelException {
    Data.SysUserRec user = currentUser();
    Language language = new Language(-1, user.language);
    ArrayList<Menu> menus = new ArrayList<>();
    synchronized (data) {
      for (WebX.MenuRec m : data.webXMenus) {
        if (!m.users.isEmpty() && m.users.stream().noneMatch(u -> u.equalsIgnoreCase(user.username))) {
          continue;
        }
        Menu menu = new Menu(m.id);
        menu.setCode(m.code);
        menu.setAllDescriptions(language, m.description);
        int groupSeq = 0;
        for (WebX.MenuGroupRec g : m.groups) {
          MenuGroup group = new MenuGroup(g.id);
          group.setAllDescriptions(language, g.description);
          group.setSequence(++groupSeq);
          group.setIcon(g.icon);
          int itemSeq = 0;
          for (WebX.MenuItemRec i : g.items) {
            MenuItem item = new MenuItem(i.id);
            item.setAllDescriptions(language, i.description);
            item.setDialogCode(i.dialog);
            item.setSequence(++itemSeq);
            item.setIcon(i.icon);
            group.getMenuItems().add(item);
          }
          menu.getMenuGroups().add(group);
        }
        menus.add(menu);
      }
    }
    return menus;
  }

  private Data.SysUserRec currentUser() throws ServerArchipelException {
    UserSession session = Sessions.current();
    Data.SysUserRec user = session == null ? null : data.sysUser(session.getSysUserProfile().getName());
    if (user == null) {
      throw new ServerArchipelException("No system user is logged in.");
    }
    return user;
  }
}
