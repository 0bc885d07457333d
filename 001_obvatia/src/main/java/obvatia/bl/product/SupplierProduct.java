/*
 * Read-only pair of the supplier's own product code and description; fillDefaultValues sets both
 * to empty strings, so neither getter returns null after it runs.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SupplierProduct extends PersistentObject {

	private String supplierProductCode;
	private String supplierProductDescription;

	public SupplierProduct() {
		this(-1);
	}

	public SupplierProduct(long ID) {
		super(ID);
	}

	public String getSupplierProductCode() {
		return supplierProductCode;
	}

	public String getSupplierProductDescription() {
		return supplierProductDescription;
	}

	public void fillDefaultValues() {
		supplierProductCode = "";
		supplierProductDescription = "";
	}

}
