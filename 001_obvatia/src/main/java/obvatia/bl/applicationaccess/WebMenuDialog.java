package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

/**
 * A dialog (page) of the web portal's menu.
 */
public class WebMenuDialog extends PersistentObjectDesc {

	private String code;
	private String action;
	private String urlBI;
	private int sequence;

	public WebMenuDialog() {
		this(-1);
	}

	public WebMenuDialog(long ID) {
		super(ID);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
		action = "";
	}

	/**
	 * @return the code of the dialog, e.g. WebStockCountOrder
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the fully qualified name of the portal controller class that opens the dialog
	 */
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * @return the URL of the BI report the dialog shows, or null for a dialog of the portal itself
	 */
	public String getUrlBI() {
		return urlBI;
	}

	public void setUrlBI(String urlBI) {
		this.urlBI = urlBI;
	}

	/**
	 * @return the position of the dialog in its group
	 */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

}
