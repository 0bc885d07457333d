package obvatia.dto.mua.request;

/**
 * The repair the wearer asks for: the garment (full ID code or last 5 digits) and what to repair.
 */
public class CreateRepairFlagRequestDTO extends MUABasicRequestDTO {

	private String idCode;
	private String remark;

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
