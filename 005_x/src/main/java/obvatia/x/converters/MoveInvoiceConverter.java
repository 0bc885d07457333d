/*
 * Converts route selections for moving an invoice between DTORoute objects and a label made of the
 * route code, a space and the description. getAsString builds that label. getAsObject fetches the
 * moveInvoiceController bean through EL and returns the first route in its list whose rebuilt
 * label equals the submitted text, or null when nothing matches or anything throws. Both methods
 * must build the label the same way, or a selection will not survive a post back.
 */
package obvatia.x.converters;

import obvatia.dto.delivery.DTORoute;
import obvatia.x.controller.billing.routecheckin.MoveInvoiceController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("MoveInvoiceConverter")
public class MoveInvoiceConverter implements Converter {
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        ValueExpression vex =
                facesContext.getApplication().getExpressionFactory()
                        .createValueExpression(facesContext.getELContext(),
                                "#{moveInvoiceController}",
                                MoveInvoiceController.class);

        MoveInvoiceController moveInvoiceController = (MoveInvoiceController) vex.getValue(facesContext.getELContext());

        try {
            final Optional<DTORoute> firstDTORoute =
                    moveInvoiceController
                            .getDtoRouteList()
                            .stream()
                            .filter(r -> (r.getRouteCode() + " " + r.getDescription()).equals(value))
                            .findFirst();
            if (!firstDTORoute.isPresent()) {
                return null;
            }
            return firstDTORoute.get();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if (object == null) return null;

        if(object instanceof DTORoute){
            DTORoute obj = (DTORoute) object;

            return String.valueOf(obj.getRouteCode()) + " " + obj.getDescription();
        }

        return null;
    }
}
