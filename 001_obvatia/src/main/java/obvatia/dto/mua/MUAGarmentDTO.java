package obvatia.dto.mua;

import java.io.Serializable;

/**
 * A garment (product) of a wearer's inventory in My Uniform Assistant: how many pieces of it the wearer has in
 * circulation.
 */
public class MUAGarmentDTO implements Serializable {

	private String productCode;
	private String productDescription;
	private String size;
	private int quantity;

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

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
