package obvatia.webportal.util;

/**
 * An {@link AbsSelectItem} that the page shows with its own style class, e.g. to highlight a preferred choice.
 */
public class HighlightedAbsSelectItem extends AbsSelectItem {

	private static final long serialVersionUID = 1L;

	private String styleClass;

	/**
	 * @param styleClass the CSS class of the item
	 * @param persistentObjectId the ID of the persistent object
	 * @param value the value of the item
	 * @param label the text shown
	 */
	public HighlightedAbsSelectItem(String styleClass, long persistentObjectId, Object value, String label) {
		super(persistentObjectId, value, label);
		this.styleClass = styleClass;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

}
