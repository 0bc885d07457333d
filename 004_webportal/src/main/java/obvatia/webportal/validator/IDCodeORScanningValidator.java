/*
 * Checks a scanned ID code against the unique-ID configurations loaded for the plant of the
 * customer's default business unit. It returns true only when one configuration fits the code and
 * belongs to the given business unit. validate reads the configuration list and a format number
 * from the session, and calls getUniqueIdConfigurations to reload both only when either is
 * missing. When nothing matches, it adds a fatal message under the "scanMessage" client ID for the
 * page to show.
 */
package obvatia.webportal.validator;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class IDCodeORScanningValidator extends IDCodeValidatorAbstract {

    private static final String CONFIGURATION_KEY = "IDCODE_OR_PACKS";
    /**
     * The same string is used as the format key by IDCodeResidentialValidator, so both classes
     * read and overwrite one shared session value; whichever loaded last decides the format used
     * here.
     */
    private static final String FORMAT_KEY = "IDCODE_FORMAT";
    /**
     * FOUND_UNIQUEITEM_ID and scanOK carry the same names as in IDCodeResidentialValidator, so
     * clearing them here also clears results that class stored.
     */
    public static final String FOUND_UNIQUEITEM_ID = "FOUND_UNIQUEITEM_ID";
    public static final String SCAN_OK = "scanOK";

    public static boolean validate(FacesContext facesContext, String IDCode, long buID) {
        boolean returnbl = false;
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        // Results of an earlier scan are removed first, so a failed check never leaves an older
        // result in the session. This method itself sets neither attribute.
        session.removeAttribute(FOUND_UNIQUEITEM_ID);
        session.removeAttribute(SCAN_OK);
        ArrayList<UniqueIdConfiguration> configurations = (ArrayList<UniqueIdConfiguration>) session.getAttribute(CONFIGURATION_KEY);
        // When getUniqueIdConfigurations returns normally it has always stored a format, even if
        // its query failed. That keeps the unboxing below from seeing null after a reload.
        if (configurations == null || session.getAttribute(FORMAT_KEY) == null) {
            getUniqueIdConfigurations();
            configurations = (ArrayList<UniqueIdConfiguration>) session.getAttribute(CONFIGURATION_KEY);
        }
        int format = ((Integer) session.getAttribute(FORMAT_KEY)).intValue();
        UniqueIdConfiguration uiConf = null;
        UniqueIdConfiguration foundConfiguration = null;
        // A configuration counts only if its length, the doesMatchConfiguration check, its
        // business unit ID and package type 6 all agree. The loop does not stop at a match, so the
        // last match in list order is kept; only whether any matched affects the result.
        for (int i = 0; configurations != null && i < configurations.size(); i++) {
            uiConf = configurations.get(i);
            if (uiConf.getLength() == IDCode.length()
                    && doesMatchConfiguration(uiConf, IDCode, format)
                    && uiConf.getBusinessUnit().getID() == buID
                    && uiConf.getPackageType() == 6) {
                foundConfiguration = uiConf;
            }
        }
        if (foundConfiguration == null) {
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
                    "error.assignLabels.idcode1", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()), null);
            facesContext.addMessage("scanMessage", messages);
            returnbl = false;
        } else {
            returnbl = true;
        }
        return returnbl;
    }

    /**
     * Loads the package type 6 configurations for the plant of the customer's default business
     * unit and caches them with the derived format. A failed lookup is logged and shown as a
     * scanMessage, and null is then cached as the list.
     */
    public static void getUniqueIdConfigurations() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        BusinessUnit buForItems = null;
        ArrayList<UniqueIdConfiguration> list = null;
        try {
            buForItems = customer.getDefaultBU();
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("packageType", 1, 6, 9);
            sc.addCondition("bu_plantID", 1, buForItems.getPlant().getID(), 9);
            list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(sc);
        } catch (Exception e) {
            Logger.log("", e);
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, e.getMessage(), null);
            facesContext.addMessage("scanMessage", messages);
        }
        session.setAttribute(CONFIGURATION_KEY, list);
        // The format is the largest getFormat() among the configurations and never below 1. For
        // example, formats 2, 4 and 3 give 4, and an empty or null list gives 1.
        int format = 1;
        if (list != null) {
            for (UniqueIdConfiguration uiConf : list) {
                if (format < uiConf.getFormat()) {
                    format = uiConf.getFormat();
                }
            }
        }
        session.setAttribute(FORMAT_KEY, Integer.valueOf(format));
    }
}
