/*
 * Converts business units between the objects a JSF page works with and the ID strings it submits.
 * getAsString turns a unit into its ID as text, and getAsObject parses that text and looks for the
 * first unit with that ID in the login controller's business unit list. A value only converts back
 * if that unit is in the list; an empty string, a missing match or any failure gives null.
 */
package obvatia.residential.converters;

import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.residential.controller.LoginController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value="DTOBusinessUnitConverter")
public class DTOBusinessUnitConverter implements Converter {
    
   //TODO: Ver de hacer una clase generica para todos los converter 

    @Override
    public Object getAsObject(FacesContext fc, UIComponent uic, String value) {
        if ("".equals(value)) {
            return null;
        }
        
        // The login controller is looked up through EL on every call, so the current list is
        // searched each time.
        ValueExpression vex = fc.getApplication().getExpressionFactory().
                createValueExpression(fc.getELContext(), "#{loginController}",LoginController.class);
        
        LoginController loginController = (LoginController) vex.getValue(fc.getELContext());
        
        // A non-numeric value, or a null controller or list, throws inside this block and is
        // caught, giving null.
        try {
            Optional<DTOBusinessUnit> firstDTOBusinessUnit = loginController.getBusinessUnitList().stream()
                    .filter(p -> p.getID()==(Long.parseLong(value)))
                    .findFirst();
            
            if(firstDTOBusinessUnit.isPresent()==false){
                return null;
            }

            return firstDTOBusinessUnit.get();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getAsString(FacesContext fc, UIComponent uic, Object o) {
        if (o == null) {
            return null;
        }

        if (o instanceof DTOBusinessUnit) {
            DTOBusinessUnit obj = (DTOBusinessUnit) o;
            // For example, ID 42 becomes "42", which getAsObject parses back to 42 to find the
            // same unit.
            return String.valueOf(obj.getID());
        } else {
            return null;
        }
    }

}
