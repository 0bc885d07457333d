package obvatia.dto.mua;

import java.io.Serializable;

/**
 * A repair a wearer asked for in My Uniform Assistant (or the plant flagged): the garment, the repair flag and the
 * dates (yyyy-MM-dd); the completed date is null while the repair is pending.
 */
public class MUARepairDTO implements Serializable {

	private long repairID;
	private String idCode;
	private String productDescription;
	private String flagDescription;
	private String remark;
	private String requestDate;
	private String completedDate;

	public long getRepairID() {
		return repairID;
	}

	public void setRepairID(long repairID) {
		this.repairID = repairID;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getFlagDescription() {
		return flagDescription;
	}

	public void setFlagDescription(String flagDescription) {
		this.flagDescription = flagDescription;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(String completedDate) {
		this.completedDate = completedDate;
	}
}
