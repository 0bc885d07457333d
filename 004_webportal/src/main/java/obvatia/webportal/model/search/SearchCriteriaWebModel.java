package obvatia.webportal.model.search;

import obvatia.bl.PersistentObject;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * The search criteria of a search page: the field searched for ({@link #getSearchFor()}, one of the
 * {@link SearchSelectItem}s of the page), the operator ({@link #getSearchType()}, a {@code SelectionCriteria}
 * operator code), the value or date compared with, and a filter: the kind of objects filtered on
 * ({@link #getFilterOn()}) and the objects chosen in the filter's pick list.
 * <p>
 * The operators offered depend on the kind of value of the field: {@link #updateCurrentOperators()} fills
 * {@link #getCurrentOperators()} for the current field.
 *
 * @param <T> the kind of objects the page searches
 */
public class SearchCriteriaWebModel<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Operator code: equal to. */
	public static final int OPERATOR_EQUAL = 1;
	/** Operator code: not equal to. */
	public static final int OPERATOR_NOT_EQUAL = 2;
	/** Operator code: greater than. */
	public static final int OPERATOR_GREATER = 3;
	/** Operator code: greater than or equal to. */
	public static final int OPERATOR_GREATER_EQUAL = 4;
	/** Operator code: less than. */
	public static final int OPERATOR_LESS = 5;
	/** Operator code: less than or equal to. */
	public static final int OPERATOR_LESS_EQUAL = 6;
	/** Operator code: contains (text). */
	public static final int OPERATOR_CONTAINS = 7;
	/** Operator code: starts with (text). */
	public static final int OPERATOR_STARTS_WITH = 8;

	private String value;
	private int searchFor;
	private int searchType = OPERATOR_EQUAL;
	private Date searchDate;
	private int filterOn;
	private int filterType;
	private Date searchFilterDate;
	private PickListModel<PersistentObject> filterPickListModel = new PickListModel<>();
	private ArrayList<SearchSelectItem> searchForList = new ArrayList<>();
	private ArrayList<AbsSelectItem> filterOptionsList = new ArrayList<>();
	private ArrayList<SelectItem> searchProducts = new ArrayList<>();
	private List<SelectItem> currentOperators = new ArrayList<>();

	/**
	 * Starts the criteria: the first field of the search list, the first filter option and the operators of the
	 * field.
	 */
	public void init() {
		if (searchForList != null && !searchForList.isEmpty() && findSearchFor(searchFor) == null) {
			searchFor = ((Number) searchForList.get(0).getValue()).intValue();
		}
		if (filterOptionsList != null && !filterOptionsList.isEmpty() && filterOn == 0) {
			filterOn = ((Number) filterOptionsList.get(0).getValue()).intValue();
		}
		if (filterPickListModel == null) {
			filterPickListModel = new PickListModel<>();
		}
		updateCurrentOperators();
	}

	/**
	 * Clears the entered criteria: no value, today as date, the first operator of the field and nothing chosen in
	 * the filter.
	 */
	public void reset() {
		value = null;
		searchDate = new Date();
		searchFilterDate = null;
		filterType = 0;
		updateCurrentOperators();
		if (filterPickListModel != null) {
			filterPickListModel.resetSelection();
		}
	}

	/**
	 * Fills the operators the current field offers and keeps the chosen operator when the field offers it, else
	 * chooses the field's first operator.
	 */
	public void updateCurrentOperators() {
		List<SelectItem> operators = new ArrayList<>();
		SearchSelectItem field = findSearchFor(searchFor);
		int type = field == null ? SearchSelectItem.TYPE_TEXT : field.getType();
		switch (type) {
		case SearchSelectItem.TYPE_DATE:
			operators.add(operator(OPERATOR_EQUAL, "search.operator.equal"));
			operators.add(operator(OPERATOR_GREATER_EQUAL, "search.operator.from"));
			operators.add(operator(OPERATOR_LESS_EQUAL, "search.operator.until"));
			break;
		case SearchSelectItem.TYPE_NUMBER:
			operators.add(operator(OPERATOR_EQUAL, "search.operator.equal"));
			operators.add(operator(OPERATOR_GREATER_EQUAL, "search.operator.greaterEqual"));
			operators.add(operator(OPERATOR_LESS_EQUAL, "search.operator.lessEqual"));
			break;
		case SearchSelectItem.TYPE_PRODUCT:
			operators.add(operator(OPERATOR_EQUAL, "search.operator.equal"));
			break;
		case SearchSelectItem.TYPE_TEXT:
		default:
			operators.add(operator(OPERATOR_CONTAINS, "search.operator.contains"));
			operators.add(operator(OPERATOR_STARTS_WITH, "search.operator.startsWith"));
			operators.add(operator(OPERATOR_EQUAL, "search.operator.equal"));
			break;
		}
		currentOperators = operators;

		boolean offered = false;
		for (SelectItem operator : operators) {
			offered |= ((Integer) operator.getValue()).intValue() == searchType;
		}
		if (!offered) {
			searchType = ((Integer) operators.get(0).getValue()).intValue();
		}
	}

	private static SelectItem operator(int code, String labelKey) {
		return new SelectItem(Integer.valueOf(code), Utils.translate(labelKey));
	}

	private SearchSelectItem findSearchFor(int field) {
		if (searchForList != null) {
			for (SearchSelectItem item : searchForList) {
				if (((Number) item.getValue()).intValue() == field) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * @return the kind of value of the current field ({@link SearchSelectItem} type), text when there is no field
	 */
	public int getSearchForType() {
		SearchSelectItem field = findSearchFor(searchFor);
		return field == null ? SearchSelectItem.TYPE_TEXT : field.getType();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSearchFor() {
		return searchFor;
	}

	public void setSearchFor(int searchFor) {
		this.searchFor = searchFor;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public Date getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(Date searchDate) {
		this.searchDate = searchDate;
	}

	public int getFilterOn() {
		return filterOn;
	}

	public void setFilterOn(int filterOn) {
		this.filterOn = filterOn;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public Date getSearchFilterDate() {
		return searchFilterDate;
	}

	public void setSearchFilterDate(Date searchFilterDate) {
		this.searchFilterDate = searchFilterDate;
	}

	public PickListModel<PersistentObject> getFilterPickListModel() {
		return filterPickListModel;
	}

	public void setFilterPickListModel(PickListModel<PersistentObject> filterPickListModel) {
		this.filterPickListModel = filterPickListModel;
	}

	public ArrayList<SearchSelectItem> getSearchForList() {
		return searchForList;
	}

	public void setSearchForList(ArrayList<SearchSelectItem> searchForList) {
		this.searchForList = searchForList;
	}

	public ArrayList<AbsSelectItem> getFilterOptionsList() {
		return filterOptionsList;
	}

	public void setFilterOptionsList(ArrayList<AbsSelectItem> filterOptionsList) {
		this.filterOptionsList = filterOptionsList;
	}

	public ArrayList<SelectItem> getSearchProducts() {
		return searchProducts;
	}

	public void setSearchProducts(ArrayList<SelectItem> searchProducts) {
		this.searchProducts = searchProducts;
	}

	public List<SelectItem> getCurrentOperators() {
		return currentOperators;
	}

}
