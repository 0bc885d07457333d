/*
 * Carries one bulk-packing line as a serializable bean: its ID and sequence number, the customer
 * and product with the customer's own product code and description, a type code, the bundle size,
 * three quantities, the stock location and the ID codes packed so far. Each field is a private
 * value behind a plain getter and setter with no checks or derived values, so the quantities agree
 * with each other only as far as the code that fills them makes them.
 */
package obvatia.dto.bpa;

import java.io.Serializable;
import java.util.List;

/**
 * A bulk-packing line (RouteControlBulkPacking): a product to pack for a customer of the route control.
 */
public class BPABulkPackingLineDTO implements Serializable {

	private long bulkPackingLineID;
	/**
	 * The sequence number is stored as given, and nothing in this bean orders anything by it.
	 */
	private int sequenceNr;
	private String customerNumber;
	private String customerName;
	private String productCode;
	private String productDescription;
	private String customerProductCode;
	private String customerProductDesc;
	/** RouteControlBulkPacking.TYPE_CUSTOMER_LOGO_MAT, _BULK_LOGO_MAT, _POOL or _ONE_WAY */
	private int type;
	/**
	 * Any int is accepted here, zero included, and no quantity in this bean is checked against it.
	 */
	private int bundleSize;
	/**
	 * The three quantities default to 0 and take any int, negative ones too.
	 */
	private int quantityToBePacked;
	private int quantityPacked;
	private int quantityShort;
	/** the active stock location to pick from */
	private String stockLocation;
	/** the ID codes of the mats packed on the line */
	private List<String> packedIDCodes;

	public long getBulkPackingLineID() {
		return bulkPackingLineID;
	}

	public void setBulkPackingLineID(long bulkPackingLineID) {
		this.bulkPackingLineID = bulkPackingLineID;
	}

	public int getSequenceNr() {
		return sequenceNr;
	}

	public void setSequenceNr(int sequenceNr) {
		this.sequenceNr = sequenceNr;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getCustomerProductCode() {
		return customerProductCode;
	}

	public void setCustomerProductCode(String customerProductCode) {
		this.customerProductCode = customerProductCode;
	}

	public String getCustomerProductDesc() {
		return customerProductDesc;
	}

	public void setCustomerProductDesc(String customerProductDesc) {
		this.customerProductDesc = customerProductDesc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBundleSize() {
		return bundleSize;
	}

	public void setBundleSize(int bundleSize) {
		this.bundleSize = bundleSize;
	}

	public int getQuantityToBePacked() {
		return quantityToBePacked;
	}

	public void setQuantityToBePacked(int quantityToBePacked) {
		this.quantityToBePacked = quantityToBePacked;
	}

	public int getQuantityPacked() {
		return quantityPacked;
	}

	public void setQuantityPacked(int quantityPacked) {
		this.quantityPacked = quantityPacked;
	}

	public int getQuantityShort() {
		return quantityShort;
	}

	public void setQuantityShort(int quantityShort) {
		this.quantityShort = quantityShort;
	}

	public String getStockLocation() {
		return stockLocation;
	}

	public void setStockLocation(String stockLocation) {
		this.stockLocation = stockLocation;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this line; null until
	 * set.
	 */
	public List<String> getPackedIDCodes() {
		return packedIDCodes;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setPackedIDCodes(List<String> packedIDCodes) {
		this.packedIDCodes = packedIDCodes;
	}

}
