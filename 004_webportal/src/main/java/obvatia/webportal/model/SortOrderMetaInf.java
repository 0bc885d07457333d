package obvatia.webportal.model;

import org.primefaces.model.SortOrder;

public class SortOrderMetaInf {

	private String columnName;
	private SortOrder sortOrder;

	public SortOrderMetaInf(String text, SortOrder sortOrder) {
	}

	public String getColumnName() {
		return columnName;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

}
