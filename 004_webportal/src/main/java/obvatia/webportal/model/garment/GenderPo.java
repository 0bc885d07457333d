package obvatia.webportal.model.garment;

public class GenderPo {

	private String label;
	private String code;
	private long id;

	public GenderPo(long id, String text, String text2) {
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}

	public long getID() {
		return id;
	}

}
