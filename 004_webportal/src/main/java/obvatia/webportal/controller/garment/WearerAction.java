/*
 * Backs the wearer search page with view-scoped state. It reads the logged-in web user and
 * customer from the HTTP session and turns the form's status choice, text or date criterion and
 * pick-list filter into a SelectionCriteria plus an optional filter pair. It then asks the app
 * server's garment manager for matching wearer employments. The results are checked against the
 * configured row limit, sorted by detailed wearer number, given translated flag codes and stored
 * in the injected form, which every method reads or writes. The navigation methods hand the
 * current selection to the add and details pages through flash attributes.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WearerEmployment;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.ServletInitParams;
import obvatia.webportal.model.garment.SearchWearerForm;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.BackButtonReloadSearchListController;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class WearerAction extends AbstractSearchController implements IWearerAction {

    /**
     * Shared search state: holds the user's inputs, the selected row and the result list that the
     * page displays.
     */
    @Inject
    private SearchWearerForm form;

    /**
     * Runs after injection, so the form is available before any search; the empty label keeps the
     * table from showing a no-data message before the first search.
     */
    @PostConstruct
    public void initFilters() {
        form.setNoDataLabel("");

        // Shows an info message only when the flash carries move_successfull equal to true, so it
        // appears once, on the request right after the move.
        if ((Faces.getFlashAttribute("move_successfull") != null) && (Faces.getFlashAttribute("move_successfull").equals(true))) {
            FacesMessage message = Utils.getMessageFromResourceFile("moveWearer.successfull");
            message.setSeverity(FacesMessage.SEVERITY_INFO);
            FacesContext.getCurrentInstance().addMessage(null, message);
        }
    }

    /**
     * Returns null so JSF re-renders the same view with the new results and messages.
     */
    @Override
    public String searchAction() {
        // Set before querying so an empty table explains itself; the list is cleared so that, if
        // the query throws, no results from an earlier search remain.
        form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
        form.setWearers(new ArrayList<WearerEmployment>());

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        SelectionCriteria sc = new SelectionCriteria();

        boolean allCustomers = form.isSearchWithinAllCustomers();
        // The current customer is read only when the search is limited to one customer; otherwise
        // no customer condition is added.
        if (!allCustomers) {
            sc.addCondition("customer", 1, customer.getID(), 9);
        }

        // Status choice: "1" adds wearerActive, "2" adds wearerInactive, and "4" adds
        // isWearerWithOSWorkorder; any other value adds no status condition.
        if ("1".equals(form.getSearchOnly())) {
            sc.addCondition("wearerActive", 1, "Y", 9);
        } else if ("2".equals(form.getSearchOnly())) {
            sc.addCondition("wearerInactive", 1, "Y", 9);
        } else if ("4".equals(form.getSearchOnly())) {
            sc.addCondition("isWearerWithOSWorkorder", 1, "Y", 9);
        }

        try {
            // A text criterion is added only when the value is non-blank after trimming, but the
            // untrimmed value is passed. searchFor 1 to 6 picks the field, and searchType is
            // passed through as the condition's second argument.
            if ((form.getSearchModel().getValue() != null) && (form.getSearchModel().getValue().trim().length() > 0)) {
                switch (form.getSearchModel().getSearchFor()) {
                    case 1:
                        sc.addCondition("searchName", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 2:
                        sc.addCondition("fullName", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 3:
                        sc.addCondition("wearerNumber", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 4:
                        sc.addCondition("customerEmployeeNumber", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 5:
                        sc.addCondition("bank", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 6:
                        sc.addCondition("locker", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                }
            }
            // The date criterion is checked independently of the text; only searchFor 7 uses it,
            // and the date is converted to java.sql.Date from its milliseconds.
            if (form.getSearchModel().getSearchDate() != null) {
                switch (form.getSearchModel().getSearchFor()) {
                    case 7:
                        sc.addCondition("dateActive", form.getSearchModel().getSearchType(), new java.sql.Date(form.getSearchModel().getSearchDate().getTime()), 9);
                        break;
                }
            }

            // The target side of the dual list holds the filter items the user moved across.
            List selectedList = form.getSearchModel().getFilterPickListModel().getDualListModel().getTarget();
            String filterString = null;
            ArrayList<Comparable> filters = null;

            // Builds a comma-separated value list: items with ids 12, 7 and 30 give "12,7,30",
            // while gender items labelled M and F give "'M','F'".
            if (selectedList != null && !selectedList.isEmpty()) {
                filterString = "";
                StringBuilder sb = new StringBuilder(filterString);
                for (int i = 0; i < selectedList.size(); i++) {
                    AbsSelectItem item = (AbsSelectItem) selectedList.get(i);
                    if (i > 0) {
                        ABSUtil.concatenateStringsToStringBuilder(sb, new String[]{","});
                    }
                    // filter 5 is the gender filter, matched on the item label
                    if (form.getSearchModel().getFilterOn() == 5) {
                        if ("M".equals(item.getLabel())) {
                            ABSUtil.concatenateStringsToStringBuilder(sb, new String[]{"'M'"});
                        } else if ("F".equals(item.getLabel())) {
                            ABSUtil.concatenateStringsToStringBuilder(sb, new String[]{"'F'"});
                        }
                    } else {
                        long id = item.getPersistentObjectId();
                        ABSUtil.concatenateStringsToStringBuilder(sb, new String[]{"" + id});
                    }
                }
                filterString = sb.toString();
                // The filter pair is [filterOn, value list]; it stays null when nothing is
                // selected, so no filter is sent.
                filters = new ArrayList<Comparable>(2);
                filters.add(form.getSearchModel().getFilterOn());
                filters.add(filterString);
            }

            // Passes the all-customers flag, the user's ID, the criteria, the optional filter pair
            // and the user's language ID to the garment manager.
            ArrayList<WearerEmployment> wearersFound = ProxyAppServer.getInstance().getGarmentMgr().getAllWearersForWEB(allCustomers, webUser.getID(), sc, filters, webUser.getLanguage().getID(), false);

            // A null or empty result counts as zero.
            int count = (wearersFound != null && !wearersFound.isEmpty()) ? wearersFound.size() : 0;
            int maxSearchRows = ServletInitParams.getInstance().getMaxSearchRows();
            // Over the limit, the warning receives the limit and the real count as strings; for
            // example, a limit of 500 and 742 rows give "500" and "742". resetAllSelected also
            // clears the pick-list selection and the search text.
            if (count > maxSearchRows) {
                Object[] resParams = new Object[2];
                resParams[0] = String.valueOf(maxSearchRows);
                resParams[1] = String.valueOf(count);
                Utils.addGlobalWarningMessage("error.search.noofrecords", resParams);
                resetAllSelected();
            }

            if (count <= 0) {
                Utils.addGlobalErrorMessage("table.message.noinformationfound");
                form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
                resetAllSelected();
            }
            // filterActive becomes "true" for status "1", "false" for "2" and null for any other
            // status.
            if ((wearersFound != null) && (!wearersFound.isEmpty())) {
                sortWearerList(wearersFound);
                form.setFilterActive(("1".equals(form.getSearchOnly())) ? String.valueOf(true) : (("2".equals(form.getSearchOnly())) ? String.valueOf(false) : null));
            } else {
                resetAllSelected();
            }

            // Overwrites each flag's code with its description in the user's language when one
            // exists, changing the returned objects in place.
            for (WearerEmployment wearerEmployment : wearersFound) {
                if (wearerEmployment.getFlag() != null) {
                    DescriptionObject descriptionObject = wearerEmployment.getFlag().getDescription(webUser.getLanguage());
                    if (descriptionObject != null && descriptionObject.getDescription() != null) {
                        wearerEmployment.getFlag().setCode(descriptionObject.getDescription());
                    }
                }
            }

            form.setWearers(wearersFound);

        } catch (Exception t) {
            // Any failure in building the criteria, querying or post-processing is reported under
            // the label "Display wearers".
            WEBUtilities.handleException("Display wearers", t, FacesContext.getCurrentInstance());
        }

        return null;
    }

    /**
     * Sort failures, such as a detailed number with a non-numeric part, are ignored so the search
     * still shows its results.
     */
    private void sortWearerList(ArrayList<WearerEmployment> wearersFound) {
        try {
            Collections.sort(wearersFound, new MyComparator(false));
        } catch (Exception e) {
        }
    }

    /**
     * Empties the results, deselects the pick-list filter items and blanks the search value.
     */
    public void resetAllSelected() {
        form.setWearers(new ArrayList<WearerEmployment>());
        form.getSearchModel().getFilterPickListModel().resetSelection();
        form.getSearchModel().setValue("");
    }

    /**
     * Orders wearer employments numerically by the "wearer/employment" parts of the detailed
     * number, optionally by customer number first. For example, "12/3" sorts before "12/10"
     * because 3 < 10, although as strings "12/10" would come first.
     */
    class MyComparator implements Comparator<WearerEmployment> {

        /**
         * When true, the customer number decides first; searchAction builds the comparator with
         * false.
         */
        private boolean compareCustomer;

        public MyComparator(boolean compareCustomer) {
            this.compareCustomer = compareCustomer;
        }

        public boolean isCompareCustomer() {
            return compareCustomer;
        }

        public void setCompareCustomer(boolean compareCustomer) {
            this.compareCustomer = compareCustomer;
        }

        @Override
        public int compare(WearerEmployment w1, WearerEmployment w2) {
            if (compareCustomer) {
                long customerNumber1 = w1.getWearer().getCustomer().getNumber();
                long customerNumber2 = w2.getWearer().getCustomer().getNumber();

                if (customerNumber1 < customerNumber2) {
                    return -1;
                } else if (customerNumber1 > customerNumber2) {
                    return 1;
                }
            }

            String[] detailedNumber1 = w1.getDetailedNumber().split("/");
            String[] detailedNumber2 = w2.getDetailedNumber().split("/");

            if (detailedNumber1[0] == null) {
                return -1;
            } else if (detailedNumber2[0] == null) {
                return 1;
            }

            // Long.parseLong throws NumberFormatException for a non-numeric part, which the sort
            // caller swallows.
            long wearerNumber1 = Long.parseLong(detailedNumber1[0]);
            long wearerNumber2 = Long.parseLong(detailedNumber2[0]);

            if (wearerNumber1 < wearerNumber2) {
                return -1;
            } else if (wearerNumber1 > wearerNumber2) {
                return 1;
            } else {
                // The employment parts are compared only when both numbers have one, so "12"
                // against "12/4" returns 0.
                if ((detailedNumber1.length > 1) && (detailedNumber2.length > 1)) {
                    long wearerEmployment1 = Long.parseLong(detailedNumber1[1]);
                    long wearerEmployment2 = Long.parseLong(detailedNumber2[1]);
                    if (wearerEmployment1 < wearerEmployment2) {
                        return -1;
                    } else if (wearerEmployment1 > wearerEmployment2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Comparator-style ordering for two wearer employments passed as Objects. It matches
     * MyComparator, but the customer number decides first only when the form searches across all
     * customers. Both arguments must be WearerEmployment instances, and parsing exceptions
     * propagate to the caller here.
     */
    public int filterWearerNumberByDetailedWearerNumber(Object current, Object filterValue) {
        WearerEmployment w1 = (WearerEmployment) current;
        WearerEmployment w2 = (WearerEmployment) filterValue;

        String[] detailedNumber1 = w1.getDetailedNumber().split("/");
        String[] detailedNumber2 = w2.getDetailedNumber().split("/");

        if (form.isSearchWithinAllCustomers()) {
            long customerNumber1 = w1.getWearer().getCustomer().getNumber();
            long customerNumber2 = w2.getWearer().getCustomer().getNumber();

            if (customerNumber1 < customerNumber2) {
                return -1;
            } else if (customerNumber1 > customerNumber2) {
                return 1;
            }
        }

        if (detailedNumber1[0] == null) {
            return -1;
        } else if (detailedNumber2[0] == null) {
            return 1;
        }

        long wearerNumber1 = Long.parseLong(detailedNumber1[0]);
        long wearerNumber2 = Long.parseLong(detailedNumber2[0]);

        if (wearerNumber1 < wearerNumber2) {
            return -1;
        } else if (wearerNumber1 > wearerNumber2) {
            return 1;
        } else {
            if ((detailedNumber1.length > 1) && (detailedNumber2.length > 1)) {
                long wearerEmployment1 = Long.parseLong(detailedNumber1[1]);
                long wearerEmployment2 = Long.parseLong(detailedNumber2[1]);
                if (wearerEmployment1 < wearerEmployment2) {
                    return -1;
                } else if (wearerEmployment1 > wearerEmployment2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The session attribute must be present: a missing one makes the unboxing of the Boolean throw
     * NullPointerException.
     */
    public boolean isWearerGarmentBudget() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        return (Boolean) session.getAttribute("wearerGarmentsBudget");
    }

    public SearchWearerForm getForm() {
        return form;
    }

    public void setForm(SearchWearerForm form) {
        this.form = form;
    }

    /**
     * Passes -1 as the wearer ID in the flash before opening the add page.
     */
    public void forwardToAddWearerPage() {
        Faces.setFlashAttribute("wearer", -1L);
        UtilsController.navigateFromPage("/pages/garment/addWearer");
    }

    /**
     * Registers this controller class with the back-button helper before leaving the page. The
     * flash attributes are set only when a row with a wearer is selected; navigation happens in
     * every case.
     */
    public void forwardToViewWearerDetailsPage() {
        BackButtonReloadSearchListController.getInstance().addPage(getClass());

        if (form.getSelectedObject() != null && form.getSelectedObject().getWearer() != null) {
            Faces.setFlashAttribute("wearerEmployment_id", form.getSelectedObject().getID());
            Faces.setFlashAttribute("wearer", form.getSelectedObject().getWearer().getID());
            Faces.setFlashAttribute("selectedObject", form.getSelectedObject());
        }

        UtilsController.navigateFromPage("/pages/garment/wearerDetails");
    }
}
