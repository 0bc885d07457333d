package obvatia.x.model;

import java.io.Serializable;
import org.primefaces.model.SortOrder;

public class ColumnDTO implements Serializable {

	private Object visibility;
	private String id;
	private String headerDesc;
	private Integer width;
	private SortOrder sorting;

	public ColumnDTO(String text, String text1) {
	}

	public Object getVisibility() {
		return visibility;
	}

	public String getId() {
		return id;
	}

	public void setHeaderDesc(String text) {
		this.headerDesc = text;
	}

	public Integer getWidth() {
		return width;
	}

	public void setVisibility(Object object) {
		this.visibility = object;
	}

	public void setWidth(Integer integer) {
		this.width = integer;
	}

	public SortOrder getSorting() {
		return sorting;
	}

	public void setSorting(SortOrder sortOrder) {
		this.sorting = sortOrder;
	}

}
