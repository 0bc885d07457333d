/*
 * Validates invoice numbers in JSF. validate parses the submitted value and passes it, with the
 * session customer's ID, to validateInvoiceNumber. That method asks the billing backend and turns
 * a rejection into an error message. Because the static method returns null for a valid number, it
 * can also be called outside the validation phase.
 */
package obvatia.webportal.validator;

import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@FacesValidator("InvoiceNumberValidator")
public class InvoiceNumberValidator implements Validator {

    @Override
    public void validate(FacesContext facesContext, UIComponent component, Object value) {
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        // Long.parseLong throws NumberFormatException for a non-numeric value, and that exception
        // escapes directly rather than as a ValidatorException.
        long invoiceNum = Long.parseLong(value.toString());
        FacesMessage facesMessage = validateInvoiceNumber(invoiceNum, customer.getID());
        // The message is queued as a global message (null client ID) only when a component is
        // given, but the ValidatorException is thrown either way.
        if (facesMessage != null) {
            if (component != null) {
                facesContext.addMessage(null, facesMessage);
            }
            throw new ValidatorException(facesMessage);
        }

    }

    public static FacesMessage validateInvoiceNumber(long invoiceNumber, long customerId) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext context = facesContext.getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        FacesMessage facesMessage = null;
        String message = null;

        try {
            // Results 1, 2 and 3 select the not-found, not-valid and not-settled messages. Any
            // other result counts as valid and leaves message null.
            int result = proxyAppServer.getBillingMgr().checkInvoiceNumber(invoiceNumber,customerId);
            if (result == 1) {
                message = "error.report.costspec.notfound";
            } else if (result == 2) {
                message = "error.report.costspec.notvalid";
            } else if(result == 3) {
                message = "error.report.costspec.notsettled";
            }
        } catch (ServerArchipelException ex) {
            // A backend exception is reported to the user as not found, after handleException has
            // processed it.
            message = "error.report.costspec.notfound";
            WEBUtilities.handleException("Invoice Number Validation", ex, facesContext);
        }
        if (message != null) {
            // The message text comes from the resource file, and its severity is forced to ERROR
            // whatever the file lookup set.
            facesMessage = Utils.getMessageFromResourceFile(message);
            facesMessage.setSeverity(FacesMessage.SEVERITY_ERROR);
        }

        return facesMessage;

    }

}
