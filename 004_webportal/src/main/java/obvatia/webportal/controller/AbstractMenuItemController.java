/*
 * Works out the page title for a menu-driven controller. It reads the page key from an
 * @AbsMainPage annotation on the concrete class or its direct superclass. It then looks that key
 * up in the session's "accessiblePages" map, using the "webMenuDialogId" flash attribute to choose
 * between titles for the same page.
 */
package obvatia.webportal.controller;

import obvatia.webportal.annotations.AbsMainPage;

import java.util.HashMap;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

public abstract class AbstractMenuItemController extends AbstractController {
    
    @Override
    public String getPageTitle() {
        // Null when neither this class nor its direct superclass has @AbsMainPage; the method then
        // returns "".
        String page = getPageFromMainPage();
        if (page != null) {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            HttpServletRequest request = (HttpServletRequest) context.getRequest();
            HttpSession session = request.getSession();
            // Reading a flash attribute uses it up for this request, so writing it back keeps the
            // dialog id available for the next request.
            String dialogId = (String) Faces.getFlashAttribute("webMenuDialogId");
            Faces.setFlashAttribute("webMenuDialogId", dialogId);
            @SuppressWarnings("unchecked")
            HashMap<String, String> accessiblePages = (HashMap<String, String>) session.getAttribute("accessiblePages");
            if (accessiblePages != null) {
                for (String pageKey : accessiblePages.keySet()) {
                    // Keys have the form "page,dialogId". The contains test also matches a longer
                    // page name that ends the same way: for "orders", the key "suborders,3"
                    // matches too.
                    if (pageKey.contains(page + ",")) {
                        // For page "orders" and dialog id "7", the exact key "orders,7" is
                        // preferred. A null id makes the lookup "orders,null". If there is no
                        // exact key, the title of whichever matched key the HashMap yields first
                        // is used.
                        String title = accessiblePages.get(page + "," + dialogId);
                        if (title == null) {
                            title = accessiblePages.get(pageKey);
                        }
                        return title;
                    }
                }
            }
        }
        return "";
    }
    
    
    private String getPageFromMainPage() {
        String page = null;
        AbsMainPage mainPage = this.getClass().getAnnotation(AbsMainPage.class);
        if (mainPage == null) {
            mainPage = this.getClass().getSuperclass().getAnnotation(AbsMainPage.class);
        }        
        if (mainPage != null) {
            page = mainPage.value();
        }
        return page;
    }

}
