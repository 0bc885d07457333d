package obvatia.webportal.model.garment;

import obvatia.bl.PersistentObject;

/**
 * A gender of a wearer, shown in the gender pick list of the wearer search.
 * It is not saved anywhere; it only wraps the code and the label so that the
 * pick list can handle it like any other persistent object.
 */
public class GenderPo extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private String code;
	private String label;

	/**
	 * Creates a gender.
	 *
	 * @param ID
	 *          identifies the gender.
	 * @param code
	 *          the code of the gender ("M", "F").
	 * @param label
	 *          the text shown for the gender.
	 */
	public GenderPo(long ID, String code, String label) {
		super(ID);
		this.code = code;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}

	@Override
	public void fillDefaultValues() {
		code = "";
		label = "";
	}

}
