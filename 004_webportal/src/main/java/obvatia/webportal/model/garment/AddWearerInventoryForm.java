package obvatia.webportal.model.garment;

import java.util.ArrayList;
import java.util.Date;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;

public class AddWearerInventoryForm {

	private boolean showCreateOrderButtonForEditMode;
	private Date startDate;
	private boolean lastProduct;
	private boolean productsComboDisabled;
	private ArrayList<Product> originalProducts;
	private ArrayList<javax.faces.model.SelectItem> products;
	private long selectedProductID;
	private Date endDate;
	private WearerInventory currentWearerInventory;
	private ArrayList<ProductSize> originalSizes;
	private ArrayList<javax.faces.model.SelectItem> sizes;
	private long selectedSizeID;
	private Object modGroupLabel1Desc;
	private Object modGroupLabel2Desc;
	private Object modGroupLabel3Desc;
	private ArrayList<javax.faces.model.SelectItem> mod1;
	private ArrayList<javax.faces.model.SelectItem> mod2;
	private ArrayList<javax.faces.model.SelectItem> mod3;
	private boolean hiddenEmblems;
	private ArrayList<javax.faces.model.SelectItem> finMethods;
	private long selectedFinMethodID;
	private long selectedEmblemID;
	private ArrayList emblems;
	private int maxInventory;
	private int minValueInventory;
	private String budgetValue;
	private boolean modificationsDisabled;
	private boolean hiddenChangesPerWeek;
	private boolean hiddenMaxInventory;
	private boolean changesPerWeekDisabled;
	private boolean maxInventoryDisabled;
	private int changesPerWeek;
	private int editMode;
	private String remark;
	private long selectedMod1ID;
	private long selectedMod2ID;
	private long selectedMod3ID;
	private String errorMessage;
	private boolean productAlreadyQuit;
	private Product selectedProduct;
	private SizeDefinition selectedSizeDefinition;

	public void resetWearerInventory() {
		// TODO
	}

	public void setShowCreateOrderButtonForEditMode(boolean flag) {
		this.showCreateOrderButtonForEditMode = flag;
	}

	public void setStartDate(Date date) {
		this.startDate = date;
	}

	public void setLastProduct(boolean flag) {
		this.lastProduct = flag;
	}

	public void setProductsComboDisabled(boolean flag) {
		this.productsComboDisabled = flag;
	}

	public void setOriginalProducts(ArrayList<Product> arrayList) {
		this.originalProducts = arrayList;
	}

	public void setProducts(ArrayList<Object> arrayList) {
		this.products = arrayList;
	}

	public long getSelectedProductID() {
		return selectedProductID;
	}

	public ArrayList<javax.faces.model.SelectItem> getProducts() {
		return products;
	}

	public void setSelectedProductID(long id) {
		this.selectedProductID = id;
	}

	public void setEndDate(Date date) {
		this.endDate = date;
	}

	public WearerInventory getCurrentWearerInventory() {
		return currentWearerInventory;
	}

	public void setOriginalSizes(ArrayList<ProductSize> arrayList) {
		this.originalSizes = arrayList;
	}

	public void setSizes(ArrayList<Object> arrayList) {
		this.sizes = arrayList;
	}

	public long getSelectedSizeID() {
		return selectedSizeID;
	}

	public ArrayList<javax.faces.model.SelectItem> getSizes() {
		return sizes;
	}

	public void setSelectedSizeID(long id) {
		this.selectedSizeID = id;
	}

	public void setModGroupLabel1Desc(Object object) {
		this.modGroupLabel1Desc = object;
	}

	public void setModGroupLabel2Desc(Object object) {
		this.modGroupLabel2Desc = object;
	}

	public void setModGroupLabel3Desc(Object object) {
		this.modGroupLabel3Desc = object;
	}

	public void setMod1(Object object) {
		this.mod1 = object;
	}

	public void setMod2(Object object) {
		this.mod2 = object;
	}

	public void setMod3(Object object) {
		this.mod3 = object;
	}

	public ArrayList<javax.faces.model.SelectItem> getMod1() {
		return mod1;
	}

	public ArrayList<javax.faces.model.SelectItem> getMod2() {
		return mod2;
	}

	public ArrayList<javax.faces.model.SelectItem> getMod3() {
		return mod3;
	}

	public void setHiddenEmblems(boolean flag) {
		this.hiddenEmblems = flag;
	}

	public void setFinMethods(ArrayList<Object> arrayList) {
		this.finMethods = arrayList;
	}

	public long getSelectedFinMethodID() {
		return selectedFinMethodID;
	}

	public ArrayList<javax.faces.model.SelectItem> getFinMethods() {
		return finMethods;
	}

	public void setSelectedFinMethodID(long id) {
		this.selectedFinMethodID = id;
	}

	public void setSelectedEmblemID(long id) {
		this.selectedEmblemID = id;
	}

	public void setEmblems(ArrayList<Object> arrayList) {
		this.emblems = arrayList;
	}

	public ArrayList getEmblems() {
		return emblems;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public void setMinValueInventory(int number) {
		this.minValueInventory = number;
	}

	public void setBudgetValue(String text) {
		this.budgetValue = text;
	}

	public void setModificationsDisabled(boolean flag) {
		this.modificationsDisabled = flag;
	}

	public void setHiddenChangesPerWeek(boolean flag) {
		this.hiddenChangesPerWeek = flag;
	}

	public void setHiddenMaxInventory(boolean flag) {
		this.hiddenMaxInventory = flag;
	}

	public void setChangesPerWeekDisabled(boolean flag) {
		this.changesPerWeekDisabled = flag;
	}

	public void setMaxInventoryDisabled(boolean flag) {
		this.maxInventoryDisabled = flag;
	}

	public void setChangesPerWeek(int number) {
		this.changesPerWeek = number;
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public void setCurrentWearerInventory(WearerInventory wearerInventory) {
		this.currentWearerInventory = wearerInventory;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public int getEditMode() {
		return editMode;
	}

	public long getSelectedEmblemID() {
		return selectedEmblemID;
	}

	public String getRemark() {
		return remark;
	}

	public long getSelectedMod1ID() {
		return selectedMod1ID;
	}

	public long getSelectedMod2ID() {
		return selectedMod2ID;
	}

	public long getSelectedMod3ID() {
		return selectedMod3ID;
	}

	public String getBudgetValue() {
		return budgetValue;
	}

	public ArrayList<Product> getOriginalProducts() {
		return originalProducts;
	}

	public ArrayList<ProductSize> getOriginalSizes() {
		return originalSizes;
	}

	public void setSelectedMod1ID(long id) {
		this.selectedMod1ID = id;
	}

	public void setSelectedMod2ID(long id) {
		this.selectedMod2ID = id;
	}

	public void setSelectedMod3ID(long id) {
		this.selectedMod3ID = id;
	}

	public void setMaxInventory(int number) {
		this.maxInventory = number;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

	public void setEditMode(int number) {
		this.editMode = number;
	}

	public void setErrorMessage(String text) {
		this.errorMessage = text;
	}

	public boolean isProductAlreadyQuit() {
		return productAlreadyQuit;
	}

	public Product getSelectedProduct() {
		return selectedProduct;
	}

	public SizeDefinition getSelectedSizeDefinition() {
		return selectedSizeDefinition;
	}

}
