package obvatia.webportal.model.search;

import java.util.ArrayList;
import java.util.Date;
import obvatia.webportal.model.costinfo.SelectItem;
import obvatia.webportal.util.AbsSelectItem;

public class SearchCriteriaWebModel<T> {

	private String value;
	private int searchFor;
	private int searchType;
	private Date searchDate;
	private PickListModel<?> filterPickListModel;
	private int filterOn;
	private ArrayList<SearchSelectItem> searchForList;
	private ArrayList<AbsSelectItem> filterOptionsList;
	private ArrayList<SelectItem> searchProducts;
	private int filterType;
	private Date searchFilterDate;

	public void reset() {
		// TODO
	}

	public String getValue() {
		return value;
	}

	public int getSearchFor() {
		return searchFor;
	}

	public int getSearchType() {
		return searchType;
	}

	public Date getSearchDate() {
		return searchDate;
	}

	public PickListModel<?> getFilterPickListModel() {
		return filterPickListModel;
	}

	public int getFilterOn() {
		return filterOn;
	}

	public void setValue(String text) {
		this.value = text;
	}

	public void setSearchDate(Date date) {
		this.searchDate = date;
	}

	public void setSearchForList(ArrayList<SearchSelectItem> arrayList) {
		this.searchForList = arrayList;
	}

	public void setFilterOptionsList(ArrayList<AbsSelectItem> arrayList) {
		this.filterOptionsList = arrayList;
	}

	public void init() {
		// TODO
	}

	public void updateCurrentOperators() {
		// TODO
	}

	public void setSearchProducts(ArrayList<SelectItem> arrayList) {
		this.searchProducts = arrayList;
	}

	public int getFilterType() {
		return filterType;
	}

	public Date getSearchFilterDate() {
		return searchFilterDate;
	}

}
