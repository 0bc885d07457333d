package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.product.Product;
import obvatia.webportal.model.costinfo.SelectItem;

public class AssignLabelsForm {

	private boolean showFromClientScreen;
	private ArrayList<SelectItem> clients;
	private int unassignedLabels;
	private Object gridProducts;
	private PersistentObject currentProduct;
	private boolean printLabelsAssignLater;
	private long colorID;
	private long washingProcessID;
	private Object price;
	private String remark;
	private int printQuantity;
	private PersistentObject selectedObject;
	private long selectedClientID;
	private ArrayList<Product> originalProductList;
	private Object products;
	private long selectedProductID;
	private Object finishingMethods;
	private long finishingMethodID;
	private Object washingProcess;
	private Object colors;
	private Object scanID;

	public void setShowFromClientScreen(boolean flag) {
		this.showFromClientScreen = flag;
	}

	public void setClients(ArrayList<SelectItem> arrayList) {
		this.clients = arrayList;
	}

	public void setUnassignedLabels(int number) {
		this.unassignedLabels = number;
	}

	public void setGridProducts(ArrayList<CustomerProdSizeFM> arrayList) {
		this.gridProducts = arrayList;
	}

	public Object getGridProducts() {
		return gridProducts;
	}

	public PersistentObject getCurrentProduct() {
		return currentProduct;
	}

	public boolean isPrintLabelsAssignLater() {
		return printLabelsAssignLater;
	}

	public long getColorID() {
		return colorID;
	}

	public long getWashingProcessID() {
		return washingProcessID;
	}

	public Object getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public int getPrintQuantity() {
		return printQuantity;
	}

	public void setPrintQuantity(int number) {
		this.printQuantity = number;
	}

	public void setPrintLabelsAssignLater(boolean flag) {
		this.printLabelsAssignLater = flag;
	}

	public PersistentObject getSelectedObject() {
		return selectedObject;
	}

	public void setSelectedClientID(Long long0) {
		this.selectedClientID = long0;
	}

	public void setOriginalProductList(ArrayList<Product> arrayList) {
		this.originalProductList = arrayList;
	}

	public void setProducts(Object object) {
		this.products = object;
	}

	public long getSelectedProductID() {
		return selectedProductID;
	}

	public long getSelectedClientID() {
		return selectedClientID;
	}

	public void setFinishingMethods(Object object) {
		this.finishingMethods = object;
	}

	public void setFinishingMethodID(long id) {
		this.finishingMethodID = id;
	}

	public void setWashingProcess(Object object) {
		this.washingProcess = object;
	}

	public void setColors(Object object) {
		this.colors = object;
	}

	public void setScanID(Object object) {
		this.scanID = object;
	}

	public void setCurrentProduct(Object object) {
		this.currentProduct = object;
	}

}
