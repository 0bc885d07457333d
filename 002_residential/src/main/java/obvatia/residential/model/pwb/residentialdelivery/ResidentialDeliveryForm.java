/*
 * Session-scoped form state for a residential delivery scan screen: it tracks which client
 * delivery notes have been scanned, which products are still missing, and how far the scan has
 * progressed. The caller passes each scan result to fillInfoFromDTO, which loads the item and, the
 * first time a note is seen, its missing-product counts and totals. The caller then calls
 * actionAfterProcessScan, which enables the item actions and lowers the missing counts for the
 * scanned product. The button and render predicates and the donut chart are derived from the
 * shared lists, counters and the current and last CDN.
 */
package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.bl.customer.Language;
import obvatia.bl.product.Color;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.DTOClientDeliveryNote;
import obvatia.bl.pwb.ResidentialDeliveryPO;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.dto.ra.ProductCountsDTO;
import obvatia.residential.dto.DTOURIResidentialDelivery;
import obvatia.residential.menu.WebDialogResidential;
import obvatia.x.menu.IWebDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

import org.primefaces.model.chart.DonutChartModel;

@Named
@SessionScoped
public class ResidentialDeliveryForm extends GenericTableForm<Product> {
    /**
     * Returned by getUndoTime, so the superclass receives 3000 ms as its undo display time.
     */
    public static final long UNDO_DISPLAY_TIME_MS = 3000;
    /**
     * Rebuilt by createDonutModels on every update rather than changed in place.
     */
    private DonutChartModel itemsRemainingChart;
    /**
     * Full list of still-missing folded products (sort address "2"); its entries' counts are
     * lowered in place as matching items are scanned.
     */
    private List<ProductCountsDTO> foldedProducts;
    private List<ProductCountsDTO> hangingProducts;
    /**
     * The displayed lists are derived from the full lists through truncateList and must be
     * recomputed whenever a full list changes.
     */
    private List<ProductCountsDTO> displayedFoldedProducts;
    private List<ProductCountsDTO> displayedHangingProducts;
    private ArrayList<Long> scannedCDNids; // on the go scanning of lastoutscandelnotes. List of all the scanned CDN ids
    private ClientDeliveryNote currentCDN; // on the go scanning of lastoutscandelnotes. Last scanned CDN which is also the current
    private ClientDeliveryNote lastClientCDN; // the last closed CDN scanned for this client delivery
    /**
     * Replaced by a new object from convertURI on each scan; reset clears only its product and
     * colour descriptions.
     */
    private DTOURIResidentialDelivery dtoURI;
    private String message;
    /**
     * Sum of the missing-product counts when a note is first loaded; lowered by one per matching
     * scan and never taken below zero by decreaseExpected.
     */
    private int totalExpected;
    /**
     * Taken from the scan result's inscan count; updateDonutModels divides by it.
     */
    private int noOfInscans;
    private int numberOfWashes;
    private int numberOfRepairs;
    private boolean flagVisible;
    private boolean flagEnabled;
    private boolean repairEnabled;
    private boolean rewashEnabled;
    private boolean placeFlagEnabled;
    private boolean skipRepair;
    private boolean skipRewash;
    /**
     * The item from the latest scan; convertURI, refreshMissingProducts and shouldAllowRepair all
     * read it.
     */
    private UniqueResidentialItem uri;
    /**
     * Set in fillInfoFromDTO when the item has no last outscan note, so actionAfterProcessScan
     * leaves the missing lists alone.
     */
    private boolean skipRefreshProducts;

    @PostConstruct
    public void init() {
        initForm();
    }

    @Override
    public IWebDialog getLicenseDialogCode() {
        return WebDialogResidential.Full_Access_Dialog;
    }

    @Override
    public void initForm() {
        // initForm leaves lastClientCDN, message, uri and the flag-visible and skip flags
        // untouched; actionAfterProcessScan depends on lastClientCDN surviving this call.
        valuesChanged = false;
        createDonutModels(0L);
        resetInscans();
        resetTotalExpected();
        resetDtoURI();
        resetScannedCDNids();
        resetProducts();
        setCurrentCDN(null);
        resetRewashesRepairs();
        setRepairEnabled(false);
        setRewashEnabled(false);
        setPlaceFlagEnabled(false);
    }

    private void resetTotalExpected() {
        setTotalExpected(0);
    }

    private void resetInscans() {
        setNoOfInscans(0);
    }

    @Override
    public String getTableFormTitle() {
        return "";
    }

    @Override
    public long getUndoTime() {
        return UNDO_DISPLAY_TIME_MS;
    }

    public void resetDtoURI() {
        setDtoURI(new DTOURIResidentialDelivery());
    }

    public void resetScannedCDNids() {
        resetScannedIDs();
    }

    public void resetProducts() {
        setFoldedProducts(new ArrayList<>());
        setHangingProducts(new ArrayList<>());
        setDisplayedFoldedProducts(new ArrayList<>());
        setDisplayedHangingProducts(new ArrayList<>());
    }

    private void resetRewashesRepairs() {
        setNumberOfWashes(0);
        setNumberOfRepairs(0);
    }

    private void createDonutModels(long x) {
        itemsRemainingChart = initDonutModel(x);
        itemsRemainingChart.setShowDatatip(false);
        itemsRemainingChart.setShadow(false);
        // Names the client-side chart extender function that styles the donut.
        itemsRemainingChart.setExtender("skinDonut");
    }

    public void updateDonutModels() {
        // The percentage scanned is (inscans − still expected) / inscans. For example, 10 inscans
        // with 4 still expected gives 6/10 × 100 = 60, so the chart shows 60 scanned and 40
        // remaining. The float cast keeps the fraction from being truncated to 0 by integer
        // division.
        long d = Math.round( ((float) (this.getNoOfInscans() - this.getTotalExpected())/this.getNoOfInscans() )*100);
        createDonutModels(d);
    }

    private DonutChartModel initDonutModel(long x) {
        DonutChartModel model = new DonutChartModel();

        // 1st layer
        Map<String, Number> circle1 = new LinkedHashMap<>();
        circle1.put("scanned", x); // how many % has been scanned from the total scan
        circle1.put("remaining", 100 - x); // how many remaining % to be scanned of the total scan
        model.addCircle(circle1);

        return model;
    }

    public boolean printBtnDisabled() {
        // The print button is enabled whenever a last client CDN exists. Without one, it is
        // disabled while any product is still missing, or when no note is current.
        return getLastClientCDN() == null && ((getHangingProducts() != null && !getHangingProducts().isEmpty()) || (getFoldedProducts() != null && !getFoldedProducts().isEmpty()) || getCurrentCDN() == null);
    }

    public boolean printBtnVisible() {
        // The button is visible when there is no last client CDN, or when a current note exists
        // and both missing lists are null or empty.
        return getLastClientCDN() == null || (getCurrentCDN() != null && (getHangingProducts() == null || getHangingProducts().isEmpty()) && (getFoldedProducts() == null || getFoldedProducts().isEmpty()));
    }

    public boolean missingBtnDisabled() {
        // The missing button is disabled only when neither the hanging list nor the folded list
        // has an entry.
        return (getHangingProducts() == null || getHangingProducts().isEmpty()) && (getFoldedProducts() == null || getFoldedProducts().isEmpty());
    }

    public void reset() {
        // Clears only the item-specific fields; the flag description, CDN state, counters and the
        // place-flag switch keep their values.
        getDtoURI().setProductDesc(null);
        getDtoURI().setColorDesc(null);
        setFlagEnabled(false);
        setRepairEnabled(false);
        setRewashEnabled(false);
    }

    // the scanned product is no longer missing: lower its count in the folded and hanging lists
    public void refreshMissingProducts() {
        // Only product items carry a product code and finishing method to match against, so other
        // item kinds leave the lists and totals unchanged.
        if (!(uri instanceof UniqueResidentialItemProduct)) { return; }
        String pCode = ((UniqueResidentialItemProduct) uri).getProduct().getCode();
        long fmID = ((UniqueResidentialItemProduct) uri).getFinishingMethod().getID();
        setFoldedProducts(refreshProductInList(pCode, fmID, getFoldedProducts()));
        setHangingProducts(refreshProductInList(pCode, fmID, getHangingProducts()));
        // The displayed lists are recomputed from the newly filtered full lists so that the "more"
        // row reflects the current size.
        setDisplayedFoldedProducts(truncateList(getFoldedProducts()));
        setDisplayedHangingProducts(truncateList(getHangingProducts()));
    }

    private List<ProductCountsDTO> refreshProductInList(String pCode, long fmID, List<ProductCountsDTO> list){
        // A null or empty list is returned as is, and totalExpected is not lowered.
        if (pCode == null || list == null || list.isEmpty()) { return list; }
        // Every entry matching both the code and the finishing method loses one count and lowers
        // totalExpected by one. A match found in both the folded and hanging lists therefore
        // lowers the total twice.
        list.stream()
                .filter(p -> pCode.equals(p.getCode()) && fmID == p.getFinishingMethodID())
                .forEachOrdered((w) -> {
                    w.setCounts(w.getCounts() - 1);
                    decreaseExpected();
                });
        // Entries whose count reaches zero are dropped and a new list is returned. For example,
        // [A:2, B:1] after a scan of B becomes [A:2].
        return list.stream().filter(p -> p.getCounts() > 0).collect(Collectors.toList());
    }

    private List<ProductCountsDTO> truncateList(List<ProductCountsDTO> list){

        // Long lists are cut to the first five entries plus a sixth placeholder row with only a
        // translated description. For example, seven entries show as five products and one "more"
        // row, while the full list keeps all seven.
        if (list.size() > 5){
            List<ProductCountsDTO> result = new ArrayList<>(list.subList(0, 5));
            ProductCountsDTO prodMore = new ProductCountsDTO();
            prodMore. setDescription(UtilResources.translate("WebClient_ResidentialDelivery_Res", "txtMore"));
            result.add(prodMore);
            return result;
        }
        return list;
    }

    public void setMissingProducts(List<ProductCountsDTO> productCountsList) {
        if (productCountsList == null || productCountsList.isEmpty()) {
            resetProducts();
            return;
        }
        // Only the first entry's sort address is checked; a blank one clears all four lists.
        String sortingAddress = productCountsList.get(0).getSortAddress();

        if (sortingAddress == null || sortingAddress.isBlank()) {
            resetProducts();
            return;
        }

        // Sort address "2" marks folded products and "1" marks hanging ones. Entries with any
        // other address appear in neither list.
        setFoldedProducts(productCountsList.stream()
                .filter(p -> String.valueOf(2).equals(p.getSortAddress()))
                .collect(Collectors.toList()));
        setHangingProducts(productCountsList.stream()
                .filter(p -> String.valueOf(1).equals(p.getSortAddress()))
                .collect(Collectors.toList()));
        setDisplayedFoldedProducts(truncateList(getFoldedProducts()));
        setDisplayedHangingProducts(truncateList(getHangingProducts()));
    }

    public void decreaseExpected() {
        if (getTotalExpected() <= 0) {return;}
        setTotalExpected(getTotalExpected() - 1);
    }


    public void actionAfterProcessScan() {
        // Each new scan re-enables rewash and flag and clears both skip choices. Repair is allowed
        // only when the customer settings permit it.
        setRepairEnabled(shouldAllowRepair());
        setRewashEnabled(true);
        setFlagEnabled(true);
        setSkipRepair(false);
        setSkipRewash(false);

        // When the item's last outscan note is only created, the counters and missing lists are
        // left as they are. If nothing had been counted yet, inscans is set to 1 so
        // updateDonutModels does not divide by zero.
        if (getUri().getLastOutscanDelNote() != null && getUri().getLastOutscanDelNote().isCreated()) {
            if (getNoOfInscans() == 0 && getTotalExpected() == 0) {
                setNoOfInscans(1);
            }

            return;

        }

        // Only items not yet scanned out, either at all or within the hours interval, reduce the
        // missing counts.
        if (!getUri().isAlreadyScannedOut() && !getUri().isAlreadyScannedOutInHoursInterval()) {
            if (isSkipRefreshProducts()){
                return;
            }
            refreshMissingProducts();
        } else {
            // if the item is already scanned it does not make sense to refresh missing products because none will appear
            if (getUri().getLastOutscanDelNote() != null && getUri().getLastOutscanDelNote().getClosingDate() != null) {
                // This must run before initForm, which clears currentCDN but not lastClientCDN.
                setLastClientCDN(getCurrentCDN()); // the CDN was already scanned and closed, so it becomes the last client CDN
                String lastscanidcode = getDtoURI().getLastScannedIdCode();
                initForm(); // removes also lastidcode so it has to be temporary saved and reinit after lastscanidcode
                getDtoURI().setLastScannedIdCode(lastscanidcode);
            }
        }
    }

    public DTOURIResidentialDelivery convertURI() {
        if (this.uri == null) {
            return null;
        }

        DTOURIResidentialDelivery dto = new DTOURIResidentialDelivery();
        // A note DTO is attached even when the item has no outscan note, in which case its ID and
        // number stay unset.
        DTOClientDeliveryNote dtocdn = new DTOClientDeliveryNote();
        if (this.uri.getLastOutscanDelNote() != null) {
            dtocdn.setNoteID(this.uri.getLastOutscanDelNote().getID());
            dtocdn.setNoteNumber(this.uri.getLastOutscanDelNote().getNoteNumber());
        }
        dto.setClientDeliveryNote(dtocdn);

        if (this.uri.getClient() != null) {
            dto.setClientName(this.uri.getClient().getName());
            // A client number of zero or less is shown as an empty string instead of "0"; the
            // customer number below follows the same rule.
            dto.setClientNumber(this.uri.getClient().getClientNumber() > 0 ? String.valueOf(this.uri.getClient().getClientNumber()) : "");

            if (this.uri.getClient().getCustomer() != null) {
                dto.setCustomerName(this.uri.getClient().getCustomer().getName());
            }
            dto.setCustomerNumber(this.uri.getClient().getCustomer() != null && this.uri.getClient().getCustomer().getNumber() > 0 ? String.valueOf(this.uri.getClient().getCustomer().getNumber()) : "");
        }

        // Without a language in the HTTP session, the flag, product and colour descriptions are
        // all left unset.
        Language lang = (Language) Utils.getHttpSessionAttr("currentLanguage");

        if (this.uri.getClient() != null && this.uri.getClient().getFlag() != null) {
            // the flag is active once its start date has been reached
            dto.setFlagActive(!this.uri.getClient().getFlagStartDate().after(new Date()));
            dto.setFlagCode(this.uri.getClient().getFlag().getCode());
            if (lang != null && this.uri.getClient().getFlag().getDescription(lang) != null) {
                dto.setFlagDesc(this.uri.getClient().getFlag().getDescription(lang).getDescription());
            }

        }

        if (this.uri instanceof UniqueResidentialItemProduct && ((UniqueResidentialItemProduct) this.uri).getProduct() != null) {
            if (lang != null && ((UniqueResidentialItemProduct) this.uri).getProduct().getDescription(lang) != null) {
                dto.setProductDesc(((UniqueResidentialItemProduct) this.uri).getProduct().getDescription(lang).getDescription());

                // An item-specific colour takes precedence over the product's default colour. The
                // colour is resolved only when the product has a description in the session
                // language.
                Color color = ((UniqueResidentialItemProduct) this.uri).getSpecificColor();
                if (color == null) {
                    color = ((UniqueResidentialItemProduct) this.uri).getProduct().getColor();
                }
                if (color != null && color.getDescription(lang) != null) {
                    dto.setColorDesc(color.getDescription(lang).getDescription());
                }
            }

        }

        return dto;
    }

    public DonutChartModel getItemsRemainingChart() {
        return itemsRemainingChart;
    }

    public void setItemsRemainingChart(DonutChartModel itemsRemainingChart) {
        this.itemsRemainingChart = itemsRemainingChart;
    }

    public List<ProductCountsDTO> getFoldedProducts() {
        return foldedProducts;
    }

    public void setFoldedProducts(List<ProductCountsDTO> foldedProducts) {
        this.foldedProducts = foldedProducts;
    }

    public List<ProductCountsDTO> getHangingProducts() {
        return hangingProducts;
    }

    public void setHangingProducts(List<ProductCountsDTO> hangingProducts) {
        this.hangingProducts = hangingProducts;
    }

    public List<Long> getScannedCDNids() {
        return scannedCDNids;
    }

    public void addScannedCDNids(Long scannedCDNid) {
        // Assumes the list was created by initForm or setScannedCDNids; a null list here would
        // throw.
        this.scannedCDNids.add(scannedCDNid);
    }

    public void resetScannedIDs () {
        this.scannedCDNids = new ArrayList<>();
    }

    public ClientDeliveryNote getCurrentCDN() {
        return currentCDN;
    }

    public void setCurrentCDN(ClientDeliveryNote cdn) {
        currentCDN = cdn;
    }

    public ClientDeliveryNote getLastClientCDN() {
        return lastClientCDN;
    }

    public void setLastClientCDN(ClientDeliveryNote lastClientCDN) {
        this.lastClientCDN = lastClientCDN;
    }

    public DTOURIResidentialDelivery getDtoURI() {
        return dtoURI;
    }

    public void setDtoURI(DTOURIResidentialDelivery dtoURI) {
        this.dtoURI = dtoURI;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalExpected() {
        return totalExpected;
    }

    public void setTotalExpected(int totalExpected) {
        this.totalExpected = totalExpected;
    }

    public int getNoOfInscans() {
        return noOfInscans;
    }

    public void setNoOfInscans(int noOfInscans) {
        this.noOfInscans = noOfInscans;
    }

    public int getNumberOfWashes() {
        return numberOfWashes;
    }

    public void setNumberOfWashes(int numberOfWashes) {
        this.numberOfWashes = numberOfWashes;
    }

    public int getNumberOfRepairs() {
        return numberOfRepairs;
    }

    public void setNumberOfRepairs(int numberOfRepairs) {
        this.numberOfRepairs = numberOfRepairs;
    }

    public void setScannedCDNids(ArrayList<Long> scannedCDNids) {
        this.scannedCDNids = scannedCDNids;
    }

    public boolean isFlagVisible() {
        return flagVisible;
    }

    public void setFlagVisible(boolean flagVisible) {
        this.flagVisible = flagVisible;
    }

    public void setRepairEnabled(boolean b) {
        repairEnabled = b;
    }

    public boolean isRepairEnabled() {
        return repairEnabled;
    }

    public boolean isRewashEnabled() {
        return rewashEnabled;
    }

    public void setRewashEnabled(boolean rewashEnabled) {
        this.rewashEnabled = rewashEnabled;
    }

    public boolean isSkipRepair() {
        return skipRepair;
    }

    public void setSkipRepair(boolean skipRepair) {
        this.skipRepair = skipRepair;
    }

    public boolean isSkipRewash() {
        return skipRewash;
    }

    public void setSkipRewash(boolean skipRewash) {
        this.skipRewash = skipRewash;
    }

    public List<ProductCountsDTO> getDisplayedFoldedProducts() {
        return displayedFoldedProducts;
    }

    public void setDisplayedFoldedProducts(List<ProductCountsDTO> displayedFoldedProducts) {
        this.displayedFoldedProducts = displayedFoldedProducts;
    }

    public List<ProductCountsDTO> getDisplayedHangingProducts() {
        return displayedHangingProducts;
    }

    public void setDisplayedHangingProducts(List<ProductCountsDTO> displayedHangingProducts) {
        this.displayedHangingProducts = displayedHangingProducts;
    }

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public UniqueResidentialItem getUri() {
        return uri;
    }

    public void setUri(UniqueResidentialItem uri) {
        this.uri = uri;
    }

    public boolean shouldAllowRepair() {
        // An allowRepair setting of 1 on the customer enables repair for all its clients. A
        // setting of 2 enables it only for clients whose own allowRepair is 1. Any other value, or
        // a missing link in the chain, disables it.
        return uri != null && uri.getClient() != null && uri.getClient().getCustomer() != null && uri.getClient().getCustomer().getCustomerResidentialSettings() != null
                //allow for all or for specific but configured ones
                && (uri.getClient().getCustomer().getCustomerResidentialSettings().getAllowRepair() == 1
                        || (uri.getClient().getCustomer().getCustomerResidentialSettings().getAllowRepair() == 2 && uri.getClient().getAllowRepair() == 1));
    }

    public void fillInfoFromDTO(ResidentialDeliveryPO<UniqueResidentialItem> resDpo) {
        // Cleared first so that a previous item's missing note does not carry over to this scan.
        setSkipRefreshProducts(false);

        setUri(resDpo.getUri());
        if (getUri().getLastOutscanDelNote() == null) {
            setSkipRefreshProducts(true);
        }
        // The scanned-ID list ensures that the missing products, inscans and total are loaded only
        // on the first scan of a note. Later scans of the same note keep the counts already
        // lowered.
        if (getUri().getLastOutscanDelNote() != null && !getScannedCDNids().contains(getUri().getLastOutscanDelNote().getID()))
            addCDNToListAndRefreshProducts(resDpo);

        // Once a note is current, later items are re-pointed to it. This check runs after the ID
        // test above, which uses the item's own note.
        overwriteLastOutscanCDNWithCurrentCDN();

        // Must follow the overwrite so the DTO shows the current note's ID and number.
        setDtoURI(convertURI());
        setFlagVisible(getDtoURI().getFlagCode() != null && getDtoURI().isFlagActive());
        // With a current note already set, this assigns the same note again; otherwise it becomes
        // the item's own note, or null.
        setCurrentCDN(getUri().getLastOutscanDelNote());
    }

    private void setSkipRefreshProducts(boolean b) { skipRefreshProducts = b; }

    public boolean isSkipRefreshProducts() { return skipRefreshProducts; }

    private void overwriteLastOutscanCDNWithCurrentCDN() {
        // Before any note is current, the item keeps its own last outscan note.
        if (getCurrentCDN() == null) {
            return;
        }

        getUri().setLastOutscanDelNote(getCurrentCDN());
    }

    private void addCDNToListAndRefreshProducts(ResidentialDeliveryPO<UniqueResidentialItem> resDpo) {
        addScannedCDNids(getUri().getLastOutscanDelNote().getID());

        setMissingProducts(resDpo.getProductCountsList());
        setNoOfInscans(resDpo.getInscans());
        // The expected total is the sum of all counts in the scan result, including entries whose
        // sort address placed them in neither list. For example, counts 3, 2 and 1 give 6.
        int totalExpected = resDpo.getProductCountsList() != null ? resDpo.getProductCountsList().stream().mapToInt(pc -> pc.getCounts()).sum() : 0;
        setTotalExpected(totalExpected);
    }

    public boolean isPlaceFlagEnabled() { return placeFlagEnabled; }

    public void setPlaceFlagEnabled(boolean placeFlagEnabled) { this.placeFlagEnabled = placeFlagEnabled; }

    // the last note is rendered only when there is a last client CDN and no current CDN
    public boolean lastNoteNumberRendered() {
        // The page shows the last note number only between notes, after one has closed and before
        // a new one becomes current.
        return getCurrentCDN() == null && getLastClientCDN() != null;
    }
}
