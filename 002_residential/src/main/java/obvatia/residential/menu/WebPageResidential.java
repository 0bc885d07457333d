/*
 * Lists the residential application's page paths, with getNameRedirect giving the JSF redirect
 * outcome for each.
 */
package obvatia.residential.menu;

import obvatia.x.menu.IWebPage;

public enum WebPageResidential implements IWebPage {
    /**
     * ViewPhaseListener matches paths by substring, so any new path containing "/login" would be
     * treated as the login page.
     */
    LOGIN("/login"),
    
    SELECT_BUSINESSUNIT("/selectBusinessUnit"),

    SELECT_WORKSTATION("/selectWorkstation"),
    
    GENERIC_ERROR_PAGE("/error/error"),
    
    ERROR_404("/error/404"),
    
    ERROR_ACCESS_DENIED("/error/access-denied"),
    
    RESIDENTIAL_DELIVERY("/pages/pwb/residentialdelivery/residentialdeliveryscan"),
    
    MISSING_ITEMS("/pages/pwb/residentialdelivery/subpages/missingitems"),
    
    ABS_ROLE("/pages/abs/roles"),
    ROLES_DEFINITION("/pages/abs/rolesdetails"),



    ;

    private String name;

    private WebPageResidential(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }


    /**
     * For example, LOGIN gives "/login?faces-redirect=true", which makes JSF navigation redirect
     * instead of forward.
     */
    @Override
    public String getNameRedirect() {
        return this.name+"?faces-redirect=true";
    }

}
