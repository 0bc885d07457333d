package obvatia.webportal.converter;

import obvatia.webportal.util.AbsSelectItem;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import org.primefaces.model.DualListModel;

/**
 * Converts the items of a pick list ({@link obvatia.webportal.model.PickListModel}): an item is sent to the browser
 * as the ID of its persistent object, and found back among the items of the pick list's model by that ID.
 */
@FacesConverter("absSelectItemConverter")
public class AbsSelectItemConverter implements Converter<AbsSelectItem> {

	@Override
	public AbsSelectItem getAsObject(FacesContext context, UIComponent component, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (AbsSelectItem item : items(component)) {
			if (String.valueOf(item.getPersistentObjectId()).equals(value)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, AbsSelectItem value) {
		return value == null ? "" : String.valueOf(value.getPersistentObjectId());
	}

	/** The items of both sides of the component's pick list model. */
	@SuppressWarnings("unchecked")
	private static List<AbsSelectItem> items(UIComponent component) {
		List<AbsSelectItem> items = new ArrayList<>();
		Object value = component.getValueExpression("value") == null ? null
				: component.getValueExpression("value").getValue(FacesContext.getCurrentInstance().getELContext());
		if (value instanceof DualListModel) {
			DualListModel<AbsSelectItem> model = (DualListModel<AbsSelectItem>) value;
			if (model.getSource() != null) {
				items.addAll(model.getSource());
			}
			if (model.getTarget() != null) {
				items.addAll(model.getTarget());
			}
		}
		return items;
	}

}
