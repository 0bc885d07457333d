/*
 * Static helpers that build PrimeFaces submenus and menu items with view-unique ids, and that read
 * display text from business menu groups and items. When a group or item has no description, the
 * text falls back to a fixed placeholder.
 */
package obvatia.x.util;

import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.x.menu.WebXDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.faces.context.FacesContext;

import org.primefaces.model.menu.DefaultMenuItem;
import org.primefaces.model.menu.DefaultSubMenu;

public class MenuHelper {

    /**
     * Holds every WebXDialog constant in declaration order as a read-only list, so a caller that
     * wants to filter it must copy it first.
     */
    public static final List<WebXDialog> implementedWebDialogs = Collections.unmodifiableList(Arrays.asList(WebXDialog.values()));

    public static DefaultSubMenu buildSimpleHtmlSubMenu(String name, String icon) {
        DefaultSubMenu panelMenuGroupWorkSpots = new DefaultSubMenu(name);
        // The id comes from the current view root, so this needs a JSF request with a view in
        // place; outside one, getCurrentInstance returns null.
        panelMenuGroupWorkSpots.setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
        panelMenuGroupWorkSpots.setIcon(icon);
        return panelMenuGroupWorkSpots;
    }

    public static DefaultMenuItem buildSimpleHtmlMenuItem(String name, String icon) {
        DefaultMenuItem panelMenuItem = new DefaultMenuItem(name);
        panelMenuItem.setIcon(icon);
        // Ajax is switched off, so clicking the item sends a full request instead of a partial
        // update.
        panelMenuItem.setAjax(false);
        panelMenuItem.setId(FacesContext.getCurrentInstance().getViewRoot().createUniqueId());
        return panelMenuItem;
    }

    public static String extractMenuGroupDescription(MenuGroup menugroup) {
        // A null first description yields the placeholder, but the group itself must be non-null.
        return menugroup.getFirstDescription() != null ? menugroup.getFirstDescription().getDescription()
                : "????????";
    }

    public static String extractMenuItemDescription(MenuItem menuItem) {
        if (menuItem != null) {
            return menuItem.getFirstDescription() != null ? menuItem.getFirstDescription().getDescription()
                    : "????????";
        }
        // Unlike the group variant, a null item is accepted here and yields empty text.
        return "";
    }
}
