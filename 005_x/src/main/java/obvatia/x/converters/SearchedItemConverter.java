/*
 * Converts between a search menu item and its title, so only the title survives a round trip
 * through the page.
 */
package obvatia.x.converters;

import obvatia.x.util.SearchMenuItem;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("searchedItemConverter")
public class SearchedItemConverter implements Converter {
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        // Never returns null: empty or null text still gives a new item with that title.
        SearchMenuItem si = new SearchMenuItem();
        si.setTitle(value);

        return si;
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if(object == null) {
            return null;
        }

        if(object instanceof SearchMenuItem) {
            SearchMenuItem si = (SearchMenuItem) object;
            return si.getTitle();
        }

        // Other types give null.
        return null;
    }
}
