/*
 * Mutable serializable bean for one menu dialog entry, holding its numeric ID, label, action, code
 * and a further URL, each written and read through plain accessors. Converting the item to text
 * yields only its label.
 */
package obvatia.webportal.model.search;

import java.io.Serializable;

/**
 * An entry of the menu search: a menu dialog the web user can open from the search field.
 */
public class SearchedMenuItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so it reads 0 until a setter assigns it.
	 */
	private long webMenuDialogId;
	private String label;
	private String action;
	private String webMenuDialogCode;
	private String urlBI;

	public long getWebMenuDialogId() {
		return webMenuDialogId;
	}

	public void setWebMenuDialogId(long webMenuDialogId) {
		this.webMenuDialogId = webMenuDialogId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getWebMenuDialogCode() {
		return webMenuDialogCode;
	}

	public void setWebMenuDialogCode(String webMenuDialogCode) {
		this.webMenuDialogCode = webMenuDialogCode;
	}

	public String getUrlBI() {
		return urlBI;
	}

	public void setUrlBI(String urlBI) {
		this.urlBI = urlBI;
	}

	@Override
	public String toString() {
		// Returns null while no label has been set, because nothing gives the field a default.
		return label;
	}

}
