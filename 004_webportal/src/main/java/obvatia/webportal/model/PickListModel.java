/*
 * Holds the state of a PrimeFaces two-sided pick list for domain objects: the source side lists
 * the available items and the target side lists the chosen ones. initialize sorts the caller's
 * list in place, turns each object into an AbsSelectItem through buildSelectItemFromPo and clears
 * the target. The summary text in selectedDataStr is recomputed by resetSelection and
 * selectionChanged. The chosen ids are read back by getSelectedPOIds, or are written into a
 * ReportEngineNew by the fillReportParameters methods. The defaultAll flag decides whether an
 * empty side stands for "everything". The web user and language come from the current JSF session,
 * so initialize needs an active FacesContext.
 */
package obvatia.webportal.model;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.product.Activity;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WebOrder;
import obvatia.bl.pwb.Client;
import obvatia.bl.scan.TransactionType;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.garment.GenderPo;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.model.DualListModel;

public class PickListModel<T extends PersistentObject> implements Serializable {

    /**
     * Source holds the items still available and target holds the items the user moved across. All
     * other methods read these two lists, and the ids they report come from each item's persistent
     * object id.
     */
    private DualListModel<AbsSelectItem> dualListModel = new DualListModel<>(); // pickList

    /**
     * Text summarising the current choice: one item's label, the translated "all" text or the
     * translated "multiple" text.
     */
    private String selectedDataStr;

    /**
     * When true, an empty source or an empty target counts as "all selected" for the report
     * parameters. When false, only an empty target does.
     */
    private boolean defaultAll = true;

    /**
     * Transient, so it is null after the model is deserialized, and selectionChanged then notifies
     * no one.
     */
    transient private PropertyChangeListener propertyChangeListener;

    private static final boolean PICKLIST_DEBUG = true;
    private static final boolean PICKLIST_DEBUG_EXTRA_FINE = false;

    /**
     * Sets the summary for a freshly loaded list and ignores the target. The summary shows the
     * label of the single source item only when defaultAll is true and the source has exactly one
     * entry. For example, one department with defaultAll true shows that department's label; three
     * departments show the "all" text.
     */
    public void resetSelection() {
        List<AbsSelectItem> source = dualListModel.getSource();
        if (source == null || source.isEmpty()) {
            setSelectedDataStr(Utils.translate("option.all"));
        } else {
            if (isDefaultAll()) {
                if (source.size() == 1) {
                    AbsSelectItem item = dualListModel.getSource().get(0);
                    setSelectedDataStr(item.getLabel());
                } else {
                    setSelectedDataStr(Utils.translate("option.all"));
                }
            } else {
                setSelectedDataStr(Utils.translate("option.all"));
            }
        }
    }

    public void initialize(List<T> originalData) {
        initialize(originalData, null);
    }

    /**
     * A null propertyToSortOn lets sortInitialCollection choose a default property from the type
     * of the first element. Null elements are left out of the source, and any earlier target
     * selection is discarded.
     */
    public void initialize(List<T> originalData, String propertyToSortOn) {
        WEBUser webUser = retrieveWebUser();
        Language language = getLanguageForDescriptions();
        List<AbsSelectItem> dataForPickListSource = new ArrayList<>();
        List<AbsSelectItem> dataForPickListTarget = new ArrayList<>();

        if (originalData != null && !originalData.isEmpty()) {
            // Sorting happens in place, so the caller's list comes back reordered.
            sortInitialCollection(originalData, propertyToSortOn);

            // Determine the highest number of objects, down below we need that number for leading zeroes
            long maxNumberLocal = -1L;
            // The type of the first element decides the branch for the whole list. Each element is
            // cast to that type, so the list must hold a single type.
            Object obj = originalData.get(0);
            
            // Only these four types pad or compare numbers, so for every other type maxNumber
            // stays -1 and is never read.
            if (obj instanceof Customer || obj instanceof CustomerActivities || obj instanceof Department || obj instanceof DistributionPoint) {
                for (Iterator<T> it = originalData.iterator(); it.hasNext();) {
                    long number = 0;

                    if (obj instanceof Customer) {
                        number = ((Customer) it.next()).getNumber();
                    }

                    if (obj instanceof CustomerActivities) {
                        // For activities the highest activity ID is tracked, not a number of the
                        // CustomerActivities object itself.
                        number = ((CustomerActivities) it.next()).getActivity().getID();
                    }

                    if (obj instanceof Department) {
                        number = ((Department) it.next()).getNumber();
                    }

                    if (obj instanceof DistributionPoint) {
                        number = ((DistributionPoint) it.next()).getDistributionPointNumber();
                    }

                    if (number > maxNumberLocal) {
                        maxNumberLocal = number;
                    }
                } // for
            } // if
            // The pad width comes from the digit count of the largest number. With a largest
            // number of 1234 the width is 4, so department 7 is shown as "0007".
            final long maxNumber = maxNumberLocal;
            for (Iterator<T> it = originalData.iterator(); it.hasNext();) {
                T po = it.next();
                if (po != null) {
                    dataForPickListSource.add(buildSelectItemFromPo(po, language, webUser, maxNumber));
                }
            }
        }
        // An existing model is reused and only its lists are replaced, so any code holding this
        // DualListModel sees the new data.
        if (dualListModel == null) {
            dualListModel = new DualListModel<AbsSelectItem>(dataForPickListSource, dataForPickListTarget);
        } else {
            dualListModel.setSource(dataForPickListSource);
            dualListModel.setTarget(dataForPickListTarget);
        }

        Logger.debug("PickList: source = " + dataForPickListSource.size() + " target = " + dataForPickListTarget.size()
                + ", dualListModel : " + dualListModel);

        resetSelection();
    }

    /**
     * Since defaultParams is always true when the target is empty, the result is the source ids
     * whenever nothing is chosen and the target ids otherwise. For example, 3 source items and no
     * target give 3 ids.
     */
    public ArrayList<Long> getIdListFromPickListModel() {
        boolean defaultParams = isAllItemsSelected();
        ArrayList<Long> listOfIds = new ArrayList<>();

        defaultParams = (defaultParams || dualListModel.getSource().isEmpty() || dualListModel.getTarget().isEmpty());

        List<AbsSelectItem> it = (defaultParams && dualListModel.getTarget().isEmpty()) ? dualListModel.getSource() : (dualListModel.getTarget());
        it.forEach((si) -> {
            listOfIds.add(si.getPersistentObjectId());
        });
        return listOfIds;
    }

    /**
     * Picks the branch by the runtime type of po, and the first match wins. Each item is built
     * from an object ID, a code string and a description string. The Product, ProductGroup, Flag
     * and Activity branches, and the second CustomerActivities branch, call methods on webUser, so
     * it must not be null for those types. Any type not listed here ends in
     * UnsupportedOperationException.
     */
    public static AbsSelectItem buildSelectItemFromPo(PersistentObject po, Language language, WEBUser webUser, long maxNumber) {
        if (po == null) return null;

        if (po instanceof Customer) {
            Customer c = (Customer) po;
            String desc = Long.toString(c.getNumber()) + "   " + c.getName();
            return new AbsSelectItem(c.getID(), String.valueOf(c.getNumber()), desc);
        }
        if (po instanceof CustomerActivities) {
            CustomerActivities ca = (CustomerActivities) po;
            // The label uses the activity's description in the given language, and the item takes
            // the activity's ID rather than the CustomerActivities ID.
            String desc = " " + ca.getActivity().getDescription(language);
            return new AbsSelectItem(ca.getActivity().getID(), String.valueOf(ca.getActivity().getCode()), desc);
        }

        if (po instanceof Department) {
                Department d = (Department) po;
                int noOfLeadingZeroes = String.valueOf(maxNumber).length();
                // The number is zero-padded to the width of maxNumber. With maxNumber 250 and
                // department 5, the label is "005   " followed by the description.
                String desc = ABSUtil.LeftPad(Long.toString(d.getNumber()), noOfLeadingZeroes, '0') + "   " + d.getDescription();
                return new AbsSelectItem(d.getID(), String.valueOf(d.getNumber()), desc);
        
        }
        if (po instanceof DistributionPoint) {
            DistributionPoint d = (DistributionPoint) po;
            int noOfLeadingZeroes = String.valueOf(maxNumber).length();
            String desc = ABSUtil.LeftPad(Long.toString(d.getDistributionPointNumber()), noOfLeadingZeroes, '0') + " "
                    + d.getDescription() + " ";
            // The code string joins the point number and the department ID. It is "12-" followed
            // by the ID when there is a department, and just "12-" when there is none.
            return new AbsSelectItem(d.getID(), String.valueOf(d.getDistributionPointNumber() + "-"
                    + (d.getDepartment() != null ? d.getDepartment().getID() : "")), desc);
        }
        if (po instanceof TransactionType) {
            TransactionType tt = (TransactionType) po;
            String desc = "";
            if (tt.getDescription(language) != null) {
                desc = tt.getDescription(language).getDescription();
            }
            // A missing or blank description in the requested language falls back to the factory
            // description.
            if ((desc == null) || ("".equalsIgnoreCase(desc.trim()))) {
                desc = tt.getFactoryDescription();
            }
            // The chosen description is also stored on the transaction type itself, so the passed
            // object is changed.
            tt.addDescription(new DescriptionObject('X', null, desc));
            return new AbsSelectItem(tt.getID(), String.valueOf(tt.getID()), desc);
        }
        if (po instanceof Product) {
            Product p = (Product) po;
            String desc;
            // With description only set, the label is the plain description, or the code plus the
            // not-found text when the description is blank. Otherwise the code always leads.
            if (webUser.isProductDescriptionOnly()) {
                // page description only (No code)
                desc = getFormattedDescription(p.getStrDescription(), p.getCode());
            } else {
                desc = p.getStrDescription();

                if (desc == null) {
                    desc = "";
                }

                if ("".equals(desc.trim())) {
                    desc = p.getCode() + "   " + Utils.translate("error.descriptionNotFound");
                } else {
                    desc = p.getCode() + "   " + desc;
                }
            }
            return new AbsSelectItem(p.getID(), p.getCode(), desc);
        }
        if (po instanceof CostCenter) {
            CostCenter cc = (CostCenter) po;
            String desc = cc.getDescription();

            if (desc == null) {
                desc = "";
            }
            if (desc.trim().isEmpty()) {
                desc = cc.getCode() + "   " + Utils.translate("error.descriptionNotFound");
            } else {
                desc = cc.getCode() + "   " + desc;
            }
            return new AbsSelectItem(cc.getID(), cc.getCode(), desc);
        }
        if (po instanceof DeliveryPoint) {
            DeliveryPoint dp = (DeliveryPoint) po;
            String desc = getFormattedDescription(dp.getDescription(), dp.getCode());
            return new AbsSelectItem(dp.getID(), dp.getCode(), desc);
        }
        if (po instanceof ReasonCode) {
            ReasonCode rc = (ReasonCode) po;
            String desc = getFormattedDescription(rc.getStrDescription(), rc.getCode());
            return new AbsSelectItem(rc.getID(), rc.getCode(), desc);
        }

        if (po instanceof WearerFunction) {
            WearerFunction wf = (WearerFunction) po;
            String desc = getFormattedDescription(wf.getDescription(), wf.getCode());
            return new AbsSelectItem(wf.getID(), wf.getCode(), desc);
        }
        if (po instanceof CustomerActivities) {
            CustomerActivities cd = (CustomerActivities) po;
            String desc = getFormattedDescription(cd.getActivity().getDescription(webUser.getLanguage()).getDescription(), cd.getActivity().getCode());
            return new AbsSelectItem(cd.getID(), cd.getActivity().getCode(), desc);
        }
        if (po instanceof ProductGroup) {
            ProductGroup pg = (ProductGroup) po;
            String desc;

            if (webUser.isProductDescriptionOnly()) {
                desc = getFormattedDescription(pg.getStrDescription(), pg.getCode());
            } else {
                desc = getFormattedDescriptionCodeDescription(pg.getStrDescription(), pg.getCode());
            }
            // When the label contains the translated not-found text, the item gets an empty label
            // instead. This can only happen through the getFormattedDescription path.
            return new AbsSelectItem(pg.getID(), pg.getCode(), desc.contains(Utils.translate("error.descriptionNotFound")) ? "" : desc);
        }
        if (po instanceof FinishingMethod) {
            FinishingMethod a = (FinishingMethod) po;
            String desc = getFormattedDescription(a.getStrDescription(), a.getCode());
            return new AbsSelectItem(a.getID(), a.getCode(), desc);
        }
        if (po instanceof Stay) {
            Stay a = (Stay) po;
            // A null description falls back to the factory description before formatting.
            String desc = (a.getStrDescription() == null) ? a.getFactoryDescription() : a.getStrDescription();
            desc = getFormattedDescription(desc, a.getCode());
            return new AbsSelectItem(a.getID(), a.getCode(), desc);
        }
        if (po instanceof Flag) {
            Flag flag = (Flag) po;
            // Tries the plain description first, then the description in the web user's language.
            // If neither exists it falls back to the code plus the not-found text.
            String desc = null;
            if (flag.getStrDescription() != null) {
                desc = getFormattedDescription(flag.getStrDescription(), flag.getCode());
            } else if (flag.getDescription(webUser.getLanguage()) != null) {
                desc = getFormattedDescription(flag.getDescription(webUser.getLanguage()).getDescription(), flag.getCode());
            } else {
                desc = getFormattedDescription(null, flag.getCode());
            }
            return new AbsSelectItem(flag.getID(), flag.getCode(), desc);
        }
        if (po instanceof Activity) {
            Activity a = (Activity) po;
            String desc;
            if (webUser.isProductDescriptionOnly()) {
                desc = getFormattedDescription(a.getStrDescription(), a.getCode());
            } else {
                desc = getFormattedDescriptionCodeDescription(a.getStrDescription(), a.getCode());
            }
            return new AbsSelectItem(a.getID(), a.getCode(), desc);
        }
        if (po instanceof StockCountSchedule) {
            StockCountSchedule a = (StockCountSchedule) po;
            String desc = getFormattedDescription(a.getDescription(), a.getCode());
            return new AbsSelectItem(a.getID(), a.getCode(), desc);
        }
        if (po instanceof Client) {
            Client a = (Client) po;
            String desc = Long.toString(a.getClientNumber()) + "   " + a.getName();
            // The code string is the object ID, not the client number shown in the label.
            return new AbsSelectItem(a.getID(), "" + a.getID(), desc);
        }
        if (po instanceof WebOrder) {
            WebOrder a = (WebOrder) po;
            String desc = Long.toString(a.getWebOrderNumber());
            return new AbsSelectItem(a.getID(), Long.toString(a.getID()), desc);
        }
        if (po instanceof SizeDefinition) {
            SizeDefinition a = (SizeDefinition) po;
            String desc = getFormattedDescription(a.getStrDescription(), a.getCode());
            return new AbsSelectItem(a.getID(), Long.toString(a.getID()), desc);
        }
        if (po instanceof GenderPo) {
            GenderPo gender = (GenderPo) po;
            String desc = getFormattedDescription(gender.getLabel(), gender.getCode());
            return new AbsSelectItem(gender.getID(), Long.toString(gender.getID()), desc);
        }

        throw new UnsupportedOperationException("Please implement " + po.getClass().getName()
                + " class inside obvatia.webportal.model.PickListModel.buildSelectItemFromPo(PersistentObject po) method !!!");
    }

    /**
     * Returns a non-blank description unchanged and without its code. A null or blank description
     * becomes the code, three spaces and the translated not-found text. For example, ("", "A1")
     * gives "A1   " followed by that text, and a null code gives only the text.
     */
    public static String getFormattedDescription(String description, String code) {
        String desc = description;
        if (desc == null) {
            desc = "";
        }
        if ("".equals(desc.trim())) {
            desc = ((code != null) ? code + "   " : "") + Utils.translate("error.descriptionNotFound");
        }
        return desc;
    }

    /**
     * A null description is replaced by the code, and any non-blank result is prefixed with the
     * code and seven spaces. For example, ("Shirts", "S") gives "S       Shirts" and (null, "S")
     * gives "S       S". A blank description is returned as it is.
     */
    public static String getFormattedDescriptionCodeDescription(String description, String code) {
        String desc = description;
        if (desc == null) {
            desc = code;
        }
        if (!"".equals(desc.trim())) {
            desc = code + "       " + desc;
        }
        return desc;
    }

    /**
     * Wraps the single property into one-element arrays with ascending order. A null property
     * leads to a default being chosen in the array version.
     */
    private void sortInitialCollection(List<T> originalData, String propertyToSortOn) {
        String[] props = new String[1];
        props[0] = propertyToSortOn;
        boolean[] asc = new boolean[1];
        asc[0] = true;
        sortInitialCollection(originalData, props, asc);
    }

    private void sortInitialCollection(List<T> originalData, String[] props, boolean[] asc) {
        if ((originalData == null) || (originalData.isEmpty())) {
            return;
        }

        // With no property given, a default is chosen from the type of the first element and the
        // single-property version is called again. That call now passes a non-null name, so it
        // reaches WEBUtilities.sortCollection. A type not listed here leaves the list unsorted.
        if ((props == null)
                || (props.length <= 0)
                || (props[0] == null)) {
            T obj = originalData.get(0);
            if (obj instanceof Customer || obj instanceof Department) {
                sortInitialCollection(originalData, "number");
            } else if (obj instanceof DistributionPoint) {
                sortInitialCollection(originalData, "distributionPointNumber");
            } else if (obj instanceof Product) {
                // Products are sorted by description when the user sees descriptions only and by
                // code otherwise, which matches the order of the labels built later.
                WEBUser webUser = retrieveWebUser();
                if ((webUser != null) && webUser.isProductDescriptionOnly()) {
                    sortInitialCollection(originalData, "strDescription");
                } else {
                    sortInitialCollection(originalData, "code");
                }
            } else if (obj instanceof TransactionType) {
                sortInitialCollection(originalData, "strDescription");
            } else if (obj instanceof Client) {
                sortInitialCollection(originalData, "clientNumber");
            } else if (obj instanceof WebOrder) {
                sortInitialCollection(originalData, "webOrderNumber");
            } else if (obj instanceof ReasonCode
                    || obj instanceof ProductGroup
                    || obj instanceof FinishingMethod
                    || obj instanceof Stay
                    || obj instanceof Flag
                    || obj instanceof Activity
                    || obj instanceof SizeDefinition) {
                sortInitialCollection(originalData, "strDescription");
            } else if (obj instanceof DeliveryPoint
                    || obj instanceof WearerFunction
                    || obj instanceof StockCountSchedule) {
                sortInitialCollection(originalData, "description");
            } else if (obj instanceof CostCenter) {
                sortInitialCollection(originalData, "code");
            }

        } else {
            WEBUtilities.sortCollection(originalData, props, asc);
        }

    }

    private Language getLanguageForDescriptions() {
        WEBUser webUser = retrieveWebUser();
        return ((webUser != null) ? webUser.getLanguage() : null);
    }

    /**
     * Needs an active FacesContext. HttpServletRequest.getSession() creates a session if none
     * exists. The result is null when the session has no "webuser" attribute.
     */
    private WEBUser retrieveWebUser() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        return (WEBUser) session.getAttribute("webuser");
    }

    //------------------------------------------------------------
    /**
     * Sets the report parameters so that everything is selected.
     *
     * @param ren report engine 
     * @param paramAll the "select all" parameter
     * @param paramList the id list parameter
     */
    public static void fillDefaultReportParameters(ReportEngineNew ren, String paramAll, String paramList) {
        ren.setParameter(paramAll, String.valueOf(true));
        ren.setParameter(paramList, "-1");
    }

    /**
     * @return true if either side of the pick list is empty
     */
    public boolean isAllItemsSelected() {
        // Right after initialize the target is empty, so this returns true until the user moves an
        // item.
        return (dualListModel.getSource().isEmpty() || dualListModel.getTarget().isEmpty());
    }

    public void fillReportParameters(ReportEngineNew ren, String paramAll, String paramList) {
        // With defaultAll true, the defaults are used when either side is empty, for example when
        // everything was moved to the target. With defaultAll false they are used only when the
        // target is empty. Otherwise "all" is set to false and the list parameter is set once per
        // target item.
        boolean defaultParams = defaultAll && isAllItemsSelected();
        defaultParams = defaultParams || (!defaultAll && dualListModel.getTarget()
                .isEmpty());

        if (defaultParams) {
            fillDefaultReportParameters(ren, paramAll, paramList);
        } else {
            ren.setParameter(paramAll, String.valueOf(false));

            for (AbsSelectItem item : dualListModel.getTarget()) {
                ren.setParameter(paramList, String.valueOf(item.getPersistentObjectId()));
            }
            if (dualListModel.getTarget().isEmpty()) {
                ren.setParameter(paramList, String.valueOf(-1));
            }
        }
    }

    /**
     * Like fillReportParameters, but adds a dummy -1 entry to the id list when exactly one item is selected.
     *
     * @param ren report engine
     * @param paramAll the "select all" parameter
     * @param paramList the id list parameter
     */
    public void fillReportParametersAddDummyParameter(ReportEngineNew ren, String paramAll, String paramList) {
        boolean defaultParams = defaultAll && isAllItemsSelected();
        List<AbsSelectItem> selectedData = dualListModel.getTarget();
        defaultParams = defaultParams || (!defaultAll && selectedData.isEmpty());
        if (defaultParams) {
            fillDefaultReportParameters(ren, paramAll, paramList);
        } else {
            ren.setParameter(paramAll, String.valueOf(false));
            for (AbsSelectItem item : dualListModel.getTarget()) {
                ren.setParameter(paramList, String.valueOf(item.getPersistentObjectId()));
            }
            if (dualListModel.getTarget().isEmpty()) {
                ren.setParameter(paramList, String.valueOf(-1));
            }
            // The -1 is set after the single chosen id.
            if (selectedData.size() == 1) {
                ren.setParameter(paramList, String.valueOf(-1));
            }
        }
    }

    /**
     * Selection in a picklist changed (update the text displayed)
     */
    public void selectionChanged() {

        List<AbsSelectItem> targets = dualListModel.getTarget();
        List<AbsSelectItem> sources = dualListModel.getSource();

        // Without defaultAll, a specific choice is shown only while both sides hold items. An
        // empty side on either end shows "all".
        if (!isDefaultAll()) {
            if (!(targets.isEmpty() || sources.isEmpty())) {
                if (targets.size() == 1) {
                    AbsSelectItem item = targets.get(0);
                    selectedDataStr = item.getLabel();
                } else {
                    selectedDataStr = Utils.translate("option.multipleNoBrackets");
                }
            } else {
                selectedDataStr = Utils.translate("option.all");
            }
        } else {
                if (targets.isEmpty()) {
                if (sources.size() == 1 && targets.isEmpty()) {
                    AbsSelectItem item = sources.get(0);

                    setSelectedDataStr(item.getLabel());
                } else {
                    setSelectedDataStr(Utils.translate("option.all"));
                }

            } else {
                // The single-target check comes before the empty-source check. So with defaultAll
                // true, one item moved out of a one-item list shows that item's label and not
                // "all".
                if (targets.size() == 1) {
                    AbsSelectItem item = targets.get(0);

                    setSelectedDataStr(item.getLabel());
                } else if (sources.isEmpty()) {
                    setSelectedDataStr(Utils.translate("option.all"));
                } else {
                    setSelectedDataStr(Utils.translate("option.multipleNoBrackets"));
                }

            }
        }
        // The event carries no old or new value, so the listener only learns that the choice
        // changed.
        if (propertyChangeListener != null) {
            PropertyChangeEvent evt2 = new PropertyChangeEvent(this, "valueChanged", null, null);
            propertyChangeListener.propertyChange(evt2);
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    // Getters Setters ---------------------------------------------------------
    public DualListModel<AbsSelectItem> getDualListModel() {
        return dualListModel;
    }

    /**
     * Setting a model directly skips initialize, so selectedDataStr keeps its old value until
     * resetSelection or selectionChanged runs.
     */
    public void setDualListModel(DualListModel<AbsSelectItem> dualListModel) {
        this.dualListModel = dualListModel;
    }

    public String getSelectedDataStr() {
        return selectedDataStr;
    }

    public void setSelectedDataStr(String selectedDataStr) {
        this.selectedDataStr = selectedDataStr;
    }

    public boolean isDefaultAll() {
        return defaultAll;
    }

    public void setDefaultAll(boolean defaultAll) {
        this.defaultAll = defaultAll;
    }

    /**
     * Selected items Ids (with grand 'select all' semantics)
     * 
     * @return the ids of the target items, or of the source items when nothing is selected
     */
    public List<Long> getSelectedPOIds() {

        List<AbsSelectItem> selectedItems;

        // Ignores defaultAll and gives the same ids as getIdListFromPickListModel.
        if (dualListModel.getTarget().isEmpty()) {
            selectedItems = dualListModel.getSource();
        } else {
            selectedItems = dualListModel.getTarget();
        }

        List<Long> selectedIDs = selectedItems
                .stream()
                .map(item -> item.getPersistentObjectId())
                .collect(Collectors.toList());
        

        return selectedIDs;
    }
}
