/*
 * Checks a scanned residential ID code in one of four modes: label assignment, taking an item out
 * of circulation, moving an item to a client, or a checkpoint scan. The outcome is recorded in the
 * session. validate reloads the configurations, the format and the activity business units through
 * getUniqueIdConfigurations on every call, then finds a configuration that fits the code. It then
 * hands off to validateForBusinessRules, which runs the mode's backend checks through the two
 * IDCodeAlreadyExists overloads. Rejections from those checks add a fatal message under the
 * "scanMessage" client ID. Success sets scanOK and FOUND_UNIQUEITEM_ID, plus URI_BUSINESSUNIT_ID
 * in label-assignment mode.
 */
package obvatia.webportal.validator;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class IDCodeResidentialValidator extends IDCodeValidatorAbstract {

    private static final String CONFIGURATION_KEY = "IDCODE_RESIDENTIAL_CONFIGURATIONS";
    /**
     * The same string is used as the format key by IDCodeORScanningValidator, so both classes
     * overwrite one shared session value.
     */
    private static final String FORMAT_KEY = "IDCODE_FORMAT";
    private static final String ACTIVITIES_BUS_KEY = "IDCODE_RESIDENTIAL_ACTIVITIES_BUS";
    public static final String FOUND_UNIQUEITEM_ID = "FOUND_UNIQUEITEM_ID";
    public static final String SCAN_OK = "scanOK";
    public static final String URI_BUSINESSUNIT_ID = "URI_BUSINESSUNIT_ID";

    /**
     * Label assignment collects the business unit of every matching configuration. The other three
     * modes stop at the first matching configuration and share validateTakeItemOutOfCirculation.
     */
    public static final int CODE_ASSIGNLABELS = 1;
    public static final int CODE_TAKEOUTOFCIRCULATION = 2;
    public static final int CODE_MOVEITEMTOCLIENT = 3;
    public static final int CODE_CHECKPOINTSCAN = 4;

    /**
     * Being static, this field is shared by every session and request. It holds whatever the
     * latest getUniqueIdConfigurations call stored, while validate reads the per-session copy
     * instead.
     */
    public static ArrayList<BusinessUnit> customerActivitiesBUs;

    public static boolean validate(FacesContext facesContext, String IDCode, int mode) {
        // Passes -1 as clientID, which the backend lookups then receive in label-assignment mode.
        return validate(facesContext, IDCode, -1, mode);
    }

    public static boolean validate(FacesContext facesContext, String IDCode, long clientID, int mode) {
        boolean returnbl = false;
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");

        // Earlier results are cleared first, so a rejected scan never leaves a previous item ID or
        // scanOK flag behind.
        session.removeAttribute(FOUND_UNIQUEITEM_ID);
        session.removeAttribute(SCAN_OK);

        // The reload happens on every call, so the session values read just below are always the
        // ones this call stored.
        getUniqueIdConfigurations();

        ArrayList<UniqueIdConfiguration> configurations = (ArrayList<UniqueIdConfiguration>) session.getAttribute(CONFIGURATION_KEY);
        int format = ((Integer) session.getAttribute(FORMAT_KEY)).intValue();
        ArrayList<BusinessUnit> activitiesBUs = (ArrayList<BusinessUnit>) session.getAttribute(ACTIVITIES_BUS_KEY);
        UniqueIdConfiguration uiConf = null;
        UniqueIdConfiguration foundConfiguration = null;
        int index;
        List<BusinessUnit> inRangeBUs = new ArrayList<BusinessUnit>();

        // Example: in label-assignment mode, configurations A (BU 10) and B (BU 11) both match and
        // the activity BUs are [10]. That gives inRangeBUs [10] with B kept as foundConfiguration.
        // Any other mode stops at A.
        if (configurations != null) {
            for (int i = 0; i < configurations.size(); i++) {
                uiConf = configurations.get(i);
                if (uiConf.getLength() == IDCode.length() && doesMatchConfiguration(uiConf, IDCode, format)) {
                    foundConfiguration = uiConf;
                    if (mode == CODE_ASSIGNLABELS) {
                        // indexOf relies on BusinessUnit.equals. A matching configuration whose
                        // business unit is not an activity BU still counts as found but adds
                        // nothing to inRangeBUs.
                        index = activitiesBUs.indexOf(uiConf.getBusinessUnit());
                        if (index != -1) {
                            inRangeBUs.add(activitiesBUs.get(index));
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        if (foundConfiguration == null) {
            String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
            Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.getMessageResourceString(messageBundle,
                    "error.assignLabels.idcode1", null, locale), null);
            facesContext.addMessage("scanMessage", messages);
            returnbl = false;
        } else {
            returnbl = validateForBusinessRules(facesContext, proxyAppServer, session, IDCode, clientID, foundConfiguration, mode, inRangeBUs);
        }
        return returnbl;
    }

    /**
     * Dispatches to the mode's check. A mode outside the four constants leaves codeOK false, so
     * false is returned without adding any message.
     */
    private static boolean validateForBusinessRules(FacesContext facesContext, ProxyAppServer proxyAppServer, HttpSession session, String IDCode, long clientID, UniqueIdConfiguration foundConfiguration, int mode, List<BusinessUnit> inRangeBUs) {
        boolean returnbl;
        boolean codeOK = false;

        if (mode == CODE_ASSIGNLABELS) {
            codeOK = validateForAssignItems(facesContext, proxyAppServer, IDCode, clientID, foundConfiguration);
        } else if (mode == CODE_TAKEOUTOFCIRCULATION || mode == CODE_MOVEITEMTOCLIENT
                || mode == CODE_CHECKPOINTSCAN) {
            codeOK = validateTakeItemOutOfCirculation(facesContext, proxyAppServer, IDCode, foundConfiguration, mode);
        }
        if (codeOK) {
            returnbl = true;
            session.setAttribute(SCAN_OK, true);
            if (mode == CODE_ASSIGNLABELS) {
                // With an empty inRangeBUs this stores -1, since getBusinessUnitIDForURI returns
                // -1 for an empty list.
                session.setAttribute(URI_BUSINESSUNIT_ID,
                        getBusinessUnitIDForURI(inRangeBUs));
            }
        } else {
            returnbl = false;
        }
        return returnbl;
    }

    /**
     * Picks one business unit ID from the in-range list. It returns -1 for null or empty and the
     * only element's ID for a single element. Otherwise it returns the one BU on the web user's
     * plant, else the customer's default BU if listed, else the first element. Example: BUs 10
     * (plant 1), 11 and 12 (plant 2) with the web user on plant 2 give two plant matches, so the
     * result is 12 if that is the default BU and 10 otherwise.
     */
    private static long getBusinessUnitIDForURI(List<BusinessUnit> bUs) {
        if (bUs == null || bUs.isEmpty()) {
            return -1;
        }
        if (bUs.size() == 1) {
            return bUs.get(0).getID();
        }
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        long buID = -1;
        int noOfWebUserBus = 0;
        boolean customerBUFound = false;
        for (BusinessUnit bu : bUs) {
            if (bu.getPlant() != null && bu.getPlant().getID() == webUser.getPlant().getID()) {
                noOfWebUserBus++;
                // buID ends as the last plant match, but it is returned only when exactly one BU
                // matched.
                buID = bu.getID();
            }
            if (!customerBUFound && bu.getID() == customer.getDefaultBU().getID()) {
                customerBUFound = true;
            }
        }

        if (noOfWebUserBus == 1) {
            return buID;
        }

        if (customerBUFound) {
            return customer.getDefaultBU().getID();
        }

        return bUs.get(0).getID();
    }

    /**
     * Checks the code for label assignment, with the rule depending on the customer's web-portal
     * label setting. For settings other than 2 the lookup runs with seq true, and the results -1,
     * -5, -2, -3 and -4 each map to their own message. Any other value is stored as
     * FOUND_UNIQUEITEM_ID, including the 0 that IDCodeAlreadyExists returns when the backend call
     * throws.
     */
    private static boolean validateForAssignItems(FacesContext facesContext, ProxyAppServer proxyAppServer, String IDCode, long clientID, UniqueIdConfiguration foundConfiguration) {
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        if (customer.getCustomerResidentialSettings().getWebPortalLabels() != 2) {
            long verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, webUser.getPlant().getID(), clientID, foundConfiguration, true, customer.getID());
            String errorMessage = null;
            if (verifResult == -1) {
                errorMessage = "error.assignLabels.idcode2";
            } else if (verifResult == -5) {
                errorMessage = "error.assignLabels.idcode7";
            } else if (verifResult == -2) {
                errorMessage = "error.assignLabels.idcode3";
            } else if (verifResult == -3) {
                errorMessage = "error.assignLabels.idcode4";
            } else if (verifResult == -4) {
                errorMessage = "error.assignLabels.idcode5";
            }
            if (errorMessage != null) {
                String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
                Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
                FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.getMessageResourceString(messageBundle,
                        errorMessage, null, locale), null);
                facesContext.addMessage("scanMessage", messages);
                return false;
            } else {
                session.setAttribute(FOUND_UNIQUEITEM_ID, verifResult);
            }
        } else {
            // For setting 2 the lookup runs with seq false and only -1 is accepted; that -1 is
            // what gets stored as FOUND_UNIQUEITEM_ID.
            long verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, webUser.getPlant().getID(), clientID, foundConfiguration, false, customer.getID());
            if (verifResult != -1) {
                String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
                Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
                FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.getMessageResourceString(messageBundle,
                        "error.assignLabels.idcode6", null, locale), null);
                facesContext.addMessage("scanMessage", messages);
                return false;
            } else {
                session.setAttribute(FOUND_UNIQUEITEM_ID, verifResult);
            }
        }
        return true;
    }

    /**
     * Checks an existing item for the take-out, move-to-client and checkpoint modes. The item is
     * fetched first through the DTO overload. Three Stay records with stay type 5 and stay numbers
     * 20, 90 and 30 are then loaded. Any failure there, including an empty result that makes
     * get(0) throw, becomes the unexpected-error message.
     */
    private static boolean validateTakeItemOutOfCirculation(FacesContext facesContext, ProxyAppServer proxyAppServer, String IDCode, UniqueIdConfiguration foundConfiguration, int mode) {
        ExternalContext context = facesContext.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");

        String errorMessage = null;
        DTOUniqueResidentialItemWeb verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, customer.getID(), foundConfiguration.isPrimaryID(), true, webUser.getPlant().getID());
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 20, 9);
            ArrayList<Stay> data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);
            Stay outscanned = data.get(0);
            sc.resetConditions();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 90, 9);
            data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);
            Stay notAssigned = data.get(0);
            sc.resetConditions();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 30, 9);
            data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);
            Stay notScannedLabel = data.get(0);
            // No item was found for the code. An ID above 0 from existsRaggedItemForIDcode is an
            // error only in take-out mode, so move-to-client and checkpoint scans pass with
            // FOUND_UNIQUEITEM_ID set to null. Without such an ID the code is rejected with
            // idcode2.
            if (verifResult == null) {
                long id = proxyAppServer.getPWBMgr().existsRaggedItemForIDcode(IDCode, webUser.getPlant().getID(), foundConfiguration.isPrimaryID());
                if (id > 0) {
                    if (mode == CODE_TAKEOUTOFCIRCULATION) {
                        errorMessage = "error.takeoutofcirculation";
                    }
                } else {
                    errorMessage = "error.assignLabels.idcode2";
                }
            } else if (verifResult.getID() == Long.MIN_VALUE) {
                errorMessage = "error.assignLabels.idcode3";
            } else if (verifResult.getCustomerID() != customer.getID()) {
                errorMessage = "error.takeoutofcirculation.anothercust";
            } else if (!(outscanned.getID() == verifResult.getStayID()
                    || notAssigned.getID() == verifResult.getStayID()
                    || notScannedLabel.getID() == verifResult.getStayID())) {
                if (mode == CODE_TAKEOUTOFCIRCULATION) {
                    errorMessage = "error.takeoutofcirculation.inlaundry";
                } else if (mode == CODE_MOVEITEMTOCLIENT) {
                    errorMessage = "error.moveItemToClient";
                }
            }
        } catch (Exception e) {
            errorMessage = "error.takeoutofcirculation.unexpected";
        }
        if (errorMessage != null) {
            String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
            Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, Utils.getMessageResourceString(messageBundle,
                    errorMessage, null, locale), null);
            facesContext.addMessage("scanMessage", messages);
            return false;
        } else {
            // verifResult is null here when the ragged-item branch passed, so the attribute then
            // holds null.
            session.setAttribute(FOUND_UNIQUEITEM_ID, (verifResult != null ? verifResult.getID() : null));
            return true;
        }
    }

    /**
     * Returns the backend's result code for label assignment. Primary-ID configurations use the
     * lookup that also takes seq and the configuration; the others use the secondary lookup, which
     * takes neither. Any exception becomes 0, which validateForAssignItems accepts as an item ID
     * when the label setting is not 2 and rejects otherwise.
     */
    private static long IDCodeAlreadyExists(ProxyAppServer proxyAppServer, String primaryID, long plantID, long clientID, UniqueIdConfiguration foundConfiguration, boolean seq, long customerID) {
        if (foundConfiguration.isPrimaryID()) {
            try {
                return proxyAppServer.getPWBMgr().existsUniqueResidentialItemForIDcode(primaryID, plantID, clientID, seq, customerID,
                        foundConfiguration);
            } catch (Exception e) {
                return 0;
            }
        } else {
            try {
                return proxyAppServer.getPWBMgr().existsSecondaryUniqueResidentialItemForIDcode(primaryID, plantID, clientID, customerID);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Makes the same primary or secondary choice for the other modes, here driven by the flag
     * passed in. Any exception becomes null, which the caller treats like an unknown code.
     */
    private static DTOUniqueResidentialItemWeb IDCodeAlreadyExists(ProxyAppServer proxyAppServer, String primaryID, long customerID, boolean primary, boolean seq, long webUserPlantID) {
        if (primary) {
            try {
                return proxyAppServer.getPWBMgr().existsUniqueResidentialItemForIDcode(primaryID, customerID, seq, webUserPlantID);
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                return proxyAppServer.getPWBMgr().existsSecondaryUniqueResidentialItemForIDcode(primaryID, customerID, webUserPlantID);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Loads the package type 5 configurations and the activity business units into the session.
     * With label setting 2 it first queries the customer's activity BUs and their primary-ID
     * configurations; a failure there is logged and shown as a scanMessage.
     */
    public static void getUniqueIdConfigurations() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ArrayList<UniqueIdConfiguration> list = null;
        BusinessUnit buForItems = null;
        ArrayList<BusinessUnit> activitiesBUs = null;
        try {
            if(customer.getCustomerResidentialSettings().getWebPortalLabels() == 2) {
                activitiesBUs = proxyAppServer.getCustomerMgr().getCustomerActivitiesBUsForResidential(customer.getID());
                if(activitiesBUs != null && !activitiesBUs.isEmpty()) {
                    SelectionCriteria sc = new SelectionCriteria();
                    sc.addCondition("packageType", 1, 5, 9);
                    sc.addCondition("customerActivitiesBUs", 1, activitiesBUs, 9);
                    sc.addCondition("primaryID", 1, true, 9);
                    list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(sc);
                }
            }
        } catch (Exception e) {
            Logger.log("", e);
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, e.getMessage(), null);
            facesContext.addMessage("scanMessage", messages);
        }
        if (list == null || list.isEmpty()) { // nothing found above: fall back to the label printer's or the customer's default BU
            try {
                // The label printer's plant is tried only for settings other than 2 and only when
                // a printer is set. If that yields no BU, the default BU is used, and the chosen
                // BU becomes the only activity BU.
                if (customer.getCustomerResidentialSettings().getWebPortalLabels() != 2
                        && customer.getCustomerResidentialSettings().getLabelPrinter() != null) {
                    buForItems = proxyAppServer.getCustomerMgr().getProcessingBUFOrWebLabelPrinter(
                            customer.getCustomerResidentialSettings().getLabelPrinter().getPlant().getID(),
                            customer.getID());
                }
                if (buForItems == null) {
                    buForItems = customer.getDefaultBU();
                }
                activitiesBUs = new ArrayList<BusinessUnit>();
                activitiesBUs.add(buForItems);
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("packageType", 1, 5, 9);
                sc.addCondition("bu_plantID", 1, buForItems.getPlant().getID(), 9);
                // With setting 2 the fallback query is also limited to primary-ID configurations,
                // like the first query.
                if (customer.getCustomerResidentialSettings().getWebPortalLabels() == 2) {
                    sc.addCondition(
                            "primaryID",
                            1,
                            true,
                            9);
                }
                list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(sc);
            } catch (Exception e) {
                // Fallback failures are only logged and add no scanMessage, so the list can stay
                // null or empty and the format falls back to 1.
                MainServlet.logInfo("Get unique id configurations :", e);
            }
        }
        session.setAttribute(CONFIGURATION_KEY, list);
        session.setAttribute(ACTIVITIES_BUS_KEY, activitiesBUs);
        customerActivitiesBUs = activitiesBUs;
        // The format is the largest getFormat() of the loaded configurations and never below 1.
        // For example, formats 1, 3 and 2 give 3.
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
