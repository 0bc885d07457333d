package obvatia.dto.mua.request;

/**
 * A garment of the wearer to repair: its full ID code (scanned) or its last 5 digits (typed).
 */
public class RepairScanRequestDTO extends MUABasicRequestDTO {

	private String idCode;

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}
}
