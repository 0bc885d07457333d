/*
 * Holds the state of a residential client's labels tab and of its print labels dialog for as long
 * as the view lives. The page and the code behind it fill and read the values. Every member is a
 * plain getter or setter, so this class checks nothing and does not tie one value to another.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.product.Product;
import obvatia.webportal.model.GenericForm;

import java.util.ArrayList;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the labels tab of a residential client: the products
 * the client has labels for, and the print labels dialog (client, product,
 * finishing method, washing process, color, price, remark and the number of
 * labels to print).
 */
@Named
@ViewScoped
public class AssignLabelsForm extends GenericForm<CustomerProdSizeFM> {

	private boolean showFromClientScreen;
	private ArrayList<SelectItem> clients;
	/**
	 * Starts at -1 instead of Java's default 0, so a test for "no client picked yet" has to
	 * compare with -1. The same start value is used for the product, finishing method, washing
	 * process and color IDs below.
	 */
	private long selectedClientID = -1L;
	/**
	 * An int that starts at 0 and takes any value given; nothing here counts the labels.
	 */
	private int unassignedLabels;
	/**
	 * Null until set, and the getter hands it back as is, so a reader that runs before the grid is
	 * filled gets null and not an empty list. The same holds for the other lists of this form.
	 */
	private ArrayList<CustomerProdSizeFM> gridProducts;
	private CustomerProdSizeFM currentProduct;
	/**
	 * Kept apart from currentProduct. Nothing here keeps this flag and a null current product in
	 * step, so both have to be set together.
	 */
	private boolean printLabelsAssignLater;
	/**
	 * Starts at 1, so the dialog first proposes a single label. The setter stores any int as
	 * given.
	 */
	private int printQuantity = 1;
	/**
	 * The Product objects here and the choice items in products are two separate lists, and this
	 * class does not keep them in step.
	 */
	private ArrayList<Product> originalProductList;
	private ArrayList<SelectItem> products;
	private long selectedProductID = -1L;
	private ArrayList<SelectItem> finishingMethods;
	private long finishingMethodID = -1L;
	private ArrayList<SelectItem> washingProcess;
	private long washingProcessID = -1L;
	private ArrayList<SelectItem> colors;
	private long colorID = -1L;
	/**
	 * A double that starts at 0.0 and is stored without rounding.
	 */
	private double price;
	private String remark;
	/**
	 * Null until set, like the remark above it.
	 */
	private String scanID;

	public boolean isShowFromClientScreen() {
		return showFromClientScreen;
	}

	public void setShowFromClientScreen(boolean showFromClientScreen) {
		this.showFromClientScreen = showFromClientScreen;
	}

	public ArrayList<SelectItem> getClients() {
		return clients;
	}

	public void setClients(ArrayList<SelectItem> clients) {
		this.clients = clients;
	}

	public long getSelectedClientID() {
		return selectedClientID;
	}

	public void setSelectedClientID(long selectedClientID) {
		this.selectedClientID = selectedClientID;
	}

	public int getUnassignedLabels() {
		return unassignedLabels;
	}

	public void setUnassignedLabels(int unassignedLabels) {
		this.unassignedLabels = unassignedLabels;
	}

	public ArrayList<CustomerProdSizeFM> getGridProducts() {
		return gridProducts;
	}

	public void setGridProducts(ArrayList<CustomerProdSizeFM> gridProducts) {
		this.gridProducts = gridProducts;
	}

	/**
	 * @return the product line of the grid the labels are printed for, null
	 *         when the labels are printed without product (assigned later).
	 */
	public CustomerProdSizeFM getCurrentProduct() {
		return currentProduct;
	}

	public void setCurrentProduct(CustomerProdSizeFM currentProduct) {
		this.currentProduct = currentProduct;
	}

	public boolean isPrintLabelsAssignLater() {
		return printLabelsAssignLater;
	}

	public void setPrintLabelsAssignLater(boolean printLabelsAssignLater) {
		this.printLabelsAssignLater = printLabelsAssignLater;
	}

	public int getPrintQuantity() {
		return printQuantity;
	}

	public void setPrintQuantity(int printQuantity) {
		this.printQuantity = printQuantity;
	}

	public ArrayList<Product> getOriginalProductList() {
		return originalProductList;
	}

	public void setOriginalProductList(ArrayList<Product> originalProductList) {
		this.originalProductList = originalProductList;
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

	public void setSelectedProductID(long selectedProductID) {
		this.selectedProductID = selectedProductID;
	}

	public ArrayList<SelectItem> getFinishingMethods() {
		return finishingMethods;
	}

	public void setFinishingMethods(ArrayList<SelectItem> finishingMethods) {
		this.finishingMethods = finishingMethods;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public ArrayList<SelectItem> getWashingProcess() {
		return washingProcess;
	}

	public void setWashingProcess(ArrayList<SelectItem> washingProcess) {
		this.washingProcess = washingProcess;
	}

	public long getWashingProcessID() {
		return washingProcessID;
	}

	public void setWashingProcessID(long washingProcessID) {
		this.washingProcessID = washingProcessID;
	}

	public ArrayList<SelectItem> getColors() {
		return colors;
	}

	public void setColors(ArrayList<SelectItem> colors) {
		this.colors = colors;
	}

	public long getColorID() {
		return colorID;
	}

	public void setColorID(long colorID) {
		this.colorID = colorID;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getScanID() {
		return scanID;
	}

	public void setScanID(String scanID) {
		this.scanID = scanID;
	}

	/**
	 * An empty override of the base form's hook.
	 */
	@Override
	public void initSearchModel() {
		// the product lines are loaded per client, there is no search model
	}

	/**
	 * The export file name and its title are the same fixed text, whichever client is shown.
	 */
	@Override
	public String getExportFilename() {
		return "ClientLabels";
	}

	@Override
	public String getExportTitle() {
		return "ClientLabels";
	}

}
