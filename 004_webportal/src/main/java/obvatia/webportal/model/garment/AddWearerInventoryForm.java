/*
 * Holds the state of the wearer inventory dialog: the line being edited, its validity dates, the
 * product, size, finishing method, modification and emblem choices, and the quantity, budget and
 * remark values. Each choice pairs a list of select items with a selected ID, where -1 marks no
 * choice. resetWearerInventory empties the choices for a new line. getSelectedProduct and
 * getSelectedSizeDefinition turn the selected IDs back into objects from the original lists.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;
import java.util.Date;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the wearer inventory dialog: adding, editing, changing
 * the size or style of, and quitting a wearer inventory line (product, size,
 * finishing method, modifications, emblem, quantities and period).
 */
@Named
@ViewScoped
public class AddWearerInventoryForm extends AbstractBean {

	/** Edit mode: a new inventory line is added. */
	public static final int EDIT_MODE_ADD = 101;

	/**
	 * Starts in, and is reset to, EDIT_MODE_ADD (101); that is the only mode defined here, so any
	 * other value comes from callers.
	 */
	private int editMode = EDIT_MODE_ADD;
	/**
	 * Null until a caller sets it or resetWearerInventory puts in a new line with ID -1;
	 * isProductAlreadyQuit reads its inactive date.
	 */
	private WearerInventory currentWearerInventory;
	private boolean showCreateOrderButtonForEditMode;
	private String errorMessage;

	/**
	 * resetWearerInventory sets endDate to ABSUtil.getABSMaxDate(), the same value that
	 * isProductAlreadyQuit treats as not quit.
	 */
	private Date startDate;
	private Date endDate;

	/**
	 * Product objects behind the products select items; getSelectedProduct searches this list by
	 * selectedProductID, not the select items, and resetWearerInventory keeps both lists.
	 */
	private ArrayList<Product> originalProducts;
	private ArrayList<SelectItem> products;
	private long selectedProductID = -1L;
	private boolean productsComboDisabled;
	private boolean lastProduct;

	/**
	 * ProductSize objects that getSelectedSizeDefinition searches; resetWearerInventory sets them
	 * to null, so no size resolves until they are set again.
	 */
	private ArrayList<ProductSize> originalSizes;
	private ArrayList<SelectItem> sizes;
	private long selectedSizeID = -1L;

	private ArrayList<SelectItem> finMethods;
	private long selectedFinMethodID = -1L;

	private String modGroupLabel1Desc;
	private String modGroupLabel2Desc;
	private String modGroupLabel3Desc;
	/**
	 * One select list per modification group, with its label above; a reset sets the lists to null
	 * and the labels to empty strings.
	 */
	private ArrayList<SelectItem> mod1;
	private ArrayList<SelectItem> mod2;
	private ArrayList<SelectItem> mod3;
	private long selectedMod1ID = -1L;
	private long selectedMod2ID = -1L;
	private long selectedMod3ID = -1L;
	private boolean modificationsDisabled;

	/**
	 * Neither the emblem list nor hiddenEmblems is touched by resetWearerInventory; only
	 * selectedEmblemID goes back to -1.
	 */
	private ArrayList<SelectItem> emblems;
	private long selectedEmblemID = -1L;
	private boolean hiddenEmblems;

	/**
	 * Quantity values, each set to 0 by resetWearerInventory; the hidden and disabled flags below
	 * keep their values through a reset.
	 */
	private int maxInventory;
	private int minValueInventory;
	private int changesPerWeek;
	private boolean hiddenChangesPerWeek;
	private boolean hiddenMaxInventory;
	private boolean changesPerWeekDisabled;
	private boolean maxInventoryDisabled;
	private int budgetValue;
	private String remark;

	/**
	 * Empties the form for a new inventory line: no product, size, finishing
	 * method, modification or emblem selected, no quantities, starting today
	 * without end, in add mode.
	 */
	public void resetWearerInventory() {
		// A new line with ID -1 replaces any line that was being edited.
		currentWearerInventory = new WearerInventory(-1L);
		editMode = EDIT_MODE_ADD;
		errorMessage = null;
		startDate = new java.sql.Date(System.currentTimeMillis());
		// An end at the maximum date means open-ended: isProductAlreadyQuit counts only end dates
		// other than this one as quit.
		endDate = ABSUtil.getABSMaxDate();
		selectedProductID = -1L;
		// With originalSizes null, getSelectedSizeDefinition returns null whatever selectedSizeID
		// holds.
		originalSizes = null;
		sizes = new ArrayList<SelectItem>();
		selectedSizeID = -1L;
		finMethods = new ArrayList<SelectItem>();
		selectedFinMethodID = -1L;
		modGroupLabel1Desc = "";
		modGroupLabel2Desc = "";
		modGroupLabel3Desc = "";
		// mod1 to mod3 become null, while sizes and finMethods become empty lists, so callers of
		// getMod1 to getMod3 must handle null.
		mod1 = null;
		mod2 = null;
		mod3 = null;
		selectedMod1ID = -1L;
		selectedMod2ID = -1L;
		selectedMod3ID = -1L;
		// Of the disabled and hidden flags only this one is reset; productsComboDisabled,
		// lastProduct and the emblem and quantity flags keep their values.
		modificationsDisabled = false;
		selectedEmblemID = -1L;
		maxInventory = 0;
		minValueInventory = 0;
		changesPerWeek = 0;
		budgetValue = 0;
		remark = "";
	}

	/**
	 * Returns the selected product.
	 *
	 * @return the product of the product list with the selected ID, null when
	 *         none is selected.
	 */
	public Product getSelectedProduct() {
		if (originalProducts != null) {
			for (Product product : originalProducts) {
				// Null entries are skipped and the first product with the selected ID wins; -1
				// matches no product unless one has that ID.
				if (product != null && product.getID() == selectedProductID) {
					return product;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the selected size.
	 *
	 * @return the size of the size list with the selected ID, null when none is
	 *         selected.
	 */
	public SizeDefinition getSelectedSizeDefinition() {
		if (originalSizes != null) {
			for (ProductSize size : originalSizes) {
				// The ProductSize is returned as a SizeDefinition; as with products, null entries
				// are skipped and the first size with the selected ID wins.
				if (size != null && size.getID() == selectedSizeID) {
					return size;
				}
			}
		}
		return null;
	}

	/**
	 * Tells whether the product of the current inventory line has been quit
	 * already, that is whether the line has an end date.
	 *
	 * @return true when the current line ends before the maximum date.
	 */
	public boolean isProductAlreadyQuit() {
		// A null line or a null inactive date gives false; otherwise the result is true only when
		// compareSQLDates reports the inactive date differs from the maximum date, so an inactive
		// date equal to getABSMaxDate() gives false.
		return currentWearerInventory != null && currentWearerInventory.getDateInActive() != null
				&& ABSUtil.compareSQLDates(currentWearerInventory.getDateInActive(), ABSUtil.getABSMaxDate()) != 0;
	}

	public int getEditMode() {
		return editMode;
	}

	public void setEditMode(int editMode) {
		this.editMode = editMode;
	}

	public WearerInventory getCurrentWearerInventory() {
		return currentWearerInventory;
	}

	public void setCurrentWearerInventory(WearerInventory currentWearerInventory) {
		this.currentWearerInventory = currentWearerInventory;
	}

	public boolean isShowCreateOrderButtonForEditMode() {
		return showCreateOrderButtonForEditMode;
	}

	public void setShowCreateOrderButtonForEditMode(boolean showCreateOrderButtonForEditMode) {
		this.showCreateOrderButtonForEditMode = showCreateOrderButtonForEditMode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public ArrayList<Product> getOriginalProducts() {
		return originalProducts;
	}

	public void setOriginalProducts(ArrayList<Product> originalProducts) {
		this.originalProducts = originalProducts;
	}

	public ArrayList<SelectItem> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<SelectItem> products) {
		this.products = products;
	}

	public long getSelectedProductID() {
		return selectedProductID;
	}

	/**
	 * Only the ID is stored; getSelectedProduct looks up the product on each call, so replacing
	 * originalProducts changes what it returns.
	 */
	public void setSelectedProductID(long selectedProductID) {
		this.selectedProductID = selectedProductID;
	}

	public boolean isProductsComboDisabled() {
		return productsComboDisabled;
	}

	public void setProductsComboDisabled(boolean productsComboDisabled) {
		this.productsComboDisabled = productsComboDisabled;
	}

	public boolean isLastProduct() {
		return lastProduct;
	}

	public void setLastProduct(boolean lastProduct) {
		this.lastProduct = lastProduct;
	}

	/**
	 * Returns the field itself, so changes a caller makes to the list are seen by
	 * getSelectedSizeDefinition.
	 */
	public ArrayList<ProductSize> getOriginalSizes() {
		return originalSizes;
	}

	public void setOriginalSizes(ArrayList<ProductSize> originalSizes) {
		this.originalSizes = originalSizes;
	}

	public ArrayList<SelectItem> getSizes() {
		return sizes;
	}

	public void setSizes(ArrayList<SelectItem> sizes) {
		this.sizes = sizes;
	}

	public long getSelectedSizeID() {
		return selectedSizeID;
	}

	public void setSelectedSizeID(long selectedSizeID) {
		this.selectedSizeID = selectedSizeID;
	}

	public ArrayList<SelectItem> getFinMethods() {
		return finMethods;
	}

	public void setFinMethods(ArrayList<SelectItem> finMethods) {
		this.finMethods = finMethods;
	}

	public long getSelectedFinMethodID() {
		return selectedFinMethodID;
	}

	public void setSelectedFinMethodID(long selectedFinMethodID) {
		this.selectedFinMethodID = selectedFinMethodID;
	}

	public String getModGroupLabel1Desc() {
		return modGroupLabel1Desc;
	}

	public void setModGroupLabel1Desc(String modGroupLabel1Desc) {
		this.modGroupLabel1Desc = modGroupLabel1Desc;
	}

	public String getModGroupLabel2Desc() {
		return modGroupLabel2Desc;
	}

	public void setModGroupLabel2Desc(String modGroupLabel2Desc) {
		this.modGroupLabel2Desc = modGroupLabel2Desc;
	}

	public String getModGroupLabel3Desc() {
		return modGroupLabel3Desc;
	}

	public void setModGroupLabel3Desc(String modGroupLabel3Desc) {
		this.modGroupLabel3Desc = modGroupLabel3Desc;
	}

	public ArrayList<SelectItem> getMod1() {
		return mod1;
	}

	public void setMod1(ArrayList<SelectItem> mod1) {
		this.mod1 = mod1;
	}

	public ArrayList<SelectItem> getMod2() {
		return mod2;
	}

	public void setMod2(ArrayList<SelectItem> mod2) {
		this.mod2 = mod2;
	}

	public ArrayList<SelectItem> getMod3() {
		return mod3;
	}

	public void setMod3(ArrayList<SelectItem> mod3) {
		this.mod3 = mod3;
	}

	public long getSelectedMod1ID() {
		return selectedMod1ID;
	}

	public void setSelectedMod1ID(long selectedMod1ID) {
		this.selectedMod1ID = selectedMod1ID;
	}

	public long getSelectedMod2ID() {
		return selectedMod2ID;
	}

	public void setSelectedMod2ID(long selectedMod2ID) {
		this.selectedMod2ID = selectedMod2ID;
	}

	public long getSelectedMod3ID() {
		return selectedMod3ID;
	}

	public void setSelectedMod3ID(long selectedMod3ID) {
		this.selectedMod3ID = selectedMod3ID;
	}

	public boolean isModificationsDisabled() {
		return modificationsDisabled;
	}

	public void setModificationsDisabled(boolean modificationsDisabled) {
		this.modificationsDisabled = modificationsDisabled;
	}

	public ArrayList<SelectItem> getEmblems() {
		return emblems;
	}

	public void setEmblems(ArrayList<SelectItem> emblems) {
		this.emblems = emblems;
	}

	public long getSelectedEmblemID() {
		return selectedEmblemID;
	}

	public void setSelectedEmblemID(long selectedEmblemID) {
		this.selectedEmblemID = selectedEmblemID;
	}

	public boolean isHiddenEmblems() {
		return hiddenEmblems;
	}

	public void setHiddenEmblems(boolean hiddenEmblems) {
		this.hiddenEmblems = hiddenEmblems;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public void setMaxInventory(int maxInventory) {
		this.maxInventory = maxInventory;
	}

	public int getMinValueInventory() {
		return minValueInventory;
	}

	public void setMinValueInventory(int minValueInventory) {
		this.minValueInventory = minValueInventory;
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public void setChangesPerWeek(int changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	public boolean isHiddenChangesPerWeek() {
		return hiddenChangesPerWeek;
	}

	public void setHiddenChangesPerWeek(boolean hiddenChangesPerWeek) {
		this.hiddenChangesPerWeek = hiddenChangesPerWeek;
	}

	public boolean isHiddenMaxInventory() {
		return hiddenMaxInventory;
	}

	public void setHiddenMaxInventory(boolean hiddenMaxInventory) {
		this.hiddenMaxInventory = hiddenMaxInventory;
	}

	public boolean isChangesPerWeekDisabled() {
		return changesPerWeekDisabled;
	}

	public void setChangesPerWeekDisabled(boolean changesPerWeekDisabled) {
		this.changesPerWeekDisabled = changesPerWeekDisabled;
	}

	public boolean isMaxInventoryDisabled() {
		return maxInventoryDisabled;
	}

	public void setMaxInventoryDisabled(boolean maxInventoryDisabled) {
		this.maxInventoryDisabled = maxInventoryDisabled;
	}

	public int getBudgetValue() {
		return budgetValue;
	}

	public void setBudgetValue(int budgetValue) {
		this.budgetValue = budgetValue;
	}

	/**
	 * After resetWearerInventory this is an empty string, not null.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
