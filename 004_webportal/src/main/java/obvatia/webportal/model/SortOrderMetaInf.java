package obvatia.webportal.model;

import java.io.Serializable;

import org.primefaces.model.SortOrder;

/**
 * The sorting of a grid column as the grid settings of a web user keep it: the sorted field and the order.
 */
public class SortOrderMetaInf implements Serializable {

	private static final long serialVersionUID = 1L;

	private String columnName;
	private SortOrder sortOrder;

	/** For reading the grid settings back from XML. */
	public SortOrderMetaInf() {
	}

	public SortOrderMetaInf(String columnName, SortOrder sortOrder) {
		this.columnName = columnName;
		this.sortOrder = sortOrder;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}

}
