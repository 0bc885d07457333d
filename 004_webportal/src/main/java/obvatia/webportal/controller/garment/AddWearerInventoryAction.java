package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.garment.AddWearerInventoryForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.HighlightedAbsSelectItem;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.PrimeFaces;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

/**
 * View scoped, so the fields below keep their values across the requests made from one page; this
 * is what carries the reactivation state from the validation call to the later save call.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class AddWearerInventoryAction extends AbstractController {
    /**
     * All selections and combo lists live in this form; every method reads and writes the page
     * state through it rather than through fields of this class.
     */
    @Inject
    private AddWearerInventoryForm addWearerInventoryForm;
    /**
     * Lines already collected for the wearer on this page; getFutureDate scans it, and
     * resetWearerInventoryList replaces the entry with the saved line's id.
     */
    private ArrayList<WearerInventory> wearerInventoryList;
    private Wearer wearer;
    private WearerEmployment wearerEmployment;
    private WorkOrder replaceWorkOrder;
    /**
     * Read from the session only in loadWearerInventory; until then it is 0, which matches none of
     * the 1, 2 and 3 branches, so no derivation between changes per week and maximum happens.
     */
    private int changesWeekRelatedToMax;
    /**
     * True only when the relation setting is 3, where changes per week and maximum are independent
     * of each other.
     */
    private boolean triggerDisabled;
    /**
     * Maximum the line had when edit mode was populated; isBtnSaveConfirmOrderDisabled compares
     * the current maximum against it.
     */
    private int initialMaxWearerInventory;
    /**
     * Existing line for the same employment, product and size, found by
     * saveWearerInventoryValidation or existsWearerInventory and reused by saveWearerInventory
     * when reactivating; resetWearerInventory sets it to null.
     */
    private WearerInventory existingWIForReactivateInventory;
    /**
     * Id of the line being saved; a value of 0 or less means a new line. resetWearerInventoryList
     * uses it to drop the old copy from the list before adding the saved one.
     */
    private long existingWIId;
    /**
     * Localized text shown in the phase-out error or confirmation; it is built in
     * saveWearerInventoryValidation with the conversion's code, description and start date.
     */
    private String phaseOutMessage;
    private boolean returnToSearchWearer;
    private boolean createWorkOrder;
    private boolean emblemCmbDisabled;
    /**
     * When isSSEmblemTemplateAccessFixed is true this system-wide value decides the emblem combo
     * instead of the user's own setting; a value of 1 disables the combo.
     */
    private int ssEmblemTemplateAccess;
    private boolean isSSEmblemTemplateAccessFixed;
    /**
     * Refreshed only in the last branch of the visibility method, when product, size and finishing
     * method are all chosen; otherwise it keeps the previous value, 0 at first, and
     * changesPerWeekEdited reads whatever is stored.
     */
    private int billingMethod;
    /**
     * Values of the relation setting kept in changesWeekRelatedToMax: for 1 maxInventoryEdited
     * derives changes per week as about half the maximum, for 2 it copies the maximum, and 3 sets
     * triggerDisabled and leaves both independent.
     */
    public static final int CHANGES_PER_WEEK_IS_HALF_OF_MAX_INVENTORY = 1;
    public static final int CHANGES_PER_WEEK_IS_EQUAL_TO_MAX_INVENTORY = 2;
    public static final int CHANGES_PER_WEEK_UNRELATED_TO_MAX_INVENTORY = 3;
    /**
     * Values of the CHGMAXEDITABLEONWEB setting checked in the visibility method and in
     * changesPerWeekEdited; for 3 the outcome depends on the billing method loaded from the
     * server.
     */
    public static final int CHANGES_AND_MAX_BOTH_EDITABLE = 0;
    public static final int CHANGES_EDITABLE_ONLY = 1;
    public static final int MAX_EDITABLE_ONLY = 2;
    public static final int CHANGES_OR_MAX_EDITABLE_DEPENDING_ON_BM = 3;

    /**
     * Entry point for a fresh add; returns without any change when the session has no user or
     * customer, and exceptions inside the try are only logged, never shown to the user.
     */
    public void loadWearerInventory() {
        // This unboxing runs before the null checks and outside the try, so the session must
        // already hold this setting or the call fails.
        this.changesWeekRelatedToMax = (Integer)WEBUtilities.getSessionAttribute("systemSettingForChangesWeekRelatedtoMax");
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        Customer customer = (Customer)WEBUtilities.getSessionAttribute("customer");
        if (webUser == null || customer == null) {
            return;
        }
        // Clears all earlier selections, quantities, dates and reactivation state, so each load
        // starts from an empty add form.
        this.addWearerInventoryForm.resetWearerInventory();
        try {
            this.addWearerInventoryForm.setShowCreateOrderButtonForEditMode(true);
            this.addWearerInventoryForm.setStartDate(Date.valueOf(LocalDate.now()));
            // These three session settings are unboxed as well and must be present; an absent one
            // raises an exception that the catch below only logs.
            int systemSettingWEARERFUNCTIONWEBPORTAL = (Integer)WEBUtilities.getSessionAttribute("WEARERFUNCTIONWEBPORTAL");
            this.isSSEmblemTemplateAccessFixed = (Boolean)WEBUtilities.getSessionAttribute("SSEMBLEMTEMPLATEACCESSFIXED");
            this.ssEmblemTemplateAccess = (Integer)WEBUtilities.getSessionAttribute("EMBLEMTEMPLATEACCESS");
            // With garment functions on, the product combo is locked when the function setting is
            // 0 and open for any other value, so products then come only from the function's
            // default.
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions() && systemSettingWEARERFUNCTIONWEBPORTAL != 0) {
                this.addWearerInventoryForm.setLastProduct(false);
            }
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions() && systemSettingWEARERFUNCTIONWEBPORTAL == 0) {
                this.addWearerInventoryForm.setProductsComboDisabled(true);
            } else {
                this.addWearerInventoryForm.setProductsComboDisabled(false);
            }
            // The function id becomes -1 when the employment has no function, when its id is 0, or
            // when the setting is 2, so setting 2 loads garments the same way as for a wearer
            // without a function.
            long wfID = this.getWearerEmployment().getWearerFunction() == null ? -1L : this.getWearerEmployment().getWearerFunction().getID();
            if (wfID == 0L || systemSettingWEARERFUNCTIONWEBPORTAL == 2) {
                wfID = -1L;
            }
            ArrayList<Product> products = ProxyAppServer.getInstance().getGarmentMgr().getGarmentsForWEB(customer.getID(), wfID, webUser.getLanguage().getID());
            this.addWearerInventoryForm.setOriginalProducts(products);
            // Collects the listed product ids as a comma-separated string, for example ids 5, 7
            // and 9 give "5,7,9"; a comma is added after every index except the last of the sorted
            // list.
            StringBuilder builderProd = new StringBuilder();
            if (products != null && !products.isEmpty()) {
                WEBUtilities.sortCollection(products, "code");
                this.addWearerInventoryForm.setProducts(new ArrayList<>());
                for (int i = 0; i < products.size(); ++i) {
                    Product product = products.get(i);
                    // the currently selected product is left out of the combo
                    if (this.addWearerInventoryForm.getSelectedProductID() != -1L && product.getID() == this.addWearerInventoryForm.getSelectedProductID()) {
                        continue;
                    }
                    String description = product.getStrDescription();
                    // Label is "code description" unless the user wants descriptions only; in both
                    // cases a missing description falls back to the product code, so a product
                    // with code T100 and description Shirt shows "T100 Shirt" or just "Shirt".
                    if (!webUser.isProductDescriptionOnly()) {
                        if (description != null) {
                            description = product.getCode() + " " + description;
                        } else {
                            description = product.getCode();
                        }
                    } else if (description == null) {
                        description = product.getCode();
                    }
                    this.addWearerInventoryForm.getProducts().add(new SelectItem(product.getID(), description));
                    ABSUtil.concatenateStringsToStringBuilder(builderProd, new String[]{"" + product.getID(), i == products.size() - 1 ? "" : ","});
                }
            } else {
                this.addWearerInventoryForm.setProducts(new ArrayList<>());
            }
            String productIds = builderProd.toString();
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions() && productIds != null) {
                // Asks the server for the first product of the id list that has no inventory line
                // yet for this employment, passing -1 when no employment is set; a result of 0 or
                // less means none.
                long defaultID = ProxyAppServer.getInstance().getGarmentMgr().getFirstProductWithoutInvLine(this.getWearerEmployment() != null ? this.getWearerEmployment().getID() : -1L, productIds, -1L);
                // A found default is selected and sizes are refreshed at once, so the size,
                // finishing method and emblem combos match it; lastProduct marks whether the
                // default is the last product of the sorted list.
                if (defaultID > 0L) {
                    if ((systemSettingWEARERFUNCTIONWEBPORTAL == 1 || systemSettingWEARERFUNCTIONWEBPORTAL == 2) && products != null && defaultID == products.get(products.size() - 1).getID()) {
                        this.addWearerInventoryForm.setLastProduct(true);
                    }
                    if (systemSettingWEARERFUNCTIONWEBPORTAL == 0 && products != null) {
                        if (defaultID == products.get(products.size() - 1).getID()) {
                            this.addWearerInventoryForm.setLastProduct(true);
                        } else {
                            this.addWearerInventoryForm.setLastProduct(false);
                        }
                    }
                    this.addWearerInventoryForm.setSelectedProductID(defaultID);
                    this.refreshSizes();
                } else {
                    // No product is left without a line, so the form is marked as being at the
                    // last product.
                    this.addWearerInventoryForm.setLastProduct(true);
                }
            }
            // Open-ended end date by default; initQuitProduct recognises this same max date as no
            // end date set.
            this.addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());
            // Run after the default product is chosen, because the visibility rules for setting 3
            // need the selected product, size and finishing method.
            this.setVisibilityForMaxInventoryAndChangesPerWeek();
            this.refreshEmblemCmb();
        }
        catch (Exception e) {
            Logger.log("Exception in initAddWearerInventory()", e);
        }
    }

    /**
     * A line's product and size may be changed only when it has nothing in circulation and no work
     * order line exists; if the server lookup fails the work order part counts as absent and only
     * circulation decides. Requires a current wearer inventory in the form.
     */
    public boolean canChangeProductSize() {
        boolean existsWorkOrderLine = false;
        try {
            existsWorkOrderLine = ProxyAppServer.getInstance().getContractMgr().existsWorkOrderLine(this.addWearerInventoryForm.getCurrentWearerInventory());
        }
        catch (ServerArchipelException e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Exists WorkOrderLine", e, FacesContext.getCurrentInstance());
        }
        return this.addWearerInventoryForm.getCurrentWearerInventory().getCircInventory() == 0 && !existsWorkOrderLine;
    }

    /**
     * Rebuilds the size combo for the selected product, then cascades into finishing methods and
     * the three modification combos; needs user, customer and plant in the session or returns
     * without change.
     */
    public void refreshSizes() {
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        Customer customer = (Customer)WEBUtilities.getSessionAttribute("customer");
        Plant plantApp = (Plant)WEBUtilities.getSessionAttribute("plant");
        if (webUser == null || customer == null || plantApp == null) {
            return;
        }
        try {
            int i;
            long customerID = customer.getID();
            ArrayList<ProductSize> sizes = ProxyAppServer.getInstance().getProductMgr().getSizeDefinitionsForWeb(this.addWearerInventoryForm.getSelectedProductID(), customerID, webUser.getLanguage().getID(), webUser.getSizeSelection());
            // Full size list of the product, used only to check that a re-added selected size
            // still belongs to this product.
            List<ProductSize> productSizes = ProxyAppServer.getInstance().getProductMgr().getAllSizeDefinitionsForProduct(this.addWearerInventoryForm.getSelectedProductID());
            this.addWearerInventoryForm.setOriginalSizes(sizes);
            this.addWearerInventoryForm.setSizes(new ArrayList<>());
            if (sizes != null) {
                // In edit mode the line's chosen size is kept selectable even when the web list no
                // longer offers it, but only if the product still has that size; its code and
                // descriptions are copied only when it is the current line's own size.
                if (this.addWearerInventoryForm.getSelectedSizeID() > 0L && this.addWearerInventoryForm.getCurrentWearerInventory() != null) {
                    boolean exists = sizes.stream().mapToLong(size -> size.getID()).anyMatch(id -> id == this.addWearerInventoryForm.getSelectedSizeID());
                    // keep the already chosen size selectable even if it is no longer offered
                    if (!exists) {
                        ProductSize selectedSizeDefinition = new ProductSize(this.addWearerInventoryForm.getSelectedSizeID());
                        if (this.addWearerInventoryForm.getSelectedSizeID() == this.addWearerInventoryForm.getCurrentWearerInventory().getSizeDefinition().getID()) {
                            selectedSizeDefinition.setCode(this.addWearerInventoryForm.getCurrentWearerInventory().getSizeDefinition().getCode());
                            selectedSizeDefinition.setAllDescriptions(this.addWearerInventoryForm.getCurrentWearerInventory().getSizeDefinition().getAllDescriptions());
                        }
                        if (productSizes != null && productSizes.contains(selectedSizeDefinition)) {
                            sizes.add(selectedSizeDefinition);
                        }
                    }
                }
                for (i = 0; i < sizes.size(); ++i) {
                    ProductSize sdef = sizes.get(i);
                    DescriptionObject dObj = sdef.getDescription(webUser.getLanguage());
                    String description = dObj != null && dObj.getDescription() != null ? dObj.getDescription() : sdef.getCode();
                    // With size selection 1 all sizes are plain items; otherwise standard-length
                    // sizes are marked with the CSS class option-highlighted.
                    if (webUser.getSizeSelection() == 1) {
                        this.addWearerInventoryForm.getSizes().add(new SelectItem(sdef.getID(), description));
                    } else if (sdef.isStandardLength()) {
                        this.addWearerInventoryForm.getSizes().add(new HighlightedAbsSelectItem("option-highlighted", sdef.getID(), Long.valueOf(sdef.getID()), description));
                    } else {
                        this.addWearerInventoryForm.getSizes().add(new SelectItem(sdef.getID(), description));
                    }
                    // When exactly one size is offered it is selected automatically, which lets
                    // the finishing method lookup below run without a user choice.
                    if (sizes.size() != 1) continue;
                    this.addWearerInventoryForm.setSelectedSizeID(sdef.getID());
                }
            }
            // Finishing methods depend on the size, so they are refreshed after a possible
            // automatic size selection.
            this.refreshFinishingMethod();
            ArrayList<ProductModificationGroup> mgList = ProxyAppServer.getInstance().getProductMgr().getAllModificationGroupsForProduct(this.addWearerInventoryForm.getSelectedProductID(), false);
            // Labels and lists are cleared first so that groups the new product lacks do not keep
            // values from the previous product.
            this.addWearerInventoryForm.setModGroupLabel1Desc(null);
            this.addWearerInventoryForm.setModGroupLabel2Desc(null);
            this.addWearerInventoryForm.setModGroupLabel3Desc(null);
            this.addWearerInventoryForm.setMod1(null);
            this.addWearerInventoryForm.setMod2(null);
            this.addWearerInventoryForm.setMod3(null);
            Iterator<Modification> it = null;
            // The loop position only counts groups: the first three fill slots 1, 2 and 3 using
            // sequence numbers 1 to 3, and further groups are ignored. A product with two groups
            // fills slots 1 and 2 and leaves slot 3 null.
            for (i = 0; i < mgList.size(); ++i) {
                switch (i) {
                    case 0: {
                        this.addWearerInventoryForm.setModGroupLabel1Desc(this.getModificationGroupCode(mgList, 1));
                        ArrayList<Modification> modifications1 = WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr().getModificationsOfProduct(this.addWearerInventoryForm.getSelectedProductID(), 1, true, -1L), webUser.getLanguage(), plantApp.getLanguage(), "code");
                        this.addWearerInventoryForm.setMod1(new ArrayList<>());
                        // An empty or missing modification list leaves an empty combo, not null;
                        // entries whose first description is null are skipped, and ids are stored
                        // as strings.
                        if (modifications1 == null || modifications1.isEmpty()) break;
                        it = modifications1.iterator();
                        while (it.hasNext()) {
                            Modification modification = it.next();
                            String ID = String.valueOf(modification.getID());
                            String description = modification.getFirstDescription().getDescription();
                            if (description == null) continue;
                            this.addWearerInventoryForm.getMod1().add(new SelectItem(ID, description));
                        }
                        break;
                    }
                    case 1: {
                        this.addWearerInventoryForm.setModGroupLabel2Desc(this.getModificationGroupCode(mgList, 2));
                        ArrayList<Modification> modifications2 = WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr().getModificationsOfProduct(this.addWearerInventoryForm.getSelectedProductID(), 2, true, -1L), webUser.getLanguage(), plantApp.getLanguage(), "code");
                        this.addWearerInventoryForm.setMod2(new ArrayList<>());
                        if (modifications2 == null || modifications2.isEmpty()) break;
                        it = modifications2.iterator();
                        while (it.hasNext()) {
                            Modification modification = it.next();
                            String ID = String.valueOf(modification.getID());
                            String description = modification.getFirstDescription().getDescription();
                            if (description == null) continue;
                            this.addWearerInventoryForm.getMod2().add(new SelectItem(ID, description));
                        }
                        break;
                    }
                    case 2: {
                        this.addWearerInventoryForm.setModGroupLabel3Desc(this.getModificationGroupCode(mgList, 3));
                        ArrayList<Modification> modifications3 = WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr().getModificationsOfProduct(this.addWearerInventoryForm.getSelectedProductID(), 3, true, -1L), webUser.getLanguage(), plantApp.getLanguage(), "code");
                        this.addWearerInventoryForm.setMod3(new ArrayList<>());
                        if (modifications3 == null || modifications3.isEmpty()) break;
                        it = modifications3.iterator();
                        while (it.hasNext()) {
                            Modification modification = it.next();
                            String ID = String.valueOf(modification.getID());
                            String description = modification.getFirstDescription().getDescription();
                            if (description == null) continue;
                            this.addWearerInventoryForm.getMod3().add(new SelectItem(ID, description));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        catch (Exception t) {
            MainServlet.logStackTrace(t);
            WEBUtilities.handleException("Refresh size combo box", t, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Returns the code of the first group whose sequence number matches, or an empty string for a
     * null or empty list or when no group has that number.
     */
    private String getModificationGroupCode(ArrayList<ProductModificationGroup> groups, int sequence) {
        if (groups == null || groups.isEmpty()) {
            return "";
        }
        Iterator<ProductModificationGroup> it = groups.iterator();
        while (it.hasNext()) {
            ProductModificationGroup pmg = it.next();
            if (pmg.getSequenceNumber() != sequence) continue;
            return pmg.getCode();
        }
        return "";
    }

    /**
     * Rebuilds finishing methods for the selected product and size, then resets the emblem
     * default, standard quantities, emblem combo and minimum inventory, and finally recomputes
     * field visibility.
     */
    public void refreshFinishingMethod() {
        this.addWearerInventoryForm.setHiddenEmblems(false);
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        Customer customer = (Customer)WEBUtilities.getSessionAttribute("customer");
        WearerEmployment wEmp = this.getWearerEmployment();
        long productID = this.addWearerInventoryForm.getSelectedProductID();
        long sizeID = this.addWearerInventoryForm.getSelectedSizeID();
        try {
            ArrayList<ProductFinishingMethod> finMeths = null;
            // No size chosen means no lookup, so the finishing method combo ends up empty.
            if (sizeID > -1L) {
                finMeths = proxyAppServer.getProductMgr().getFinishingMethodsForWeb(customer.getID(), productID, sizeID, webUser.getLanguage().getID());
            }
            this.addWearerInventoryForm.setFinMethods(new ArrayList<>());
            if (finMeths != null) {
                // In edit mode the line's finishing method is kept selectable even when no longer
                // offered; code and descriptions are copied only when it is the current line's own
                // method.
                if (this.addWearerInventoryForm.getSelectedFinMethodID() > 0L && this.addWearerInventoryForm.getCurrentWearerInventory() != null) {
                    boolean exists = finMeths.stream().mapToLong(fm -> fm.getID()).anyMatch(id -> id == this.addWearerInventoryForm.getSelectedFinMethodID());
                    // keep the already chosen finishing method selectable even if it is no longer offered
                    if (!exists) {
                        ProductFinishingMethod selectedFinishingMethod = new ProductFinishingMethod(this.addWearerInventoryForm.getSelectedFinMethodID());
                        if (this.addWearerInventoryForm.getSelectedFinMethodID() == this.addWearerInventoryForm.getCurrentWearerInventory().getFinishingMethod().getID()) {
                            selectedFinishingMethod.setCode(this.addWearerInventoryForm.getCurrentWearerInventory().getFinishingMethod().getCode());
                            selectedFinishingMethod.setAllDescriptions(this.addWearerInventoryForm.getCurrentWearerInventory().getFinishingMethod().getAllDescriptions());
                        }
                        finMeths.add(selectedFinishingMethod);
                    }
                }
                for (int i = 0; i < finMeths.size(); ++i) {
                    FinishingMethod finMeth = finMeths.get(i);
                    DescriptionObject dObj = finMeth.getDescription(webUser.getLanguage());
                    String description = dObj != null && dObj.getDescription() != null ? dObj.getDescription() : finMeth.getCode();
                    this.addWearerInventoryForm.getFinMethods().add(new SelectItem(finMeth.getID(), description));
                    // The first method is selected only when the current selection is not in the
                    // list; with selection -1 and methods 11 and 12, 11 is chosen, while a current
                    // selection of 12 is kept.
                    if (i != 0 || finMeths.stream().anyMatch(fm -> fm.getID() == this.addWearerInventoryForm.getSelectedFinMethodID())) continue;
                    this.addWearerInventoryForm.setSelectedFinMethodID(finMeth.getID());
                }
            }
            // Unlike loadWearerInventory, the function setting is not applied here: only a missing
            // function or id 0 gives -1.
            long wfId = wEmp.getWearerFunction() == null ? -1L : wEmp.getWearerFunction().getID();
            if (wfId == 0L) {
                wfId = -1L;
            }
            // Each refresh replaces the emblem selection with the default template for customer,
            // function, product and size, or -1 when there is none; populateForEditMode therefore
            // sets the line's emblem after refreshing.
            EmblemTemplate et = proxyAppServer.getGarmentMgr().getDefaultEmblemTemplate(customer.getID(), wfId, productID, sizeID);
            this.addWearerInventoryForm.setSelectedEmblemID(et == null ? -1L : et.getID());
            // With garment functions on, the standard inventory for the function and product
            // overwrites changes per week and maximum, with the maximum taken from its put-in-use
            // value.
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions()) {
                StandardInventory si = (StandardInventory)proxyAppServer.getGarmentMgr().getStandardInventory(wfId, productID);
                if (si != null) {
                    this.addWearerInventoryForm.setChangesPerWeek(si.getChangesPerWeek());
                    this.addWearerInventoryForm.setMaxInventory(si.getPutInUse());
                }
            }
            // Emblem templates are limited to this customer's templates whose active flag is Y;
            // those without a description are left out of the combo.
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("customer", 1, customer.getID(), 9);
            sc.addCondition("active", 1, "Y", 9);
            ArrayList<EmblemTemplate> emblemsObjects = proxyAppServer.getGarmentMgr().getAllEmblemTemplatesInfo(sc);
            this.addWearerInventoryForm.setEmblems(new ArrayList<>());
            if (emblemsObjects != null && !emblemsObjects.isEmpty()) {
                Iterator<EmblemTemplate> it = emblemsObjects.iterator();
                while (it.hasNext()) {
                    EmblemTemplate emblemTemplate = it.next();
                    String ID = String.valueOf(emblemTemplate.getID());
                    if (emblemTemplate.getDescription() == null) continue;
                    this.addWearerInventoryForm.getEmblems().add(new SelectItem(ID, emblemTemplate.getDescription()));
                }
            }
            // The emblem field is hidden when the customer has no usable template; it was made
            // visible again at the start of this method.
            if (this.addWearerInventoryForm.getEmblems() == null || this.addWearerInventoryForm.getEmblems().isEmpty()) {
                this.addWearerInventoryForm.setHiddenEmblems(true);
            }
            // When outstanding work orders exist for this employment, product and size, the
            // minimum allowed inventory becomes the current maximum; otherwise the minimum is 0.
            if (proxyAppServer.getGarmentMgr().existsOutstandingWorkOrders(wEmp.getID(), productID, sizeID, -1L)) {
                this.addWearerInventoryForm.setMinValueInventory(this.addWearerInventoryForm.getMaxInventory());
            } else {
                this.addWearerInventoryForm.setMinValueInventory(0);
            }
            this.setVisibilityForMaxInventoryAndChangesPerWeek();
        }
        catch (Exception t) {
            MainServlet.logStackTrace(t);
            WEBUtilities.handleException("Display wearer inventory form", t, facesContext);
        }
    }

    /**
     * Loads the customer's product list entry for product, size and finishing method to get the
     * per-piece budget value; exceptions are only logged.
     */
    public void refreshBudgetValue() {
        try {
            ProductListPerCustomer plpc = ProxyAppServer.getInstance().getCustomerMgr().loadPLPForWeb(this.addWearerInventoryForm.getSelectedProductID(), this.addWearerInventoryForm.getSelectedSizeID(), this.addWearerInventoryForm.getSelectedFinMethodID(), this.getWearer().getCustomer().getID());
            if (plpc != null) {
                this.addWearerInventoryForm.setBudgetValue(plpc.getWearerGarmentsBudgetValue());
            }
            // Modifications are disabled only in budget mode, and then when the entry does not
            // allow them for its own kind: automatic sales checks the sales flag, anything else
            // checks the rent flag.
            this.addWearerInventoryForm.setModificationsDisabled(this.isWearerGarmentBudget() && (plpc.isAutomaticSales() && !plpc.isAllowModificationsForSales() || !plpc.isAutomaticSales() && !plpc.isAllowModificationsForRent()));
        }
        catch (Exception thr) {
            MainServlet.logStackTrace(thr);
        }
    }

    /**
     * Starts with both fields visible and enabled, then applies one rule set; a locked default
     * inventory wins first, then CHGMAXEDITABLEONWEB values 0, 1 and 2 by the relation setting,
     * and any other value only when product, size and finishing method are all chosen.
     */
    public void setVisibilityForMaxInventoryAndChangesPerWeek() {
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        Customer customer = (Customer)WEBUtilities.getSessionAttribute("customer");
        this.addWearerInventoryForm.setHiddenChangesPerWeek(false);
        this.addWearerInventoryForm.setHiddenMaxInventory(false);
        this.addWearerInventoryForm.setChangesPerWeekDisabled(false);
        this.addWearerInventoryForm.setMaxInventoryDisabled(false);
        this.triggerDisabled = this.changesWeekRelatedToMax == 3;
        int chgMaxEditableOnWeb = (Integer)WEBUtilities.getSessionAttribute("systemSettingCHGMAXEDITABLEONWEB");
        boolean allowChangeQTY = (Boolean)WEBUtilities.getSessionAttribute("ALLOWCHANGEQTYDEFAULTINV");
        boolean wearerHasFunctionWithDefaultInventories = this.getWearerEmployment() != null && this.getWearerEmployment().getWearerFunction() != null && this.getWearerEmployment().getWearerFunction().getDefaultInventories() != null && !this.getWearerEmployment().getWearerFunction().getDefaultInventories().isEmpty();
        try {
            // When quantities of default inventories may not be changed and the wearer's function
            // has default inventories, both fields are disabled whatever the other settings say.
            if (!allowChangeQTY && wearerHasFunctionWithDefaultInventories) {
                this.addWearerInventoryForm.setMaxInventoryDisabled(true);
                this.addWearerInventoryForm.setChangesPerWeekDisabled(true);
            } else if (chgMaxEditableOnWeb == 0) {
                if (this.changesWeekRelatedToMax == 1) {
                    this.addWearerInventoryForm.setMaxInventoryDisabled(false);
                    this.addWearerInventoryForm.setChangesPerWeekDisabled(false);
                } else if (this.changesWeekRelatedToMax == 2) {
                    this.addWearerInventoryForm.setHiddenChangesPerWeek(true);
                } else if (this.changesWeekRelatedToMax == 3) {
                    this.addWearerInventoryForm.setMaxInventoryDisabled(false);
                    this.addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
            } else if (chgMaxEditableOnWeb == 1) {
                // Example: editable setting 1 with relation 1 disables the maximum but not changes
                // per week, and changesPerWeekEdited then derives the maximum from the entered
                // value.
                if (this.changesWeekRelatedToMax == 1) {
                    this.addWearerInventoryForm.setMaxInventoryDisabled(true);
                } else if (this.changesWeekRelatedToMax == 2) {
                    this.addWearerInventoryForm.setHiddenMaxInventory(true);
                } else if (this.changesWeekRelatedToMax == 3) {
                    this.addWearerInventoryForm.setMaxInventoryDisabled(false);
                    this.addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
            } else if (chgMaxEditableOnWeb == 2) {
                if (this.changesWeekRelatedToMax == 1) {
                    this.addWearerInventoryForm.setChangesPerWeekDisabled(true);
                } else if (this.changesWeekRelatedToMax == 2) {
                    this.addWearerInventoryForm.setHiddenChangesPerWeek(true);
                } else if (this.changesWeekRelatedToMax == 3) {
                    this.addWearerInventoryForm.setMaxInventoryDisabled(false);
                    this.addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
            } else if (this.addWearerInventoryForm.getSelectedProductID() > 0L && this.addWearerInventoryForm.getSelectedSizeID() > 0L && this.addWearerInventoryForm.getSelectedFinMethodID() > 0L) {
                // Billing method is fetched for today's date and stored, because
                // changesPerWeekEdited later needs it to decide whether to derive the maximum.
                this.billingMethod = proxyAppServer.getProductMgr().getPLPCBillingMethod(customer.getID(), this.addWearerInventoryForm.getSelectedProductID(), this.addWearerInventoryForm.getSelectedSizeID(), this.addWearerInventoryForm.getSelectedFinMethodID(), ABSUtil.fromDateToLong(Date.valueOf(LocalDate.now())));
                // Only setting 3 uses the billing method: with relation 1, billing method 1
                // disables the maximum and others disable changes per week; with relation 2,
                // billing method 1 hides the maximum and others hide changes per week.
                if (chgMaxEditableOnWeb == 3) {
                    if (this.changesWeekRelatedToMax == 1 && this.billingMethod == 1) {
                        this.addWearerInventoryForm.setMaxInventoryDisabled(true);
                    } else if (this.changesWeekRelatedToMax == 1 && this.billingMethod != 1) {
                        this.addWearerInventoryForm.setChangesPerWeekDisabled(true);
                    } else if (this.changesWeekRelatedToMax == 2 && this.billingMethod != 1) {
                        this.addWearerInventoryForm.setHiddenChangesPerWeek(true);
                    } else if (this.changesWeekRelatedToMax == 2 && this.billingMethod == 1) {
                        this.addWearerInventoryForm.setHiddenMaxInventory(true);
                    }
                }
            }
        }
        catch (Exception t) {
            MainServlet.logStackTrace(t);
            WEBUtilities.handleException("setVisibilityForMaxInventoryandChangesPerWeek", t, FacesContext.getCurrentInstance());
        }
    }

    /**
     * For relation 1, maximum 1 or 2 gives 1 change, 0 gives 0, and larger values give (max - 1) /
     * 2 in integer arithmetic before rounding, so 7 gives 3 and 4 gives 1. Relation 2 copies the
     * maximum and relation 3 changes nothing.
     */
    public void maxInventoryEdited() {
        if (this.changesWeekRelatedToMax == 1) {
            if (this.addWearerInventoryForm.getMaxInventory() == 1 || this.addWearerInventoryForm.getMaxInventory() == 2) {
                this.addWearerInventoryForm.setChangesPerWeek(1);
            } else if (this.addWearerInventoryForm.getMaxInventory() == 0) {
                this.addWearerInventoryForm.setChangesPerWeek(0);
            } else {
                this.addWearerInventoryForm.setChangesPerWeek(Math.round((this.addWearerInventoryForm.getMaxInventory() - 1) / 2));
            }
        } else if (this.changesWeekRelatedToMax == 2) {
            this.addWearerInventoryForm.setChangesPerWeek(this.addWearerInventoryForm.getMaxInventory());
        }
        // Any edit of the maximum makes the create order button visible again, even in edit mode.
        this.addWearerInventoryForm.setShowCreateOrderButtonForEditMode(true);
    }

    /**
     * Derives the maximum only when editable setting is 1, or 3 with billing method 1, which are
     * the cases where the maximum field is disabled for relation 1 or hidden for relation 2.
     */
    public void changesPerWeekEdited() {
        int chgMaxEditableOnWeb = (Integer)WEBUtilities.getSessionAttribute("systemSettingCHGMAXEDITABLEONWEB");
        if (!(chgMaxEditableOnWeb == 1 || chgMaxEditableOnWeb == 3 && this.billingMethod == 1)) {
            return;
        }
        if (this.changesWeekRelatedToMax == 1) {
            // Relation 1 sets the maximum to twice the changes plus one, so 3 changes give 7,
            // which maxInventoryEdited maps back to 3.
            this.addWearerInventoryForm.setMaxInventory(this.addWearerInventoryForm.getChangesPerWeek() * 2 + 1);
        } else if (this.changesWeekRelatedToMax == 2) {
            this.addWearerInventoryForm.setMaxInventory(this.addWearerInventoryForm.getChangesPerWeek());
        }
    }

    /**
     * Unboxes the session flag, so the attribute must be present.
     */
    public boolean isWearerGarmentBudget() {
        return (Boolean)WEBUtilities.getSessionAttribute("wearerGarmentsBudget");
    }

    /**
     * Budget transactions need budget mode and a user flag of exactly 1.
     */
    public boolean isAllowWearerGarmentBudgetTrans() {
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        return (Boolean)WEBUtilities.getSessionAttribute("wearerGarmentsBudget") && webUser.getAllowCreateBudgetTransactions() == 1;
    }

    /**
     * Splits the full name on single spaces; the first token becomes the first name and the last
     * token the search name, so "A B C" gives A and C, and one word fills both.
     */
    public void fillDefaultName() {
        if (this.getWearer().getFullName() != null && !this.getWearer().getFullName().isEmpty()) {
            String[] names = this.getWearer().getFullName().split(" ");
            // A name of only spaces splits into an empty array, so both fields then get the full
            // name unchanged; a leading space makes the first token empty.
            if (names.length > 0) {
                this.getWearer().setFirstName(names[0]);
                this.getWearer().setSearchName(names[names.length - 1]);
            } else {
                this.getWearer().setFirstName(this.getWearer().getFullName());
                this.getWearer().setSearchName(this.getWearer().getFullName());
            }
        } else {
            this.getWearer().setFirstName("");
            this.getWearer().setSearchName("");
        }
    }

    /**
     * Returns the earliest active date strictly after today among the listed lines, or null when
     * there is no list or no such line; with lines starting yesterday, in five days and in two
     * days, the two-day date is returned.
     */
    public Date getFutureDate() {
        Date today = ABSUtil.getTruncSysdate();
        Date date = null;
        if (this.wearerInventoryList != null) {
            for (int i = 0; i < this.wearerInventoryList.size(); ++i) {
                WearerInventory wearerInv = this.wearerInventoryList.get(i);
                if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), today) <= 0) continue;
                if (date == null) {
                    date = wearerInv.getDateActive();
                    continue;
                }
                if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), date) >= 0) continue;
                date = wearerInv.getDateActive();
            }
        }
        return date;
    }

    public void navigateToWearersPage() {
        UtilsController.navigateFromPage("/pages/garment/searchWearer");
    }

    public AddWearerInventoryForm getAddWearerInventoryForm() {
        return this.addWearerInventoryForm;
    }

    public void setAddWearerInventoryForm(AddWearerInventoryForm addWearerInventoryForm) {
        this.addWearerInventoryForm = addWearerInventoryForm;
    }

    /**
     * Only the add wearer page navigates back to the wearer search; from any other page nothing
     * happens.
     */
    @Override
    public void navigateToPreviousPage() {
        if (!this.getCurrentPage().equals("/pages/garment/addWearer")) {
            return;
        }
        UtilsController.navigateFromPage("/pages/garment/searchWearer");
    }

    /**
     * Copies selections into the current line first; lines with an id above 0 pass at once. New
     * lines may be stopped by a phase-out or by a reactivatable existing line, and both cases open
     * a dialog and return false.
     */
    public boolean saveWearerInventoryValidation() {
        if (this.addWearerInventoryForm.getCurrentWearerInventory() == null) {
            this.addWearerInventoryForm.setCurrentWearerInventory(new WearerInventory());
        }
        this.updateWearerInventory();
        this.existingWIId = this.addWearerInventoryForm.getCurrentWearerInventory().getID();
        if (this.existingWIId <= 0L) {
            long productId = this.addWearerInventoryForm.getSelectedProductID();
            try {
                Object[] resParams;
                DTOProductConversion dtopc = this.getProductConversion(productId);
                // A conversion of type 1 uses the phase-out messages: with setting 0 it is a
                // blocking error, otherwise a confirm dialog is opened and saving waits for the
                // user's answer.
                if (dtopc != null && dtopc.getType() == 1) {
                    resParams = new Object[]{dtopc.getCode(), dtopc.getDescription(), String.valueOf(dtopc.getStartDate())};
                    if (this.getSystemSettingWEARERINVPHASEDOUTPRODUCT() == 0) {
                        this.phaseOutMessage = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.wearerinventory.phaseout", resParams, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                        FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, this.phaseOutMessage, null);
                        FacesContext.getCurrentInstance().addMessage(null, messages);
                        return false;
                    }
                    this.phaseOutMessage = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "confirmmessage.wearerinventory.phaseout", resParams, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                    PrimeFaces.current().executeScript("PF('confirmReactivateInventoryPhaseOutDlg').show()");
                    return false;
                }
                // Looks for a line with the same employment, product and size. None, or one that
                // is active, future or ended with items in circulation, returns true;
                // saveWearerInventory then rejects the last three with an error of its own.
                this.existingWIForReactivateInventory = ProxyAppServer.getInstance().getGarmentMgr().getWearerInventory(this.getWearerEmployment().getID(), productId, this.addWearerInventoryForm.getSelectedSizeID());
                if (this.existingWIForReactivateInventory == null || this.checkExistingInventoryPastOrFuture(this.existingWIForReactivateInventory)) {
                    return true;
                }
                // The only remaining case is an ended line with nothing in circulation, which can
                // be reactivated after the user confirms.
                PrimeFaces.current().executeScript("PF('confirmReactivateInventoryDlg').show()");
            }
            catch (ServerArchipelException thr) {
                MainServlet.logStackTrace(thr);
                WEBUtilities.handleException("Save Wearer Inventory", thr, FacesContext.getCurrentInstance());
            }
            return false;
        }
        return true;
    }

    public int getSystemSettingWEARERINVPHASEDOUTPRODUCT() {
        return (Integer)WEBUtilities.getSessionAttribute("systemSettingWEARERINVPHASEDOUTPRODUCT");
    }

    public String getPhaseOutMessage() {
        return this.phaseOutMessage;
    }

    public void setPhaseOutMessage(String str) {
        this.phaseOutMessage = str;
    }

    /**
     * True when the line is active, starts after today, or ended before today with items still in
     * circulation; false only for an ended line with nothing in circulation, which is the case
     * that may be reactivated.
     */
    private boolean checkExistingInventoryPastOrFuture(WearerInventory existingWI) {
        Date currentDate = Date.valueOf(LocalDate.now());
        return ABSUtil.isActive(existingWI.getDateActive(), existingWI.getDateInActive()) || ABSUtil.compareSQLDates(currentDate, existingWI.getDateInActive()) > 0 && existingWI.getCircInventory() > 0 || ABSUtil.compareSQLDates(existingWI.getDateActive(), currentDate) > 0;
    }

    /**
     * Writes the form as a line: checks dates and budget, looks for a duplicate when a new line
     * would be created, then updates an existing line or adds a new one. Returns false with a
     * message on rejection and true after a successful write.
     */
    public boolean saveWearerInventory(boolean createWorkOrder, int currentAddWearerInventoryTabView, boolean reactivateInventory) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WearerEmployment wEmp = this.getWearerEmployment();
        // Passed as 0 to both server calls.
        int disCredit = 0;
        // An empty end date means open-ended and is replaced by the max date before the dates are
        // compared.
        if (this.addWearerInventoryForm.getEndDate() == null) {
            this.addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());
        }
        MainServlet.logInfo(" Save Inventory : StartDate : " + this.addWearerInventoryForm.getStartDate() + " : EndDate : " + this.addWearerInventoryForm.getEndDate());
        Date stDate = new Date(this.addWearerInventoryForm.getStartDate().getTime());
        Date endDate = new Date(this.addWearerInventoryForm.getEndDate().getTime());
        if (!this.checkDates(stDate, endDate)) {
            return false;
        }
        if (!this.checkWearerGarmentBudget(facesContext, proxyAppServer, wEmp)) {
            return false;
        }
        try {
            WearerInventory existingWI = null;
            if (this.addWearerInventoryForm.getCurrentWearerInventory() == null) {
                this.addWearerInventoryForm.setCurrentWearerInventory(new WearerInventory());
            }
            this.existingWIId = this.addWearerInventoryForm.getCurrentWearerInventory().getID();
            long productId = this.addWearerInventoryForm.getSelectedProductID();
            // Editing the product or size of an existing line is allowed only in the edit product
            // tab and when nothing blocks it in canChangeProductSize.
            boolean isProductSizeEditable = this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && this.canChangeProductSize();
            // The duplicate lookup runs for new lines, size or style changes and editable
            // products, since these are the cases that write a line under a product and size that
            // may already exist.
            if (this.existingWIId <= 0L || currentAddWearerInventoryTabView == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE || currentAddWearerInventoryTabView == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE || isProductSizeEditable) {
                // When reactivating, the line found during validation is reused instead of being
                // looked up again.
                existingWI = reactivateInventory && this.existingWIForReactivateInventory != null ? this.existingWIForReactivateInventory : proxyAppServer.getGarmentMgr().getWearerInventory(wEmp.getID(), productId, this.addWearerInventoryForm.getSelectedSizeID());
                if (existingWI != null) {
                    if (this.checkExistingInventoryPastOrFuture(existingWI)) {
                        String messageText = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.ActiveWI.exists", null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                        FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, messageText, null);
                        FacesContext.getCurrentInstance().addMessage(null, messages);
                        return false;
                    }
                    // Reactivation turns the found line's id into the target, so the update branch
                    // below rewrites that ended line instead of adding a new one.
                    if (reactivateInventory) {
                        this.existingWIId = existingWI.getID();
                    }
                }
            }
            this.updateWearerInventory();
            // An ended line exists but reactivation was not requested, so nothing is written and
            // false is returned without a message.
            if (existingWI != null && !reactivateInventory) {
                return false;
            }
            // Update applies only to an existing id outside the size change, style change and
            // editable product cases; those always add a new line.
            if (this.existingWIId > 0L && currentAddWearerInventoryTabView != ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE && currentAddWearerInventoryTabView != ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE && !isProductSizeEditable) {
                proxyAppServer.getGarmentMgr().updateWearerInventory(this.existingWIId, this.addWearerInventoryForm.getSelectedEmblemID(), this.addWearerInventoryForm.getChangesPerWeek(), this.addWearerInventoryForm.getMaxInventory(), this.addWearerInventoryForm.getRemark(), true, disCredit, ABSUtil.fromDateToLong(stDate), ABSUtil.fromDateToLong(endDate), this.addWearerInventoryForm.getSelectedMod1ID(), this.addWearerInventoryForm.getSelectedMod2ID(), this.addWearerInventoryForm.getSelectedMod3ID(), this.addWearerInventoryForm.getSelectedSizeID());
                this.addWearerInventoryForm.getCurrentWearerInventory().setID(this.existingWIId);
                // The log text is wearer number, full name and product code, so the current line's
                // product must have been set by updateWearerInventory above.
                Utils.logWebUserAction(WebEventType.INVENTORY_EDIT, this.getWearer().getWearerNumber() + " " + this.getWearer().getFullName() + " " + this.addWearerInventoryForm.getCurrentWearerInventory().getProduct().getCode());
            } else {
                // The server returns the new line's id, which is stored on the current line so
                // later list updates can find it.
                long id = proxyAppServer.getGarmentMgr().addWearerInventory(wEmp.getID(), productId, this.addWearerInventoryForm.getSelectedSizeID(), this.addWearerInventoryForm.getSelectedFinMethodID(), this.addWearerInventoryForm.getSelectedEmblemID(), this.addWearerInventoryForm.getChangesPerWeek(), this.addWearerInventoryForm.getMaxInventory(), this.addWearerInventoryForm.getRemark(), true, disCredit, ABSUtil.fromDateToLong(stDate), ABSUtil.fromDateToLong(endDate), this.addWearerInventoryForm.getSelectedMod1ID(), this.addWearerInventoryForm.getSelectedMod2ID(), this.addWearerInventoryForm.getSelectedMod3ID());
                Utils.logWebUserAction(WebEventType.INVENTORY_ADD, this.getWearer().getWearerNumber() + " " + this.getWearer().getFullName() + " " + this.addWearerInventoryForm.getCurrentWearerInventory().getProduct().getCode());
                this.addWearerInventoryForm.getCurrentWearerInventory().setID(id);
            }
            return true;
        }
        catch (Exception thr) {
            MainServlet.logStackTrace(thr);
            WEBUtilities.handleException("Save Wearer Inventory", thr, facesContext);
            return false;
        }
    }

    /**
     * Saves after the phase-out confirmation with tab value -1, so neither size nor style change
     * applies; existsWearerInventory both decides reactivation and refreshes the remembered
     * existing line.
     */
    public void savePhaseOutWearerInventory() {
        this.saveWearerInventory(this.isCreateWorkOrder(), -1, this.existsWearerInventory());
        // Without a work order the page either goes back to the wearer search or resets for the
        // next entry; with a work order it stays as it is.
        if (this.isReturnToSearchWearer() && !this.isCreateWorkOrder()) {
            UtilsController.navigateFromPage("/pages/garment/searchWearer");
        } else if (!this.isCreateWorkOrder()) {
            this.resetWearerInventory();
        }
    }

    /**
     * Replaces the list entry whose id equals existingWIId with the current line, then resets; it
     * must run before resetWearerInventory, which sets existingWIId to -1.
     */
    public void resetWearerInventoryList() {
        if (this.getWearerInventoryList() != null && this.getWearerInventoryList().size() > 0) {
            this.getWearerInventoryList().removeIf(wi -> wi.getID() == this.existingWIId);
        }
        if (this.wearerInventoryList == null) {
            this.wearerInventoryList = new ArrayList<>();
        }
        this.wearerInventoryList.add(this.addWearerInventoryForm.getCurrentWearerInventory());
        this.resetWearerInventory();
    }

    /**
     * Cost is budget value times maximum; for example 25 times 4 gives 100, and if elements 1 and
     * 2 of the server's budget array are 500 and 450 the available 50 is too little and a message
     * with both numbers is shown.
     */
    private boolean checkWearerGarmentBudget(FacesContext facesContext, ProxyAppServer proxyAppServer, WearerEmployment wEmp) {
        if (this.isWearerGarmentBudget()) {
            int costs = this.addWearerInventoryForm.getBudgetValue() * this.addWearerInventoryForm.getMaxInventory();
            try {
                long[] budget = proxyAppServer.getGarmentMgr().getWearerActualBudget(wEmp.getID(), ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())), ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())));
                // The difference is cast to int before comparing with the int cost.
                int availableBudget = (int)(budget[1] - budget[2]);
                if (availableBudget - costs < 0) {
                    MainServlet.logInfo(" The needed budget exceeds the available budget, Please amend the entry!");
                    String messageText = Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.wearerInventory.budgetExcedeed1", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()) + " " + costs + " " + Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.wearerInventory.budgetExcedeed2", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()) + " " + availableBudget + " " + Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.wearerInventory.budgetExcedeed3", null, FacesContext.getCurrentInstance().getViewRoot().getLocale());
                    FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, messageText, null);
                    FacesContext.getCurrentInstance().addMessage(null, messages);
                    return false;
                }
            }
            catch (Exception e) {
                MainServlet.logStackTrace(e);
                WEBUtilities.handleException("Get Actual Budget for Wearer Inventory", e, facesContext);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Puts the selected product object, a size built from the selected size's id and code, and a
     * finishing method with the selected id into the current line; product and size are left
     * unchanged when no entry matches.
     */
    public void updateWearerInventory() {
        if (this.addWearerInventoryForm.getOriginalProducts() != null) {
            for (Product p : this.addWearerInventoryForm.getOriginalProducts()) {
                if (p.getID() != this.addWearerInventoryForm.getSelectedProductID()) continue;
                this.addWearerInventoryForm.getCurrentWearerInventory().setProduct(p);
            }
        }
        if (this.addWearerInventoryForm.getOriginalSizes() != null) {
            for (ProductSize s : this.addWearerInventoryForm.getOriginalSizes()) {
                if (s.getID() != this.addWearerInventoryForm.getSelectedSizeID()) continue;
                SizeDefinition sz = new SizeDefinition(s.getID());
                sz.setCode(s.getCode());
                sz.setDescription(sz.getDescription());
                this.addWearerInventoryForm.getCurrentWearerInventory().setSizeDefinition(sz);
            }
        }
        this.addWearerInventoryForm.getCurrentWearerInventory().setFinishingMethod(new FinishingMethod(this.addWearerInventoryForm.getSelectedFinMethodID()));
    }

    /**
     * Every id becomes -1, the value the other methods treat as nothing selected; combo lists are
     * not cleared, and the line, edit mode and reactivation state start over.
     */
    public void resetWearerInventory() {
        this.addWearerInventoryForm.setSelectedEmblemID(-1L);
        this.addWearerInventoryForm.setSelectedFinMethodID(-1L);
        this.addWearerInventoryForm.setSelectedMod1ID(-1L);
        this.addWearerInventoryForm.setSelectedMod2ID(-1L);
        this.addWearerInventoryForm.setSelectedMod3ID(-1L);
        this.addWearerInventoryForm.setSelectedProductID(-1L);
        this.addWearerInventoryForm.setSelectedSizeID(-1L);
        this.addWearerInventoryForm.setModGroupLabel1Desc("");
        this.addWearerInventoryForm.setModGroupLabel2Desc("");
        this.addWearerInventoryForm.setModGroupLabel3Desc("");
        this.addWearerInventoryForm.setChangesPerWeek(0);
        this.addWearerInventoryForm.setMaxInventory(0);
        this.addWearerInventoryForm.setMinValueInventory(0);
        this.addWearerInventoryForm.setBudgetValue(0);
        this.addWearerInventoryForm.setRemark("");
        this.addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());
        this.addWearerInventoryForm.setStartDate(Date.valueOf(LocalDate.now()));
        this.addWearerInventoryForm.setCurrentWearerInventory(new WearerInventory(-1L));
        this.addWearerInventoryForm.setEditMode(AddWearerInventoryForm.EDIT_MODE_ADD);
        this.existingWIForReactivateInventory = null;
        this.existingWIId = -1L;
    }

    /**
     * Warnings are tried in order and the first one found wins: a replacement work order, items to
     * be returned, an existing work order line, then substitutes. Any of them shows the warning
     * dialog and returns false.
     */
    public boolean peformChecksForReplace() {
        try {
            String modeDescription = "";
            if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE) {
                modeDescription = Utils.translate("app.editinventory.changeSize");
            } else if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE) {
                modeDescription = Utils.translate("app.editinventory.changeStyle");
            }
            boolean showWarning = false;
            if (this.replaceWorkOrder != null) {
                modeDescription = modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage1");
                showWarning = true;
            } else if (this.addWearerInventoryForm.getCurrentWearerInventory().getQtyToBeReturnedReplacement() > 0) {
                modeDescription = modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage2");
                showWarning = true;
            } else {
                boolean existsWorkOrderLine = ProxyAppServer.getInstance().getContractMgr().existsWorkOrderLine(this.addWearerInventoryForm.getCurrentWearerInventory());
                if (existsWorkOrderLine) {
                    modeDescription = modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage3");
                    showWarning = true;
                } else {
                    boolean hasSubstitutes = ProxyAppServer.getInstance().getGarmentMgr().hasWearerInventorySubstitutes(this.addWearerInventoryForm.getCurrentWearerInventory().getID());
                    if (hasSubstitutes) {
                        modeDescription = modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage4");
                        showWarning = true;
                    }
                }
            }
            if (showWarning) {
                this.addWearerInventoryForm.setErrorMessage(modeDescription);
                PrimeFaces.current().executeScript("PF('warningWearerInventoryDlg').show()");
                return false;
            }
            // Then items in circulation are checked: A means customer-owned and B leased items,
            // and these replace the mode text rather than extend it. True is returned only when
            // nothing was found.
            String option = ProxyAppServer.getInstance().getScanMgr().existsCustomerOwnedOrLeaseItemsInCirculation(this.addWearerInventoryForm.getCurrentWearerInventory().getID());
            if (option != null) {
                if ("A".equals(option)) {
                    modeDescription = Utils.translate("warning.inventoryReplacement.existsOwnedItems");
                    showWarning = true;
                } else if ("B".equals(option)) {
                    modeDescription = Utils.translate("warning.inventoryReplacement.existsLeaseItems");
                    showWarning = true;
                }
            }
            if (!showWarning) {
                return true;
            }
            this.addWearerInventoryForm.setErrorMessage(modeDescription);
            // The error dialog differs for size and style change; in other modes the message is
            // stored but no dialog is opened, and false is still returned.
            if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE) {
                PrimeFaces.current().executeScript("PF('errorWearerInventoryDlg1').show()");
            } else if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE) {
                PrimeFaces.current().executeScript("PF('errorWearerInventoryDlg2').show()");
            }
        }
        catch (ServerArchipelException e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Checks for replace", e, FacesContext.getCurrentInstance());
            return false;
        }
        return false;
    }

    public ArrayList<WearerInventory> getWearerInventoryList() {
        return this.wearerInventoryList;
    }

    public void setWearerInventoryList(ArrayList<WearerInventory> wearerInventoryList) {
        this.wearerInventoryList = wearerInventoryList;
    }

    public Wearer getWearer() {
        return this.wearer;
    }

    public void setWearer(Wearer wearer) {
        this.wearer = wearer;
    }

    public WearerEmployment getWearerEmployment() {
        return this.wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    /**
     * Size and finishing method ids are set before refreshSizes so its re-add logic keeps them in
     * the rebuilt combos; modifications and emblem are set after it, because the refresh rebuilds
     * those combos and replaces the emblem with the default.
     */
    public void populateForEditMode(WearerInventory inv) {
        this.addWearerInventoryForm.setSelectedProductID(inv.getProduct() != null ? inv.getProduct().getID() : -1L);
        this.addWearerInventoryForm.setChangesPerWeek(inv.getChangesPerWeek());
        this.addWearerInventoryForm.setMaxInventory(inv.getMaxInventory());
        this.addWearerInventoryForm.setRemark(inv.getRemark());
        this.addWearerInventoryForm.setEndDate(inv.getDateInActive());
        this.addWearerInventoryForm.setStartDate(inv.getDateActive());
        this.addWearerInventoryForm.setCurrentWearerInventory(inv);
        this.addWearerInventoryForm.setSelectedSizeID(inv.getSizeDefinition() != null ? inv.getSizeDefinition().getID() : -1L);
        this.addWearerInventoryForm.setSelectedFinMethodID(inv.getFinishingMethod() != null ? inv.getFinishingMethod().getID() : -1L);
        // When the customer uses functions, the refresh may replace changes per week and maximum
        // with the standard inventory values copied in above.
        this.refreshSizes();
        this.refreshBudgetValue();
        this.addWearerInventoryForm.setSelectedMod1ID(inv.getModification((short) 1) != null ? inv.getModification((short) 1).getID() : -1L);
        this.addWearerInventoryForm.setSelectedMod2ID(inv.getModification((short) 2) != null ? inv.getModification((short) 2).getID() : -1L);
        this.addWearerInventoryForm.setSelectedMod3ID(inv.getModification((short) 3) != null ? inv.getModification((short) 3).getID() : -1L);
        this.addWearerInventoryForm.setSelectedProductID(inv.getProduct() != null ? inv.getProduct().getID() : -1L);
        this.addWearerInventoryForm.setShowCreateOrderButtonForEditMode(false);
        this.addWearerInventoryForm.setSelectedEmblemID(inv.getEmblemTemplate() != null ? inv.getEmblemTemplate().getID() : -1L);
        // Remembered from the line itself, not from the form after refreshing.
        this.initialMaxWearerInventory = inv.getMaxInventory();
    }

    public WorkOrder getReplaceWorkOrder() {
        return this.replaceWorkOrder;
    }

    public void setReplaceWorkOrder(WorkOrder replaceWorkOrder) {
        this.replaceWorkOrder = replaceWorkOrder;
    }

    /**
     * An already quit line keeps its own end date; otherwise an empty or open-ended date becomes
     * today, and a date the user entered stays.
     */
    public void initQuitProduct() {
        if (this.addWearerInventoryForm.isProductAlreadyQuit()) {
            this.addWearerInventoryForm.setEndDate(this.addWearerInventoryForm.getCurrentWearerInventory().getDateInActive());
        } else if (this.addWearerInventoryForm.getEndDate() == null || ABSUtil.compareSQLDates(this.addWearerInventoryForm.getEndDate(), ABSUtil.getABSMaxDate()) == 0) {
            this.addWearerInventoryForm.setEndDate(Date.valueOf(LocalDate.now()));
        }
    }

    public boolean isSystemSettingShowSupplierProductCodeOne() {
        return this.getSystemSettingShowSupplierProductCode() == 1;
    }

    public int getSystemSettingShowSupplierProductCode() {
        return (Integer)WEBUtilities.getSessionAttribute("systemSettingShowSupplierProductCode");
    }

    /**
     * Returns supplier code and description separated by a space, or an empty string when there is
     * no supplier product or the lookup fails.
     */
    public String getSupplierProduct(long productID) {
        SupplierProduct supplierProduct = null;
        try {
            supplierProduct = ProxyAppServer.getInstance().getProductMgr().getSupplierProductForWeb(productID);
        }
        catch (ServerArchipelException e) {
            WEBUtilities.handleException("Load supplier product", e, FacesContext.getCurrentInstance());
        }
        if (supplierProduct != null) {
            return supplierProduct.getSupplierProductCode() + " " + supplierProduct.getSupplierProductDescription();
        }
        return "";
    }

    public void loadProductImage() {
        Product p = this.addWearerInventoryForm.getSelectedProduct();
        if (p == null || p.getImage() == null) {
            return;
        }
        try {
            // image data is loaded lazily only when it is missing
            if (p.getImage().getImageData() == null || p.getImage().getImageData().length == 0) {
                // Replaces the product's image object with the fully loaded one, so later calls
                // find the data and skip the server.
                Image img = (Image)ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(p.getImage().getID(), Image.class);
                p.setImage(img);
            }
        }
        catch (ServerArchipelException e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Load image for product", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Looks up the product's supplier, then its size chart bytes; content is created only for a
     * non-empty file, otherwise null is returned. responseComplete is called once content exists.
     */
    public StreamedContent downloadPdf() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        long productId = this.addWearerInventoryForm.getSelectedProductID();
        Supplier supplier = null;
        try {
            supplier = ProxyAppServer.getInstance().getGarmentMgr().getSupplierInfo(productId);
        }
        catch (Exception e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Get supplier info", e, FacesContext.getCurrentInstance());
        }
        StreamedContent content = null;
        if (supplier != null) {
            try {
                byte[] output = ProxyAppServer.getInstance().getGarmentMgr().getSizePdfFile(supplier.getID());
                if (output != null && output.length > 0) {
                    content = new DefaultStreamedContent(new ByteArrayInputStream(output), "application/force-download", "SizeChart.pdf");
                    facesContext.responseComplete();
                }
            }
            catch (Exception e) {
                MainServlet.logStackTrace(e);
                WEBUtilities.handleException("Download PDF supplier document", e, FacesContext.getCurrentInstance());
            }
        }
        return content;
    }

    /**
     * Counts supplier documents on every call; the count stays -1 when the lookup fails, so the
     * icon is then hidden.
     */
    public boolean isVisiblePdfIcon() {
        int countDocuments = -1;
        try {
            long productID = this.addWearerInventoryForm.getSelectedProductID();
            countDocuments = ProxyAppServer.getInstance().getGarmentMgr().countSupplierDocuments(productID);
        }
        catch (Exception e) {
            MainServlet.logStackTrace(e);
            WEBUtilities.handleException("Is enable the Supplier PDF Icon", e, FacesContext.getCurrentInstance());
        }
        return countDocuments > 0;
    }

    public boolean isTriggerDisabled() {
        return this.triggerDisabled;
    }

    public int getChangesWeekRelatedToMax() {
        return this.changesWeekRelatedToMax;
    }

    /**
     * Applies only in the edit product tab: when product and size may change the button is
     * enabled; otherwise it stays disabled until the maximum rises above the initial one, so with
     * an initial 4 a maximum of 4 disables it and 5 enables it.
     */
    public boolean isBtnSaveConfirmOrderDisabled() {
        if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT) {
            if (this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && this.canChangeProductSize()) {
                return false;
            }
            return this.initialMaxWearerInventory >= this.addWearerInventoryForm.getMaxInventory();
        }
        return false;
    }

    /**
     * Equal start and end dates pass; only a start after the end is rejected with a message.
     */
    private boolean checkDates(Date stDate, Date endDate) {
        if (ABSUtil.compareSQLDates(stDate, endDate) > 0) {
            MainServlet.logInfo(" Error in Date Compare StartDate greater than EndDate");
            FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.monthdefinition.dates"), null);
            FacesContext.getCurrentInstance().addMessage(null, messages);
            return false;
        }
        return true;
    }

    /**
     * Replaces the conversion's description with the text in the user's language, or an empty
     * string when none; a server error is logged and null returned.
     */
    private DTOProductConversion getProductConversion(long productID) {
        DTOProductConversion dtopc = null;
        Customer customer = (Customer)WEBUtilities.getSessionAttribute("customer");
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        long custID = customer.getID();
        try {
            dtopc = ProxyAppServer.getInstance().getProductMgr().getProductConversionDTO(custID, productID, false, -1L, false);
            if (dtopc != null) {
                DescriptionObject descr = dtopc.getDescription(webUser.getLanguage());
                dtopc.setDescription(descr != null ? descr.getDescription() : "");
            }
        }
        catch (ServerArchipelException e) {
            Logger.log("Exception in getProductConversion()", e);
        }
        return dtopc;
    }

    /**
     * Besides the result, this overwrites the remembered existing line, which saveWearerInventory
     * reuses when reactivating.
     */
    public boolean existsWearerInventory() {
        boolean result = false;
        try {
            this.existingWIForReactivateInventory = ProxyAppServer.getInstance().getGarmentMgr().getWearerInventory(this.getWearerEmployment().getID(), this.addWearerInventoryForm.getSelectedProductID(), this.addWearerInventoryForm.getSelectedSizeID());
            result = this.existingWIForReactivateInventory != null;
        }
        catch (Exception e) {
            WEBUtilities.handleException("Error getting wearer inventory", e, null);
        }
        return result;
    }

    /**
     * Product label shows for size and style change, and in the edit product tab when the product
     * may not change; in that tab each call queries the server through canChangeProductSize.
     */
    public boolean isProductLblEnabled() {
        return this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && !this.canChangeProductSize() || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE;
    }

    /**
     * Product combo shows in add mode, style change, and the edit product tab when the product may
     * change; style change shows both label and combo.
     */
    public boolean isProductComboEnabled() {
        return this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && this.canChangeProductSize() || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE || this.addWearerInventoryForm.getEditMode() == AddWearerInventoryForm.EDIT_MODE_ADD;
    }

    /**
     * Same conditions as the product label.
     */
    public boolean isSizeLblEnabled() {
        return this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && !this.canChangeProductSize() || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE;
    }

    /**
     * Size combo also shows for size change, so size and style change both show label and combo.
     */
    public boolean isSizeComboEnabled() {
        return this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_EDITPRODUCT && this.canChangeProductSize() || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESTYLE || this.addWearerInventoryForm.getEditMode() == AddWearerInventoryForm.EDIT_MODE_ADD || this.addWearerInventoryForm.getEditMode() == ViewWearerDetailsAction.TAB_INVENTORY_VIEW_CHANGESIZE;
    }

    /**
     * No user or a read-only user disables the emblem combo; otherwise a fixed system setting
     * overrides the user's own access value, and 1 disables it in both cases.
     */
    public void refreshEmblemCmb() {
        WEBUser webUser = (WEBUser)WEBUtilities.getSessionAttribute("webuser");
        if (webUser == null || webUser.isReadOnly()) {
            this.setEmblemCmbDisabled(true);
            return;
        }
        if (this.isSSEmblemTemplateAccessFixed) {
            this.setEmblemCmbDisabled(this.ssEmblemTemplateAccess == 1);
            return;
        }
        this.setEmblemCmbDisabled(webUser.getEmblemTemplateAccess() == 1);
    }

    public boolean isReturnToSearchWearer() {
        return this.returnToSearchWearer;
    }

    public void setReturnToSearchWearer(boolean returnToSearchWearer) {
        this.returnToSearchWearer = returnToSearchWearer;
    }

    public boolean isCreateWorkOrder() {
        return this.createWorkOrder;
    }

    public void setCreateWorkOrder(boolean createWorkOrder) {
        this.createWorkOrder = createWorkOrder;
    }

    public boolean isEmblemCmbDisabled() {
        return this.emblemCmbDisabled;
    }

    public void setEmblemCmbDisabled(boolean emblemCmbDisabled) {
        this.emblemCmbDisabled = emblemCmbDisabled;
    }

    public Date getMinStartDate() {
        // Rebuilt from the wearer's active calendar date; null when no wearer is set.
        return this.wearer != null ? Date.valueOf(this.wearer.getDateActive().toLocalDate()) : null;
    }
}
