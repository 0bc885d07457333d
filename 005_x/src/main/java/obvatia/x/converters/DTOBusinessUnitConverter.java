/*
 * Converts between a business unit's ID as text and the matching DTOBusinessUnit in the logged-in
 * user's list. getAsObject looks up the loginController bean through EL and searches its business
 * unit list, so it returns only units from that list.
 */
package obvatia.x.converters;

import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.x.controller.LoginController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("DTOBusinessUnitConverter")
public class DTOBusinessUnitConverter implements Converter {
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        if("".equals(value)){
            return null;
        }
        ValueExpression vex =
                facesContext.getApplication().getExpressionFactory()
                        .createValueExpression(facesContext.getELContext(), "#{loginController}", LoginController.class);
        LoginController loginController = (LoginController) vex.getValue(facesContext.getELContext());

        try {
            // The value is parsed as a long and matched to each ID; e.g. "42" picks the first unit
            // whose ID is 42.
            final Optional<DTOBusinessUnit> firstDTOBusinessUnit = loginController.getBusinessUnitList().stream().filter(p -> p.getID() == (Long.parseLong(value))).findFirst();
            if (!firstDTOBusinessUnit.isPresent()) {
                return null;
            }
            return firstDTOBusinessUnit.get();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if(object == null){
            return null;
        }
        if(object instanceof DTOBusinessUnit) {
            DTOBusinessUnit obj = (DTOBusinessUnit) object;
            // The ID written here is what getAsObject parses back.
            return String.valueOf(obj.getID());
        }
        return null;
    }
}
