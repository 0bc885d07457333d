package obvatia.webportal.model.search;

import javax.faces.model.SelectItem;

/**
 * A field a search page can search for, with the kind of value the field takes.
 */
public class SearchSelectItem extends SelectItem {

	private static final long serialVersionUID = 1L;

	/** The field takes a text. */
	public static final int TYPE_TEXT = 1;
	/** The field takes a date. */
	public static final int TYPE_DATE = 2;
	/** The field takes a number. */
	public static final int TYPE_NUMBER = 3;
	/** The field takes a product chosen from a list. */
	public static final int TYPE_PRODUCT = 7;

	private int type;

	/**
	 * @param value the number of the field
	 * @param label the text shown
	 * @param type the kind of value: {@link #TYPE_TEXT}, {@link #TYPE_DATE}, {@link #TYPE_NUMBER} or
	 *        {@link #TYPE_PRODUCT}
	 */
	public SearchSelectItem(int value, String label, int type) {
		super(value, label);
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
