package obvatia.dto.ra;

import java.io.Serializable;

/**
 * How many pieces of a product (with a finishing method) are counted, with the sort address they go to
 * (1: hanging, 2: folded).
 */
public class ProductCountsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String description;
	private long finishingMethodID;
	private int counts;
	private String sortAddress;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public String getSortAddress() {
		return sortAddress;
	}

	public void setSortAddress(String sortAddress) {
		this.sortAddress = sortAddress;
	}

}
