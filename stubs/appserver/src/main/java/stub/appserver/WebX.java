// Part of the stand-in for the ABSSolute application server: the seed records of WebClientX.
package stub.appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The seed records that WebClientX works on through {@link ApplicationAccessMgr} and {@link HelperMgr}; {@link Data}
 * holds one list of each (sections salesAreas, languages, webXMenus, userPreferenceDefaults, userPreferences and
 * gridSettings of seed.json). Saved preferences and grid settings are added to the lists while the stand-in runs.
 */
public final class WebX {

  private WebX() {
  }

  public static class SalesAreaRec {
    public long id;
    public String code;
    public String description;
  }

  /** A language a user can work in; code as en_US. */
  public static class LanguageRec {
    public long id;
    public String code;
    public String description;
  }

  /** A menu (workspot) of WebClientX; without users it is every user's. */
  public static class MenuRec {
    public long id;
    public String code;
    public String description;
    public List<String> users = new ArrayList<>();
    public List<MenuGroupRec> groups = new ArrayList<>();
  }

  public static class MenuGroupRec {
    public long id;
    public String description;
    public String icon;
    public List<MenuItemRec> items = new ArrayList<>();
  }

  /** A menu entry that opens the dialog with this code (SalesArea, RouteCheckIn...). */
  public static class MenuItemRec {
    public long id;
    public String dialog;
    public String description;
    public String icon;
  }

  /** A preference a system user saved. */
  public static class UserPreferenceRec {
    public long id;
    public String user;
    public String code;
    public String value;
    public long updatedBy;
  }

  /** The saved state (JSON) of one grid of one system user; component is the class name of the grid's form. */
  public static class GridSettingRec {
    public long id;
    public String user;
    public String component;
    public String value;
  }
}
