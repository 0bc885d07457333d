/*
 * Maps follow-up user choices between SysUserProfile objects and their full names, which serve as
 * the string form. getAsObject looks up the contactDetailsController bean through EL and scans its
 * form's system user list for the first profile whose full name equals the submitted text.
 * getAsString writes that same full name, so two users who share a name both resolve to whichever
 * comes first in the list.
 */
package obvatia.x.converters;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.x.controller.billing.routecheckin.ContactDetailsController;

import java.util.Optional;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter("FollowUpByUserConverter")
public class FollowUpByUserConverter implements Converter {
    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        ValueExpression vex = facesContext.getApplication().getExpressionFactory()
                .createValueExpression(facesContext.getELContext(),
                                        "#{contactDetailsController}",
                                        ContactDetailsController.class);

        ContactDetailsController contactDetailsController = (ContactDetailsController) vex.getValue(facesContext.getELContext());

        try {
            // Any failure here, such as a null form, list or full name, is caught below and
            // treated the same as no match; a null value matches nothing.
            Optional<SysUserProfile> user = contactDetailsController.getForm().getSystemUserList()
                    .stream()
                    .filter(su -> su.getFullName().equals(value))
                    .findFirst();

            if (!user.isPresent()) {
                return null;
            }
            return user.get();
        } catch (Exception ex) {
            return null;
        }

    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof SysUserProfile) {
            SysUserProfile obj = (SysUserProfile) object;
            // This text must equal getFullName exactly, or getAsObject will not find the profile
            // on the round trip.
            return obj.getFullName();
        }
        return null;
    }
}
