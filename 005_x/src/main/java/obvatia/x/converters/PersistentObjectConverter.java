/*
 * Converts between the business object chosen in a select component and the string form of its ID.
 * getAsString writes a PersistentObject's ID, any other value by toString and null as an empty
 * string. getAsObject parses the ID back and searches the component's select item children for the
 * PersistentObject with that ID.
 */
package obvatia.x.converters;

import obvatia.bl.PersistentObject;

import java.util.Collection;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;
import javax.faces.model.SelectItem;

/**
 * Converts the business object chosen in a select list (a reason code, a gain reason, ...) to its ID and back: the
 * object is the one of the list's items with that ID.
 */
@FacesConverter("PersistentObjectConverter")
public class PersistentObjectConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		long id;
		// A value that is not a whole number, such as "abc", gives null instead of a conversion
		// error.
		try {
			id = Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		// Children are searched in order and the first match wins, so an object with the same ID
		// in a later list is never returned.
		for (UIComponent child : component.getChildren()) {
			Object found = null;
			if (child instanceof UISelectItems) {
				found = find(((UISelectItems) child).getValue(), id);
			} else if (child instanceof UISelectItem) {
				// A single item's value is used when it is set, otherwise its item value.
				found = find(((UISelectItem) child).getValue() != null ? ((UISelectItem) child).getValue()
						: ((UISelectItem) child).getItemValue(), id);
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Recurses into collections and arrays, so nested lists are searched too; a SelectItem is
	 * unwrapped to its value, and a leaf matches only when it is a PersistentObject with the same
	 * ID.
	 */
	private static Object find(Object items, long id) {
		if (items instanceof Collection) {
			for (Object item : (Collection<?>) items) {
				Object found = find(item, id);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
		if (items instanceof Object[]) {
			for (Object item : (Object[]) items) {
				Object found = find(item, id);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
		Object object = items instanceof SelectItem ? ((SelectItem) items).getValue() : items;
		return object instanceof PersistentObject && ((PersistentObject) object).getID() == id ? object : null;
	}

	@Override
	public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
		if (object instanceof PersistentObject) {
			return String.valueOf(((PersistentObject) object).getID());
		}
		return object == null ? "" : object.toString();
	}
}
