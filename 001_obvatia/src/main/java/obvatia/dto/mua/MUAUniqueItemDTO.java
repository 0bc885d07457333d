package obvatia.dto.mua;

import java.io.Serializable;

/**
 * One piece (unique item, identified by its ID code) of a wearer's garments in My Uniform Assistant, with the
 * description of the flag it carries (a pending repair or lost item), if any.
 */
public class MUAUniqueItemDTO implements Serializable {

	private String idCode;
	private String productCode;
	private String productDescription;
	private String size;
	private boolean inCirculation;
	private String flagDescription;

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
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

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean isInCirculation() {
		return inCirculation;
	}

	public void setInCirculation(boolean inCirculation) {
		this.inCirculation = inCirculation;
	}

	public String getFlagDescription() {
		return flagDescription;
	}

	public void setFlagDescription(String flagDescription) {
		this.flagDescription = flagDescription;
	}
}
