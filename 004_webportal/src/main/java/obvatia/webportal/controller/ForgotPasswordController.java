/*
 * Handles a forgot-password request by checking the entered email, building a reset link that
 * carries a random token, and asking the web portal manager from the servlet context to send the
 * mail. Outcomes are reported only as faces messages. The backend's integer result chooses which
 * message is shown.
 */
package obvatia.webportal.controller;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.model.ForgotPasswordBean;
import obvatia.webportal.util.Utils;

import javax.enterprise.context.RequestScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

@Named
@RequestScoped
@AbsUtillityController
public class ForgotPasswordController extends AbstractController {
    
    /**
     * Supplies the login and email submitted with the form. The controller is request scoped, so
     * each request reads fresh values.
     */
    @Inject
    private ForgotPasswordBean forgotPasswordBean;

    public void forgotPasswordAction() {
           
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        String emailParam = forgotPasswordBean.getEmail().trim();
        // The login is upper-cased before it is passed to the backend and shown in messages.
        String userName = forgotPasswordBean.getLogin().trim().toUpperCase();
        
        
        // When no proxy is stored under this key, only a message is added and processing
        // continues.
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        if (proxyAppServer == null) {
            facesContext.addMessage("proxy", Utils.getMessageFromResourceFile("error.proxyappserver.missing"));
        }
        
        boolean emailCheck = ABSUtil.isValidEmail(emailParam);
        if (!emailCheck) {
            // A malformed address gets the same message as backend result 1, without calling the
            // backend.
            facesContext.addMessage("loginForm", Utils.getMessageFromResourceFile("error.forgotpassword.invalidemail", new Object[] {userName, emailParam}));
        } else {
            //generate token
            String token = ABSUtil.generateRandomAplhaNumericalToken();
            //generate and send email               
            String requestUrl = servletContext.getInitParameter("portalUrl") + request.getRequestURI() + "?resetpwdtoken=" + token;
            requestUrl = requestUrl.replace("/forgotpassword", "/resetpassword");
            // Starts at 2 so that any exception thrown by the call ends in the sending-error
            // message.
            int returnVal = 2;
            try {
                returnVal = proxyAppServer.getWebPortalMgr().generateResetPasswordMail(userName, emailParam, requestUrl, token);
            } catch (Exception ex) {
                ex.printStackTrace();
                returnVal = 2;
            }

            // Any result other than 1 or 2 counts as success.
            if (returnVal == 1) {
                facesContext.addMessage("loginForm", Utils.getMessageFromResourceFile("error.forgotpassword.invalidemail", new Object[] {userName, emailParam}));
            } else if (returnVal == 2) {
                facesContext.addMessage("loginForm", Utils.getMessageFromResourceFile("error.forgotpassword.errorSendingMail"));
            } else {
                facesContext.addMessage("sent", Utils.getMessageFromResourceFile("message.resetpassword.success", new Object[] {emailParam}));
            }
        }

    }

    public ForgotPasswordBean getForgotPasswordBean() {
        return forgotPasswordBean;
    }

    public void setForgotPasswordBean(ForgotPasswordBean forgotPasswordBean) {
        this.forgotPasswordBean = forgotPasswordBean;
    }

    /**
     * Sends the user back to the login page.
     */
    public void navigateToLogin() {
        UtilsController.navigateFromPage("/login");
    }

}
