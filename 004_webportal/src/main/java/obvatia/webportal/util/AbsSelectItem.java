package obvatia.webportal.util;

import java.util.Objects;

import javax.faces.model.SelectItem;

/**
 * A select item that also carries the ID of the persistent object it stands for. Pick lists and select boxes of
 * the portal show such items; the ID is what a search or a report receives.
 */
public class AbsSelectItem extends SelectItem {

	private static final long serialVersionUID = 1L;

	private long persistentObjectId;

	public AbsSelectItem() {
		super();
	}

	/**
	 * @param persistentObjectId the ID of the persistent object
	 * @param value the value of the item, mostly the object's code
	 * @param label the text shown
	 */
	public AbsSelectItem(long persistentObjectId, Object value, String label) {
		super(value, label);
		this.persistentObjectId = persistentObjectId;
	}

	public long getPersistentObjectId() {
		return persistentObjectId;
	}

	public void setPersistentObjectId(long persistentObjectId) {
		this.persistentObjectId = persistentObjectId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AbsSelectItem other = (AbsSelectItem) obj;
		return persistentObjectId == other.persistentObjectId && Objects.equals(getValue(), other.getValue());
	}

	@Override
	public int hashCode() {
		return Objects.hash(persistentObjectId, getValue());
	}

	@Override
	public String toString() {
		return getLabel();
	}

}
