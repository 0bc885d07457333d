/*
 * Converts workstation choices in a JSF form between DTOCode objects and a string holding the
 * numeric ID. getAsString writes the ID, and getAsObject reads it back by looking the ID up in the
 * workstation list of the loginController bean, so that list must still hold the same entries when
 * the form posts back.
 */
package obvatia.x.converters;

import obvatia.dto.DTOCode;
import obvatia.x.controller.LoginController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("DTOCodeConverter")
public class DTOCodeConverter implements Converter{
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        // An empty submission means no selection; a null value passes this check and ends as null
        // through the failed parse in the try below.
        if("".equals(value))
            return null;

        // Either sentinel label gives a fresh DTOCode with the controller's new-workstation ID and
        // an empty second field, not an entry from the list.
        if ("Add a new workstation".equals(value) || "anew".equals(value))
            return new DTOCode(LoginController.NEW_WORKSTATION_ID, "");

        ValueExpression vex =
                facesContext.getApplication().getExpressionFactory()
                        .createValueExpression(facesContext.getELContext(),
                                "#{loginController}",
                                LoginController.class);

        LoginController loginController = (LoginController) vex.getValue(facesContext.getELContext());

        try{
            // A value that is not a number, such as "abc", throws NumberFormatException here and
            // falls to the catch, giving null just like an unmatched ID.
            final Optional<DTOCode> firstDTOCode = loginController.getWorkstationList().stream().filter(p -> p.getID() == (Long.parseLong(value))).findFirst();
            if(!firstDTOCode.isPresent()){
                return null;
            }
            return firstDTOCode.get();
        }catch (Exception ex){
            return null;
        }
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if(object == null)
            return null;
        if(object instanceof DTOCode){
            DTOCode obj = (DTOCode) object;
            return String.valueOf(obj.getID());
        }
        return null;
    }
}
