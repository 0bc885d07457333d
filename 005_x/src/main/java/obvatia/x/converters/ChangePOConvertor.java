/*
 * Converts between the text of a purchase order field and a DTOContractPONumber that carries only
 * that text as its PO number.
 */
package obvatia.x.converters;

import obvatia.dto.contract.DTOContractPONumber;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("ChangePOConvertor")
public class ChangePOConvertor implements Converter {
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        // An empty string maps to no value; any other input, null included, becomes a new DTO
        // holding it.
        if ("".equals(value))
            return null;

        DTOContractPONumber dto = new DTOContractPONumber();
        dto.setPoNumber(value);

        return dto;
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof DTOContractPONumber) {
            DTOContractPONumber obj = (DTOContractPONumber) object;
            return String.valueOf(obj.getPoNumber());
        } else if (object instanceof String) {
            return (String) object;
        }

        return null;
    }
}
