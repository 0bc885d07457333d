/*
 * Session-scoped JSF bean that turns a menu choice into a navigation outcome. A dialog action
 * string is read as a class name: processDialog loads that class and asks its initDefault method
 * for a page, and falls back to MainServlet.navigateRedirect when the reflective call fails.
 * Unless the call came from search, menuActionListener then records the chosen dialog in the
 * session, checks whether the server license version changed, and logs the selection. A
 * SearchedMenuItem set through the setter serves as a fallback source of dialog data when request
 * parameters are absent. The visibility getters read only session attributes.
 */
package obvatia.webportal.controller;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsUtillityController;
import obvatia.webportal.model.search.SearchedMenuItem;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.ABSAnnotationException;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.enterprise.context.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;
import org.primefaces.event.MenuActionEvent;
import org.primefaces.model.menu.DefaultMenuItem;

@Named
@SessionScoped
@AbsUtillityController
public class MenuController extends AbstractController {
	
	/**
	 * Set by the search UI before processActionFromSearchMenu runs; also used as a fallback by
	 * menuActionListener, so a stale value can leak into later plain menu clicks.
	 */
	private SearchedMenuItem currentSearchMenuItem;
	
	@Inject
	private LoginController loginController;

    /**
     * Passes fromSearch as true, so no session bookkeeping happens here. Keeps the path before the
     * first '?' and appends ".xhtml", e.g. "/pages/orders?faces-redirect=true" becomes
     * "/pages/orders.xhtml"; it yields null when there is no '?' or the '?' is the first
     * character.
     */
    public String processDialogAction(String dialogAction) {
        String link = processDialog(dialogAction, true);
        if (link == null) return null;
        int i = link.indexOf('?');
        if (i > 0) {
            return link.substring(0, i).concat(".xhtml");
        }
        return null;
    }
    
    public String processDialog(String dialogAction) {
    	return processDialog(dialogAction, false);
    }
    
    public String processDialog(String dialogAction, boolean fromSearch) {
        String page = null;
        // An empty action resolves no page and returns null.
        if (!"".equals(dialogAction)) {
        	Logger.debug("\tMENU ACTION: trying to open screen for '" + dialogAction + "' bean");
            Class<?> clazz;
            try {
				clazz = Class.forName(dialogAction);
	            Method method;
	            try {
	                // getMethod finds only a public no-argument initDefault, and invoke is given a
	                // null target, so the method is expected to be static and to return the page
	                // outcome.
	                method = clazz.getMethod("initDefault", new Class[0]);
	                page = (String) method.invoke(null);
	            }	            
	            catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
	            	// Used when initDefault is missing, inaccessible or throws.
	            	page = MainServlet.navigateRedirect(clazz);
	            }	
            }
            catch (SecurityException | IllegalArgumentException | ClassNotFoundException | ABSAnnotationException e) {
            	Logger.log("\tPROBLEM: trying to open screen for '" + dialogAction + "' bean", e);
            }
            // Session updates, the license check and event logging happen only when a page was
            // found and the caller is not the search path.
            if (page != null && !fromSearch) {
            	menuActionListener();
            }
        }
        return page;
    }

    public String processAction(ActionEvent event) {

        // Any other event type leaves navigation unchanged by returning null.
        MenuActionEvent menuActionEvent = (event instanceof MenuActionEvent) ? (MenuActionEvent) event : null;
        if (menuActionEvent == null) {
        	Logger.debug("\tMENU ACTION: CANNOT invoke menu action!");
            return null;
        }
        DefaultMenuItem menuItem = (DefaultMenuItem) menuActionEvent.getMenuItem();
        Map<String, List<String>> params = menuItem.getParams();
        // The menu item is expected to carry a "dialogAction" parameter; only its first value is
        // used.
        List<String> dialogParams = params.get("dialogAction");
        String dialogAction = dialogParams.get(0);
        
        return processDialog(dialogAction);
    }

    public void processActionFromSearchMenu() {
    	if (currentSearchMenuItem != null) {
    		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
    		// The single-argument overload is used, so menuActionListener runs for search
    		// selections too.
    		String page = processDialog(currentSearchMenuItem.getAction());
    		if (page != null) {	    		
	    		// The request parameter wins; the stored search item supplies the id only when the
	    		// parameter is missing.
	    		String dialogId = (String)context.getRequestParameterMap().get("webMenuDialogId");
	    		if (dialogId == null) {
	    			if (currentSearchMenuItem != null) {
	    			    dialogId = String.valueOf(currentSearchMenuItem.getWebMenuDialogId());
	    			}
	    		}
	    		// Flash scope keeps the id across the redirect that follows.
	    		Faces.setFlashAttribute("webMenuDialogId", dialogId);
	    		// The redirect marker is stripped before the outcome is handed to
	    		// UtilsController.navigateFromPage.
	    		UtilsController.navigateFromPage(page.replace("?faces-redirect=true", ""));
    		}    		
    	}
    }

    public void menuActionListener() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		
		// Each value comes from the request parameter first, then from the current search item;
		// biUrl also falls back to the session attribute "biUrl".
		String dialogId = (String)context.getRequestParameterMap().get("webMenuDialogId");
		if (dialogId == null) {
			if (currentSearchMenuItem != null) {
			    dialogId = String.valueOf(currentSearchMenuItem.getWebMenuDialogId());
			}
		}		
		String dialogCode = (String)context.getRequestParameterMap().get("webMenuDialogCode");
		if (dialogCode == null) {
			if (currentSearchMenuItem != null) {
			    dialogCode = currentSearchMenuItem.getWebMenuDialogCode();
			}
		}

		String biUrl = (String)context.getRequestParameterMap().get("biUrl");
		if (biUrl == null) {
			if (currentSearchMenuItem != null) {
			    biUrl = currentSearchMenuItem.getUrlBI();
			}
		}
		if (biUrl == null) {
			biUrl = (String)Faces.getSessionAttribute("biUrl");
		}
		
		// Stored even when null, which overwrites the previous selection.
		session.setAttribute("lastWebUserDialogId", dialogId);
		session.setAttribute("lastWebUserDialogCode", dialogCode);
		session.setAttribute("lastBiUrl", biUrl);

		Faces.setFlashAttribute("webMenuDialogId", dialogId);
		
		Logger.log(session.getId() + " menu item: id = " + dialogId + ", code = " + dialogCode);

		ProxyAppServer proxyAppServer = null;		
		ServletContext servletContext = (ServletContext) context.getContext();
		// With no proxy registered in the servlet context the license check is skipped entirely.
		if (servletContext.getAttribute("KEY_PROXYAPPSERVER") != null) {
			proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		}
		try {
			if (proxyAppServer != null && !proxyAppServer.getApplicationAccessMgr().isFileLicenseMechanism()) {
				Object storedLicenseVersion = session.getAttribute("licenseVersion");
				String oldLicenseVersion = storedLicenseVersion != null ? storedLicenseVersion.toString() : null;
				String newLicenseVersion = proxyAppServer.getApplicationAccessMgr().getLatestLicenseVersion();
				
				// The first check in a session only records the version. Later, a different
				// non-null server version logs the user off and returns before the selection is
				// logged, e.g. stored "3" and server "4"; a null server version is ignored.
				if (session.getAttribute("licenseVersion") == null) {
					session.setAttribute("licenseVersion", newLicenseVersion);
				} else {
					if (newLicenseVersion != null && !oldLicenseVersion.equals(newLicenseVersion)) {
						Logger.log("License was changed on the server, new version is " + newLicenseVersion);
						loginController.logoffAction(true);
						return;
					}
				}
			}
		} catch (ServerArchipelException ex) {
			// A failed check is only logged, and the selection is still recorded below.
			Logger.log("Failed to check whether the license was changed on the application server", ex);
		}
		
		Utils.logWebUserAction(WebEventType.SELECT_FROM_MENU, null);
    }

    public boolean isChangeCustomerMenuVisible() {
    	ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		@SuppressWarnings("unchecked")
		List<Customer> customers = (ArrayList<Customer>)session.getAttribute("customers");
    	// Shown only when the session holds more than one customer.
    	return (customers != null && customers.size() > 1);
    }
    
    public boolean isChangePasswordMenuVisible() {
    	ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    	// Any nonzero flag means the user may change the password; no user in the session hides
    	// the entry.
    	return (webUser != null && webUser.getAllowChangePassword() != 0);
    }
    
    public boolean isChangeEmailMenuVisible() {
    	ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    	// Same rule as the password entry, applied to the email flag.
    	return (webUser != null && webUser.getAllowChangeEmail() != 0);
    }
    
    public boolean isMenuVisible() {
    	ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer) session.getAttribute("customer");
		// The menu appears only once a customer is stored in the session.
		return customer != null; 
    }

	public SearchedMenuItem getCurrentSearchMenuItem() {
		return currentSearchMenuItem;
	}

	public void setCurrentSearchMenuItem(SearchedMenuItem currentSearchMenuItem) {
		this.currentSearchMenuItem = currentSearchMenuItem;
	}
    
    
}
