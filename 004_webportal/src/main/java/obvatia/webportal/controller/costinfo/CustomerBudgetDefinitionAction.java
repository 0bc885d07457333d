/*
 * Drives a dialog that shows and edits the dated price history of one customer budget definition
 * chosen from the form's list. showBudgetAmountHistory loads that definition into the form and
 * keeps a snapshot of its price rows. Add, delete and cancel then work on the live list, while
 * delete marks stored rows 'D' in the snapshot and cancel rebuilds the live list from it.
 * saveAction rejects duplicate start dates, flags rows 'I' or 'U', appends the 'D' rows and sends
 * the whole list in one app-server call, then hides the dialog and reloads the page.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.dto.customer.WebCustomerBudgetPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.CustomerBudgetDefinitionForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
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
@AbsMainPage(value = "/pages/costinfo/customerbudgetdefinition")
public class CustomerBudgetDefinitionAction extends AbstractMenuItemController {

    @Inject
    private CustomerBudgetDefinitionForm form;
    /**
     * Snapshot of the price rows taken when the history opens. It holds the same row objects as
     * the live list, so it restores which rows exist and in what order, but it does not restore
     * values edited in place.
     */
    ArrayList<WebCustomerBudgetPrice> initialCurrentPricesList = new ArrayList<WebCustomerBudgetPrice>();
    private Language language;

    /**
     * Row most recently added by addPriceAction, kept for the page; cleared when the history opens
     * and after a delete.
     */
    private WebCustomerBudgetPrice lastInsertedRow;

    /**
     * Set by add, delete and value changes; cleared on opening and when validation fails.
     */
    private boolean enabledSaveBtn;

    public CustomerBudgetDefinitionAction() {
    }

    @PostConstruct
    public void init() {
        // Expects a WEBUser under the session attribute "webuser"; without one, the getLanguage
        // call throws.
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webuser = (WEBUser) session.getAttribute("webuser");
        language = webuser.getLanguage();
    }

    public CustomerBudgetDefinitionForm getForm() {
        return form;
    }

    public void setForm(CustomerBudgetDefinitionForm form) {
        this.form = form;
    }

    public void showBudgetAmountHistory() {
        try {
            lastInsertedRow = null;
            enabledSaveBtn = false;
            // The selected object is matched to a list entry by ID, so the entry from the form's
            // list is what gets edited.
            long idcode = form.getSelectedObject().getID();
            CustomerBudgetDefinition cbd;
            // Linear search. If no ID matches, the current definition and the snapshot stay as
            // they were.
            for (Iterator iterator = form.getCustomerBudgetDefinitions().iterator(); iterator.hasNext();) {
                cbd = (CustomerBudgetDefinition) iterator.next();
                if (cbd.getID() == idcode) {
                    // Sorting before the snapshot is taken gives the snapshot the same order and
                    // indexes as the live list.
                    cbd.setPrices(sortCustomerBudgetPrices(cbd.getPrices()));
                    form.setCurrentCustomerBudgetDefinition(cbd);
                    this.initialCurrentPricesList = new ArrayList<WebCustomerBudgetPrice>();
                    this.initialCurrentPricesList.addAll(cbd.getPrices());
                    return;
                }
            }
        } catch (Exception t) {
            Logger.log("", t);
            WEBUtilities.handleException("Display budget amount history form", t, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Does nothing when no definition is loaded. Otherwise it appends a row dated today with flag
     * 'I', so save inserts it.
     */
    public void addPriceAction() {
        CustomerBudgetDefinition currentCustomerBudgetDefinition = form.getCurrentCustomerBudgetDefinition();
        if (currentCustomerBudgetDefinition != null) {
            enabledSaveBtn = true;
            WebCustomerBudgetPrice price = new WebCustomerBudgetPrice();
            price.setStartDate(new Date(System.currentTimeMillis()));
            price.setCustomerBudgetDefinition(currentCustomerBudgetDefinition);
            price.setDbFlag('I');
            lastInsertedRow = price;
            currentCustomerBudgetDefinition.getPrices().add(price);
            // Re-sorting places the new row by date, ahead of every row with an older start date,
            // and renumbers all indexes.
            currentCustomerBudgetDefinition.setPrices(sortCustomerBudgetPrices(currentCustomerBudgetDefinition.getPrices()));
        }
    }

    public void cancelAction() {
        // Clears the selection on the snapshot rows, so restored rows come back unchecked and the
        // delete button turns off.
        for (WebCustomerBudgetPrice price : initialCurrentPricesList) {
            price.setSelected(false);
        }
        // A copy is used so that sorting the live list never reorders the snapshot; added rows
        // drop out and deleted rows return.
        form.getCurrentCustomerBudgetDefinition().setPrices(sortCustomerBudgetPrices(new ArrayList<WebCustomerBudgetPrice>(initialCurrentPricesList)));
    }

    /**
     * Sorts the list in place, newest start date first, because the comparator swaps its
     * arguments. It then numbers the rows 0..n-1 in that order: with two rows, the newer one gets
     * index 0. It returns the same list object.
     */
    private List<WebCustomerBudgetPrice> sortCustomerBudgetPrices(List<WebCustomerBudgetPrice> prices) {
        Collections.sort(prices, (p1, p2) -> {
            return ABSUtil.compareSQLDates(p2.getStartDate(), p1.getStartDate());
        });

        int i = 0;

        for (WebCustomerBudgetPrice price : prices) {
            price.setIndex(i++);
        }
        return prices;
    }

    public void deleteAction() {
        List<WebCustomerBudgetPrice> prices = this.getForm().getCurrentCustomerBudgetDefinition().getPrices();
        Iterator itr = prices.iterator();
        while (itr.hasNext()) {
            WebCustomerBudgetPrice price = (WebCustomerBudgetPrice) itr.next();
            if (price.isSelected()) {
                for (WebCustomerBudgetPrice initialPrice : initialCurrentPricesList) {
                    // Only stored rows (ID above 0) get a 'D' flag in the snapshot, so save can
                    // delete them. New unsaved rows are simply dropped.
                    if (price.getID() > 0 && initialPrice.getID() == price.getID()) {
                        initialPrice.setDbFlag('D');
                    }
                }
                itr.remove();
            }
            // Runs for every row, selected or not, so any non-empty list turns the save button on.
            enabledSaveBtn = true;
        }
        // Closes the index gaps left by the removed rows.
        sortCustomerBudgetPrices(prices);
        lastInsertedRow = null;
    }

    public void onValueChanged() {
        enabledSaveBtn = true;
    }

    /**
     * True only when a definition is loaded and at least one of its rows is selected.
     */
    public boolean isEnableDeleteBtn() {
        if (this.form.getCurrentCustomerBudgetDefinition() != null) {
            List<WebCustomerBudgetPrice> prices = this.form.getCurrentCustomerBudgetDefinition().getPrices();
            Iterator itr = prices.iterator();
            while (itr.hasNext()) {
                WebCustomerBudgetPrice price = (WebCustomerBudgetPrice) itr.next();
                if (price.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails when any start date occurs twice or more, compared with Date.equals. For example,
     * three rows where two share a date give a frequency of 2, so the method returns false; two
     * null dates also count as a duplicate.
     */
    private boolean isValidPriceList(List<WebCustomerBudgetPrice> prices) {
        ArrayList<Date> pricesDate = new ArrayList<Date>();
        for (WebCustomerBudgetPrice price : prices) {
            pricesDate.add(price.getStartDate());
        }
        for (Date date : pricesDate) {
            int occurrences = Collections.frequency(pricesDate, date);
            if (occurrences >= 2) {
                return false;
            }
        }
        return true;
    }

    public void saveAction() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        // The app-server proxy is read from a servlet-context attribute, not injected.
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        List<WebCustomerBudgetPrice> prices = this.form.getCurrentCustomerBudgetDefinition().getPrices();
        try {
            // On a duplicate date, an error is attached to the date input's client id, save is
            // disabled and the dialog stays open.
            if (!isValidPriceList(prices)) {
                String stringMsg = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(),
                        "customerbudgetdef.date.notvalid", null,
                        FacesContext.getCurrentInstance().getViewRoot().getLocale());
                FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, stringMsg, null);
                FacesContext.getCurrentInstance().addMessage("filterFlagExpectedDateInputTxt", messages);
                enabledSaveBtn = false;
                return;
            }
            for (WebCustomerBudgetPrice price : prices) {
                // Every row that is not new is sent as an update, whether or not it was edited.
                if (price.getDbFlag() != 'I') {
                    price.setDbFlag('U');
                }
            }
            for (WebCustomerBudgetPrice priceForDelete : initialCurrentPricesList) {
                if (priceForDelete.getDbFlag() == 'D') {
                    // The 'D' rows are appended to the definition's own list, so the single call
                    // carries inserts, updates and deletes, and these rows remain in that list
                    // afterwards.
                    prices.add(priceForDelete);
                }
            }
            proxyAppServer.getGarmentMgr().updateAllPrices(this.form.getCurrentCustomerBudgetDefinition().getID(), prices,
                    "CUSTOMERBUDGETPRICE");
        } catch (Exception t) {
            Logger.log("", t);
            WEBUtilities.handleException("Save customer budget history prices form", t, FacesContext.getCurrentInstance());
            // Returning here skips the dialog close and navigation, so the user stays on the
            // dialog after the error is shown.
            return;
        }
        PrimeFaces.current().executeScript("PF('budgetAmountHistoryDlgVar').hide()");
        UtilsController.navigateFromPage("/pages/costinfo/customerbudgetdefinition");
    }

    public Language getLanguage() {
        return language;
    }

    public boolean isAbsMaxDate(java.util.Date date) {
        // True when the date equals the application's maximum date under the same comparison used
        // for sorting.
        return ABSUtil.compareSQLDates(date, ABSUtil.getABSMaxDate()) == 0;
    }

    public WebCustomerBudgetPrice getLastInsertedRow() {
        return lastInsertedRow;
    }

    public void setLastInsertedRow(WebCustomerBudgetPrice lastInsertedRow) {
        this.lastInsertedRow = lastInsertedRow;
    }

    public boolean isEnabledSaveBtn() {
        return enabledSaveBtn;
    }

    public void setEnabledSaveBtn(boolean enabledSaveBtn) {
        this.enabledSaveBtn = enabledSaveBtn;
    }
}
