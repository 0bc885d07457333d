package obvatia.x.model;

import java.io.Serializable;
import java.util.Objects;

import org.primefaces.model.SortOrder;
import org.primefaces.model.Visibility;

/**
 * The state of one column of a data table the user arranged: its client id, header text, visibility, width and
 * sorting. Columns are ordered by their header text (case insensitive), then by their id.
 */
public class ColumnDTO implements Serializable, Comparable<ColumnDTO> {

	private static final long serialVersionUID = 1L;

	private String id;
	private String headerDesc;
	private Visibility visibility;
	private Integer width;
	private SortOrder sorting;

	public ColumnDTO() {
	}

	/**
	 * @param id the client id of the column
	 * @param headerDesc the header text of the column
	 */
	public ColumnDTO(String id, String headerDesc) {
		this.id = id;
		this.headerDesc = headerDesc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeaderDesc() {
		return headerDesc;
	}

	public void setHeaderDesc(String headerDesc) {
		this.headerDesc = headerDesc;
	}

	/**
	 * @return {@link Visibility#VISIBLE} when the column is shown, <code>null</code> (or HIDDEN) when it is hidden
	 */
	public Visibility getVisibility() {
		return visibility;
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}

	/**
	 * @return the width of the column in pixels, <code>null</code> for the width of the view
	 */
	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * @return the sort order the user chose by clicking the header, <code>null</code> when not sorted on this column
	 */
	public SortOrder getSorting() {
		return sorting;
	}

	public void setSorting(SortOrder sorting) {
		this.sorting = sorting;
	}

	@Override
	public int compareTo(ColumnDTO other) {
		String desc = headerDesc == null ? "" : headerDesc;
		String otherDesc = other.headerDesc == null ? "" : other.headerDesc;
		int result = desc.compareToIgnoreCase(otherDesc);
		if (result != 0) {
			return result;
		}
		String key = id == null ? "" : id;
		return key.compareTo(other.id == null ? "" : other.id);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ColumnDTO)) {
			return false;
		}
		ColumnDTO other = (ColumnDTO) obj;
		return Objects.equals(id, other.id) && Objects.equals(headerDesc, other.headerDesc);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, headerDesc);
	}

	@Override
	public String toString() {
		return "ColumnDTO[id=" + id + ", headerDesc=" + headerDesc + ", visibility=" + visibility + ", width=" + width
				+ ", sorting=" + sorting + "]";
	}
}
