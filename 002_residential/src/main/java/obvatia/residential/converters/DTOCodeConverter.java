/*
 * Converts between workstation DTOCode entries and the ID strings a JSF component submits,
 * resolving each ID against the loginController bean's workstation list. Empty input maps to null.
 */
package obvatia.residential.converters;

import obvatia.dto.DTOCode;
import obvatia.residential.controller.LoginController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "DTOCodeConverter")
public class DTOCodeConverter implements Converter{

    @Override
    public Object getAsObject(FacesContext fc, UIComponent uic, String value) {
        if ("".equals(value)) {
            return null;
        }
        
        // Either label yields a new placeholder DTOCode with NEW_WORKSTATION_ID and an empty
        // second field, not an entry from the list.
        if("Add a new workstation".equals(value) || "anew".equals(value)) {
            return new DTOCode(LoginController.NEW_WORKSTATION_ID, "");
        }
        
        // The controller is looked up through EL on every call rather than held in a field.
        ValueExpression vex = fc.getApplication().getExpressionFactory().createValueExpression(fc.getELContext(), "#{loginController}",
                LoginController.class);
        LoginController loginController = (LoginController) vex.getValue(fc.getELContext());
        
        try {
            // A non-numeric value makes parseLong throw, which the catch turns into null, as does
            // an ID with no match.
            Optional<DTOCode> firstWorkstation = loginController.getWorkstationList().stream()
                    .filter(p -> p.getID() == (Long.parseLong(value)))
                    .findFirst();
            
            if (!firstWorkstation.isPresent()) {
                return null;
            }
            
            return firstWorkstation.get();
            
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getAsString(FacesContext fc, UIComponent uic, Object o) {
        if (o == null) {
            return null;
        }
        
        if (o instanceof DTOCode) {
            DTOCode obj = (DTOCode) o;
            // An entry with ID 12 renders as "12", which getAsObject parses back.
            return String.valueOf(obj.getID());
        } else {
            return null;
        }
    }

}
