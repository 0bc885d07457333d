/*
 * Saves current-year planned delivery quantities from the delivery-standards form and then
 * redirects to the page's start. Each product line is written through the contract manager. On
 * success the schedule view is switched off, and the delivery data is put into flash scope so it
 * survives the redirect returned by initDefault.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.SelectDistributionPointFormPlannedData;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
@AbsMainPage("/pages/linen/enterPlannedData")
public class EnterPlannedDataAction extends SelectPrepareDeliveryStandardsAction<SelectDistributionPointFormPlannedData> {

    /**
     * Returns a redirect outcome for the start page, which savePlannedDataEntry uses as its
     * navigation result.
     */
    public static final String initDefault() {
        return MainServlet.navigateRedirect("/pages/linen/enterPlannedData");
    }
    
    @Override
    public void navigateToPreviousPage() {
        UtilsController.navigateFromPage("/pages/linen/enterPlannedData");
        
    }

    /**
     * Only the details page shows the back button; the start page and any other page hide it.
     */
    @Override
    public boolean isBackButtonVisible() {
        switch (getCurrentPage()) {
            case "/pages/linen/enterPlannedData":
                return false;
            case "/pages/linen/enterPlannedDataDetails":
                return true;
            default:
                return false;
        }   
    }

    public String savePlannedDataEntry() {
        ExternalContext eContext = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletCntxt = (ServletContext) eContext.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletCntxt.getAttribute("KEY_PROXYAPPSERVER");
        List<StandardDeliveryLine> sdlList = getDeliveryStandardsForm().getProducts();

        // A missing or empty product list skips saving but still redirects.
        if (sdlList != null && !sdlList.isEmpty()) {
            for (StandardDeliveryLine p : sdlList) {
                // Each line is saved in its own call, and the action is logged once per saved
                // line. The first failure returns null to stay on the current view; lines saved
                // before it are not undone here.
                try {
                    proxyAppServer.getContractMgr().updatePLPDQtyCurrentYear(p.getProductListPerDistrPoint().getID(), p.getProductListPerDistrPoint().getPlannedDelQtyCurrentYear());
                    Utils.logWebUserAction(WebEventType.PLANNED_DATA_ENTRY, null);
                } catch (Exception ex) {
                    WEBUtilities.handleException("Saving Planned Data Entry ", ex, facesContext);
                    Logger.log("", ex);
                    return null;
                }
            }
        }
        getForm().setShowStandardDeliverySchedules(false);
        // Flash attributes live through one redirect, carrying the schedule data that was on
        // screen.
        Faces.setFlashAttribute("standardDelivery", getDeliveryStandardsForm().getStandardDelivery());
        Faces.setFlashAttribute("products", getDeliveryStandardsForm().getProducts());
        Faces.setFlashAttribute("days", getDeliveryStandardsForm().getDays());
        Faces.setFlashAttribute("columns", getDeliveryStandardsForm().getColumns());
        return initDefault();
    }
}
