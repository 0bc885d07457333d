/*
 * Converts between a submitted string and a SearchedMenuItem. The string is parsed as a long id,
 * resolved to a menu item through the shared MenuBean and wrapped as a searched item, while the
 * reverse direction renders the item's web menu dialog id.
 */
package obvatia.webportal.model.search;

import obvatia.webportal.model.MenuBean;

import javax.enterprise.inject.spi.CDI;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import org.primefaces.model.menu.DefaultMenuItem;

/**
 * FacesConverter between a searched menu item and its web menu dialog id
 *
 */
@FacesConverter(value = "searchedItemConverter")
public class SearchedItemConverter implements Converter {

    /**
     * Resolved through CDI.current() when the converter is constructed, so a CDI container must be
     * active at that point.
     */
    private MenuBean menuBean = CDI.current().select(MenuBean.class).get();

    @Override
    public Object getAsObject(FacesContext fc, UIComponent uic, String string) {
        // Null, empty or whitespace-only input returns null without any lookup.
        if (!(string != null && !"".equals(string.trim()))) {
            return null;
        }

        DefaultMenuItem wmd = null;
        try {
            // The string is not trimmed first, so " 12" throws like "abc" and both give null.
            wmd = menuBean.getWebMenuDialogById(Long.parseLong(string));
        } catch (NumberFormatException nfe) {
            return null;
        }

        return menuBean.createSearchedMenuItem(wmd);
    }

    @Override
    public String getAsString(FacesContext fc, UIComponent uic, Object o) {
        if (o == null) {
            return null;
        }

        if (o instanceof SearchedMenuItem) {
            SearchedMenuItem si = (SearchedMenuItem) o;
            // Gives the decimal text that getAsObject parses back, e.g. id 42 becomes "42"; other
            // object types give null.
            return String.valueOf(si.getWebMenuDialogId());
        } else {
            return null;
        }
    }

}
