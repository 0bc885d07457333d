package obvatia.dto.mua.request;

/**
 * The garment (product) of the wearer's inventory whose pieces are asked for.
 */
public class UniqueItemsPerGarmentRequestDTO extends MUABasicRequestDTO {

	private String productCode;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
