package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/**
 * An item that is expected on the client delivery notes being scanned but has not been scanned (yet): its id code
 * and what it is, with descriptions in the language of the user.
 */
public class DTOURIMissingItem extends PersistentObject {

	private String primaryid;
	private String productCode;
	private String productDesc;
	private String finishingMethodDesc;
	private String colorDesc;

	public DTOURIMissingItem() {
		this(-1);
	}

	public DTOURIMissingItem(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		primaryid = "";
		productCode = "";
		productDesc = "";
		finishingMethodDesc = "";
		colorDesc = "";
	}

	public String getPrimaryid() {
		return primaryid;
	}

	public void setPrimaryid(String primaryid) {
		this.primaryid = primaryid;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public void setFinishingMethodDesc(String finishingMethodDesc) {
		this.finishingMethodDesc = finishingMethodDesc;
	}

	public String getColorDesc() {
		return colorDesc;
	}

	public void setColorDesc(String colorDesc) {
		this.colorDesc = colorDesc;
	}

}
