/*
 * Confirms or revokes stock-count internet orders from a view-scoped page backed by two injected
 * forms. confirmOrders filters the selected orders into ordersToConfirm under deadline rules
 * picked from session settings. It then either shows a client-side error dialog and stops, holds
 * back when a deadline has passed, or calls processCountOrders. processCountOrders sends that list
 * to the stock counting manager, passes the returned orders to the form, can email them and prints
 * a PDF report. revokeOrders sends selected confirmed orders for revocation.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.ConfirmStockOrderForm;
import obvatia.webportal.model.linen.ConfirmedStockOrderForm;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.PrimeFaces;

@Named
@ViewScoped
@AbsMainPage("/pages/linen/confirmstockcountorders")
public class ConfirmStockOrderAction extends AbstractMenuItemController {

    @Inject
    private ConfirmStockOrderForm toConfirmForm;
    @Inject
    private ConfirmedStockOrderForm confirmedForm;

    /**
     * Filled by confirmOrders and read by processCountOrders instead of the form. As a field of a
     * view-scoped bean it outlives the request.
     */
    private ArrayList<InternetOrder> ordersToConfirm = new ArrayList<>();
    /**
     * Set by confirmOrders when an accepted order is past its deadline under the active mode's
     * rules. While it is true, confirmOrders does not call processCountOrders, and the page can
     * read it through the getter.
     */
    private boolean atLeastOneCountConfirmedAfterDeadline;

    public void confirmOrders() {
        ExternalContext eContext = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) eContext.getRequest();
        HttpSession session = request.getSession();
        // With no order list on the form, nothing is cleared or processed and the flag keeps its
        // previous value.
        if (toConfirmForm.getInternetOrders() == null) {
            return;
        }
        // Cleared on each call so orders from an earlier attempt in the same view are not
        // submitted again.
        ordersToConfirm.clear();
        // Read up front only to be passed on to processCountOrders; the cast unboxes an Integer
        // session attribute.
        int systemSettingDELOBSOLETEINTERNETORDERS = (int) session.getAttribute("DELOBSOLETEINTERNETORDERS");

        //If atLeastOneCountConfirmedAfterDeadline ends up true, the orders are not processed here
        atLeastOneCountConfirmedAfterDeadline = false;
        // When deadlines are shown to the customer, ALLOWWEBORDERPASTDEADLINE selects mode 2, 1 or
        // 0. Any other value adds no orders and leaves the flag false, so an empty list is
        // processed.
        if ((boolean) session.getAttribute("SHOWCOUNTDEADLINESTOCUST")) {
            int systemsettingALLOWWEBORDERPASTDEADLINE = (int) session.getAttribute("ALLOWWEBORDERPASTDEADLINE");
            if (systemsettingALLOWWEBORDERPASTDEADLINE == 2) {
                for (InternetOrder io : toConfirmForm.getInternetOrders()) {
                    if (io.isSelected()) {

                        // Orders with a status above 2 are skipped in every mode.
                        if (io.getStatus() <= 2) {

                            // Mode 2 aborts the whole confirmation at the first order that fails a
                            // check. Orders added before it stay in ordersToConfirm but are not
                            // processed.
                            if (io.isOrderYesterdayOrBefore()) {
                                PrimeFaces.current().executeScript("PF('errorOrderDeadline1').show()");
                                return;
                            }
                            // A passed extended deadline always blocks. The normal deadline blocks
                            // only when no extended deadline is set, so an order past its normal
                            // deadline but within its extended one is accepted.
                            if (UtilsController.isOrderingDeadlineTimeInThePast(io.getOrderingExtendedDeadlineTime(), io.getDate())) {
                                PrimeFaces.current().executeScript("PF('errorOrderExtendedDeadline').show()");
                                return;
                            }
                            if (UtilsController.isOrderingDeadlineTimeInThePast(io.getOrderingDeadlineTime(), io.getDate()) && io.getOrderingExtendedDeadlineTime() == null) {
                                PrimeFaces.current().executeScript("PF('errorOrderDeadline1').show()");
                                return;
                            }

                            ordersToConfirm.add(io);
                        }
                    }
                }
            }

            if (systemsettingALLOWWEBORDERPASTDEADLINE == 1) {
                for (InternetOrder io : toConfirmForm.getInternetOrders()) {
                    if (io.isSelected()) {

                        if (io.getStatus() <= 2) {
                            // Mode 1 ignores the extended deadline: a passed normal deadline or an
                            // order dated yesterday or earlier aborts with the deadline dialog.
                            if (io.isOrderYesterdayOrBefore() || UtilsController.isOrderingDeadlineTimeInThePast(io.getOrderingDeadlineTime(), io.getDate())) {

                                PrimeFaces.current().executeScript("PF('errorOrderDeadline1').show()");
                                return;

                            } else {
                                ordersToConfirm.add(io);
                            }
                        }
                    }
                }
            }
           
            // Mode 0 never aborts; every eligible order is added and the deadline check only feeds
            // the flag.
            if (systemsettingALLOWWEBORDERPASTDEADLINE == 0) {
                for (InternetOrder io : toConfirmForm.getInternetOrders()) {
                    if (io.isSelected()) {

                        if (io.getStatus() <= 2) {

                            ordersToConfirm.add(io);

                            // Because && binds tighter than ||, this reads flag OR (normal
                            // deadline passed AND no extended deadline). Example: two selected
                            // orders with status 1, the second past its deadline with no extended
                            // time, give a list of two and a true flag, so nothing is processed
                            // here.
                            this.atLeastOneCountConfirmedAfterDeadline = this.atLeastOneCountConfirmedAfterDeadline
                                    || UtilsController.isOrderingDeadlineTimeInThePast(io.getOrderingDeadlineTime(), io.getDate()) && io.getOrderingExtendedDeadlineTime() == null;

                        }
                    }
                }
            }
        } else {
            // Without deadlines shown to the customer, every eligible order is added, and any
            // passed normal deadline sets the flag even when an extended deadline exists.
            for (InternetOrder io : toConfirmForm.getInternetOrders()) {
                if (io.isSelected()) {

                    if (io.getStatus() <= 2) {

                        ordersToConfirm.add(io);

                        this.atLeastOneCountConfirmedAfterDeadline = this.atLeastOneCountConfirmedAfterDeadline
                                || UtilsController.isOrderingDeadlineTimeInThePast(io.getOrderingDeadlineTime(), io.getDate());

                    }
                }
            }
        }
        if (!atLeastOneCountConfirmedAfterDeadline) {
            processCountOrders(systemSettingDELOBSOLETEINTERNETORDERS);
        }

    }

    public boolean isAtLeastOneCountConfirmedAfterDeadline() {
        return atLeastOneCountConfirmedAfterDeadline;
    }

    public void setAtLeastOneCountConfirmedAfterDeadline(boolean atLeastOneCountConfirmedAfterDeadline) {
        this.atLeastOneCountConfirmedAfterDeadline = atLeastOneCountConfirmedAfterDeadline;
    }

    /**
     * Submits ordersToConfirm, not the form's current selection, with the customer, reference and
     * web user taken from the session. The setting value is passed through unchanged.
     */
    public void processCountOrders(int systemSettingDELOBSOLETEINTERNETORDERS) {
        ExternalContext eContext = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) eContext.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletCntxt = (ServletContext) eContext.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // The web user and customer are first used inside the try, so a missing session attribute
        // ends in the generic handler below.
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletCntxt.getAttribute("KEY_PROXYAPPSERVER");
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        try {
            ArrayList<InternetOrder> processedOrders = proxyAppServer.getStockCountingMgr().generateAndProcessInternetOrders(
                    ABSUtil.fromDateToLong(null), -1, -1, -1, null, customer.getID(), toConfirmForm.getReference(),
                    webUser.getID(), ordersToConfirm, systemSettingDELOBSOLETEINTERNETORDERS);
            Utils.logWebUserAction(WebEventType.CONFIRM_STOCK_COUNT, null);
            toConfirmForm.setStatusses(processedOrders);
            FacesContext.getCurrentInstance().addMessage("errorprinting", Utils.getMessageFromResourceFile("prompt.confirmcountsorders.ordersprocessed"));
            // Email failures have their own catch so the report below is still printed; the outer
            // catch would otherwise skip it.
            if (toConfirmForm.isSendEmail()) {
                try {
                    proxyAppServer.getGarmentMgr().sendInternetOrderViaEmail(customer, processedOrders, webUser.getID(), true, true, ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())), 2, true, true, webUser.isProductDescriptionOnly());
                } catch (Exception t) {
                    WEBUtilities.handleException("Error when sending mail", t, facesContext);
                    FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
                }
            }
            // If this throws, the outer handler reports it and the email option is not reset.
            RptOrderAction.printWebOrderReport(proxyAppServer, customer, processedOrders, true, true, new Date(System.currentTimeMillis()), ReportUtils.VIEW_RPT_USE_PDF, true, true);
            toConfirmForm.setSendEmail(false);
        } catch (Exception t) {
            WEBUtilities.handleException("No internet orders", t, facesContext);
            FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
        }
        // Runs whether or not processing succeeded.
        UtilsController.navigateFromPage("/pages/linen/confirmstockcountorders");
    }

    /**
     * Revocation applies no deadline rules. Only selected orders with status 3 are sent, and the
     * manager is called with an empty list when none qualify.
     */
    public void revokeOrders() {
        ExternalContext eContext = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletCntxt = (ServletContext) eContext.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletCntxt.getAttribute("KEY_PROXYAPPSERVER");
        if (confirmedForm.getInternetOrders() == null) {
            return;
        }
        ArrayList<InternetOrder> ordersToRevoke = new ArrayList<>();
        for (InternetOrder io : confirmedForm.getInternetOrders()) {
            if (io.isSelected() && io.getStatus() == 3) {
                ordersToRevoke.add(io);
            }
        }
        try {
            proxyAppServer.getStockCountingMgr().revokeConfirmationPerInternetOrders(ordersToRevoke);
            Utils.logWebUserAction(WebEventType.REVOKE_CONFIRMATION, null);
        } catch (Exception t) {
            WEBUtilities.handleException("Revoke orders failed", t, facesContext);
        }
        UtilsController.navigateFromPage("/pages/linen/confirmstockcountorders");
    }

    public ConfirmStockOrderForm getToConfirmForm() {
        return toConfirmForm;
    }

    public void setToConfirmForm(ConfirmStockOrderForm toConfirmForm) {
        this.toConfirmForm = toConfirmForm;
    }

    public ConfirmedStockOrderForm getConfirmedForm() {
        return confirmedForm;
    }

    public void setConfirmedForm(ConfirmedStockOrderForm confirmedForm) {
        this.confirmedForm = confirmedForm;
    }
}
