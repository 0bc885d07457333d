package obvatia.x.model;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserWebGridSettings;
import obvatia.x.controller.AbstractControllerFunction;
import obvatia.x.util.ExcelExporter;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.primefaces.component.api.UIColumn;
import org.primefaces.component.column.Column;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.event.ColumnResizeEvent;
import org.primefaces.event.ToggleEvent;
import org.primefaces.model.SortMeta;
import org.primefaces.model.Visibility;

/**
 * Generic version of a JSF Form that has a datatable
 *
 * @param <T> the PersistentObject class that this form is about
 */
public abstract class GenericTableForm<T extends PersistentObject> extends GenericForm<T> {
	private String EXPORT_FILE_NAME;
	private String  EXPORT_FILE_TITLE;
	public static final String ADD = "ADD";
	public static final String MODIFY = "MODIFY";
	public static final String DELETE = "DELETE";
	public static final String DUPLICATE = "DUPLICATE";
	
	/** 
	 * a reference to the PrimeFaces datatable
	 * */
	protected DataTable dataTable ;
	
	/**
	 * the object that contains all information about datatable state
	 * grid reordering columns,
	 * resizing columns,
	 * toggle columns visibility,
	 * selected ordering by clicking in headers
	 * 
	 */
	protected DataTableStateDTO datatableStateDto=new DataTableStateDTO();
	
	/**
	 * used to set previous saved ordering
	 * set by selecting column headers
	 */
	protected List<SortMeta> preSortOrder=new ArrayList<SortMeta>();
	
	private String noDataLabel = " ";

	private List<T> objectsList;
	private List<T> filteredObjectsList;

	// when a row is changed due to an editable table field, the object is added to this set so that the
	// controller can retrieve the changed objects in saveAction.
	private Set<T> changedRowObjectSet = new HashSet<T>();
	
	// the exportable flag each column initially had in the view, by column client id
	private Map<String, Boolean> columnInitialExportableValues = new HashMap<String, Boolean>();
	
	/**
	 * if true, there will be a new row in the datatable that can show a filtering component like a autocomplete or drop down with filter capabilities.
	 * If false, then the row won't be displayed. Use setFilterableTable to update this field.
	 */
	private boolean filterableTable;

	
	public abstract void initForm();
	
	public abstract String getTableFormTitle();

	
	public String getExportFilename(){
		return EXPORT_FILE_NAME;
	}
	
	public String getExportTitle(){
		return EXPORT_FILE_TITLE;
	}
	
	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	public DataTable getDataTable() {
		// always returns null so that the view does not bind to the object held
		// by this form; the datatable is provided through setDataTable.
		return null;
	}

	/**
	 * The dataTable variable is defined in this class. It means I can simply
	 * define it in the view and nothing more. Of course, by inheritance, the
	 * variable exists in the classes that extend from this class.
	 * 
	 * @param dataTable a DataTable from PrimeFaces.
	 */
	public void setDataTable(DataTable dataTable) {
		this.dataTable = dataTable;
	}

	/**
	 * will check if the datatable column is visible
	 * by it's visibility field in <code>DataTableStateDTO</code> object
	 * @param columnDto
	 * @return
	 */
	protected boolean isColumnVisible(ColumnDTO columnDto){
		return Visibility.VISIBLE.equals(columnDto.getVisibility());
	}
	
	/**
	 * finds the <code>ColumnDTO</code> of the <code>DataTableStateDTO</code> whose id matches the given client id, ignoring case
	 * @param clientId
	 * @return
	 */
	private Optional<ColumnDTO> getColumnByComponentId(String clientId) {
		 Optional<ColumnDTO>column = datatableStateDto.getColumns().parallelStream()
				 .filter(c -> clientId.equalsIgnoreCase(c.getId()))
				 .findFirst();
		 return column;
	}
	
	/**
	 * <code>UIColumn</code> has to be specified as <code>Column</code> component to call setVisible or setOrder methods
	 * @param clientId
	 * @return
	 */
	private Optional<UIColumn> getUiColumnByComponentId(String clientId){
		 UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
		 Column col = null;
		 if(viewRoot.findComponent(clientId) instanceof Column){
		 	col = (Column) viewRoot.findComponent(clientId);
		 }
		 return Optional.ofNullable(col);
	}
	
	/**
	 * will load the saved <code>SystemUserWebGridSettings</code> object
	 * convert json value to <code>DataTableStateDTO</code>
	 * and set informations to datatable
	 */
	public void retrieveDataTableState() {
		try {
		    if(!FacesContext.getCurrentInstance().isPostback()){
				String json;
				SystemUserWebGridSettings systemUserGridSettings = Utils.getProxy().getApplicationAccessMgr().getSavedSystemUserGridSettings(getClass().getName());
				if (systemUserGridSettings != null) {
					json = systemUserGridSettings.getValue();
					datatableStateDto=DataTableStateDTO.convertToTableStateFromJson(json);
				}
	
				setSortingOnTableViewColumnHeaders();
			    
			    setInitialExportableValues();
		    }
		    
			synchronizeDataTableDtoWithViewDataTable();
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
	}

	/**
	 * remembers the exportable flag each view column initially has.
	 */
	private void setInitialExportableValues() {
	    List<UIColumn> viewColumns = dataTable.getColumns();
	    for(UIColumn uc : viewColumns){
	    	UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
			Column col = (Column) viewRoot.findComponent(uc.getClientId());
			
			columnInitialExportableValues.put(uc.getClientId(), col.isExportable());
	    }
	}
	
	/**
	 * compare datatable state with view components
	 * rebuild datatable state object in case of user has added/removed columns
	 */
	private void synchronizeDataTableDtoWithViewDataTable(){
		removeDeletedViewColumnsFromDataTableStateDto();
		addNewViewColumnsToDataTableStateDto();
		setColumnAttributesToViewAndAddNewColumnsToDataTableStateSto();
		sortColumnsNotVisibleByNameToDataTableStateDto();
		setColumnsOrderFromDataTableStateDtoToTableView();
	}
	
	/**
	 * remove deleted columns from <code>DataTableStateDTO</code>
	 * can occur if dataTable columns have been removed from view page
	 */
	private void removeDeletedViewColumnsFromDataTableStateDto(){
		datatableStateDto.getColumns().removeIf(colDto -> {
			Optional<UIColumn>uiColValue = getUiColumnByComponentId(colDto.getId());
			return !uiColValue.isPresent();
		});
	}
	
	/**
	 * adds view columns that are not yet present to the <code>DataTableStateDTO</code>
	 */
	private void addNewViewColumnsToDataTableStateDto(){
		if(dataTable==null){
			return;
		}
		
		  UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
		  List < UIColumn > viewColumns = dataTable.getColumns();
		  for ( UIColumn uc : viewColumns) {
			  Column col = ( Column ) viewRoot.findComponent(uc.getClientId());
			  if ( col != null) {
				  		Optional<ColumnDTO>colDtoValue = getColumnByComponentId(uc.getClientId()) ;
				  		if (!colDtoValue.isPresent()) {
				  			ColumnDTO colDto = createColumnDtoColumnFromDataTableView(col);
				  			datatableStateDto.getColumns().add(colDto);
				  		}
			  }
		  }	
	}
	
    /**
     * will set columns order from
     * <code>DataTableStateDTO</code> to datatable view component 
     */
	private void setColumnsOrderFromDataTableStateDtoToTableView(){
		if(dataTable==null){
			return;
		}
		List<UIColumn>orderedColumns=new ArrayList<UIColumn>();
		Optional<UIColumn>colValue;
		for(ColumnDTO colDto:datatableStateDto.getColumns()){
			colValue = getUiColumnByComponentId(colDto.getId());
			if(colValue.isPresent()){
				UIColumn ui = colValue.get();
	            orderedColumns.add(ui);
			}
		}
		dataTable.setColumns(orderedColumns);
	}

	/**
	 * sets attributes like
	 * visibility
	 * exportable
	 * width
	 * from <code>DataTableStateDTO</code> to view columns
	 * 
	 * and the view header text to the <code>DataTableStateDTO</code>
	 */
	private void setColumnAttributesToViewAndAddNewColumnsToDataTableStateSto(){
		if(dataTable==null)
			return;
		
		  UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
		  List < UIColumn > viewColumns = dataTable.getColumns();
		  for ( UIColumn uc : viewColumns) {
			  Column col = ( Column ) viewRoot.findComponent(uc.getClientId());
			  if ( col != null) {
		    		Optional<ColumnDTO>colDtoValue = getColumnByComponentId(uc.getClientId()) ;
		    		if(colDtoValue.isPresent()){
		    			ColumnDTO colDto = colDtoValue.get();
						
		    			colDto.setHeaderDesc(col.getHeaderText());
						col.setVisible(isColumnVisible(colDto));
						
						// a column is exported only if it is visible and was initially exportable
						col.setExportable(col.isVisible() && columnInitialExportableValues.get(uc.getClientId()));
			    		
						if(colDto.getWidth()!=null)
			    			col.setWidth(String.valueOf(colDto.getWidth()));
		    		}
		    	}
		  }	
	}
	
	/**
	 * called to save new built <code>ColumnDTO</code> object
	 * inside <code>DataTableStateDTO</code>
	 * this can occur when user changes order,width or visibility of
	 * columns does not exists in database table state
	 * @param col
	 * @return
	 */
	private ColumnDTO createColumnDtoColumnFromDataTableView(UIColumn col) {
		ColumnDTO colDto = new ColumnDTO(col.getClientId(),col.getHeaderText());
		colDto.setVisibility(col.isVisible()? Visibility.VISIBLE:null);
		colDto.setWidth(col.getWidth()!=null?Integer.parseInt(col.getWidth()):null);
		return colDto;
	}
	
	/**
	 * will set selected sorting on
	 * <code>DataTableStateDTO</code> to
	 * datatable column headers
	 */
	public void setSortingOnTableViewColumnHeaders(){
		  UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
		  preSortOrder.clear();
		  for(ColumnDTO colDto:datatableStateDto.getColumns()){
			  if(colDto.getSorting()!=null){
				  SortMeta sm=new SortMeta();
				  UIColumn viewColumn = (UIColumn) viewRoot.findComponent(colDto.getId());
				  if(viewColumn != null){
				  sm.setSortBy(viewColumn);
				  sm.setSortField(colDto.getId());
				  sm.setSortOrder(colDto.getSorting());
				  preSortOrder.add(sm);
				  }
			  }
		  }
		 dataTable.setMultiSortMeta(preSortOrder);
	}
	
	/**
	 * will set selected column header sorting
	 * to <code>DataTableStateDTO</code>
	 */
	public void saveSortingOrderFromColumnHeadersOnDataTableStateDto(){
		if(dataTable==null){
			return;
		}
		
		datatableStateDto.getColumns().forEach(c -> c.setSorting(null));
		List<SortMeta>multiSortMetaList=dataTable.getMultiSortMeta();
		if(multiSortMetaList!=null){
		    for(SortMeta sm:multiSortMetaList){
		    	if(sm.getColumn()!=null){
		    		Optional<ColumnDTO>colValue = getColumnByComponentId(sm.getColumn().getClientId());
		    		colValue.ifPresent(colDto -> colDto.setSorting(sm.getSortOrder()));
		    	}
		    }
		}
	}

	public List<SortMeta> getPreSortOrder() {
		return preSortOrder;
	}

	public void setPreSortOrder(List<SortMeta> preSortOrder) {
		this.preSortOrder = preSortOrder;
	}
	
	/**
	 * <code>DataTableStateDTO</code> will be saved
	 * as json in a <code>SystemUserWebGridSettings</code>
	 * 
	 */
	public void saveDataTableStateDto(){
		saveSortingOrderFromColumnHeadersOnDataTableStateDto();
		String jsonState="";
		try {
			jsonState=DataTableStateDTO.convertToJson(datatableStateDto);
			SystemUserWebGridSettings systemUserGridSettings=new SystemUserWebGridSettings();
			systemUserGridSettings.setComponent(getClass().getName());
			systemUserGridSettings.setValue(jsonState);
			Utils.getProxy().getApplicationAccessMgr().saveSystemUserWebGridSettings(systemUserGridSettings);
		} catch (Exception e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
	}
	
	/**
	 * called when resizing columns
	 * will save column width in
	 * <code>DataTableStateDTO</code>
	 * @param event
	 */
	public void onColumnResize(ColumnResizeEvent event) {
		Optional<ColumnDTO> columnValue = getColumnByComponentId(event.getColumn().getClientId());
		columnValue.ifPresent(colDto ->  columnValue.get().setWidth(event.getWidth()));
	}
	
	/**
	 * save column basic attributes
	 * on column reorder in datatable
	 */
	public void onColumnReorder() {
		if(dataTable==null){
			return;
		}
		
		DataTableStateDTO dataTableStateWithOrderedColumns=new DataTableStateDTO();
		FacesContext context = FacesContext.getCurrentInstance();
		DataTable orderedDataTable = (DataTable) context.getViewRoot().findComponent(dataTable.getClientId());
		Optional<ColumnDTO> colDtoValue;
		for(UIColumn uc : orderedDataTable.getColumns()) {
			colDtoValue = getColumnByComponentId(uc.getClientId());
			colDtoValue.ifPresent(colDto -> dataTableStateWithOrderedColumns.getColumns().add(colDto));
			}
		datatableStateDto=dataTableStateWithOrderedColumns;
		}

	/**
	 * will set visibility on <code>DataTableStateDTO</code>
	 * and view components
	 * @param event
	 */
	public void onColumnToggler(ToggleEvent event) {
		 int columnIndexVisibilityChanged=Integer.parseInt(String.valueOf(event.getData()));
		 ColumnDTO colDto=datatableStateDto.getColumns().get(columnIndexVisibilityChanged);
		 Visibility visibleState = event.getVisibility();
		 colDto.setVisibility(Visibility.VISIBLE.equals(visibleState)? visibleState: null);
		 Optional<UIColumn>uiColValue = getUiColumnByComponentId(colDto.getId());
		 if(uiColValue.isPresent()){
			 Column viewColumn = (Column) uiColValue.get();
			 viewColumn.setVisible(Visibility.VISIBLE.equals(visibleState));
		 }
		 
		 setColumnAttributesToViewAndAddNewColumnsToDataTableStateSto();
	 
	 }
	
	/**
	 * keeps only the columns present as <code>Column</code> components in the view,
	 * visible columns on top and not visible columns at bottom
	 * sorted by <code>ColumnDTO</code> natural order
	 */
	private void sortColumnsNotVisibleByNameToDataTableStateDto(){
		List<ColumnDTO> togglerVisibleColumns=new ArrayList<ColumnDTO>();
		List<ColumnDTO> togglerNotVisibleColumns=new ArrayList<ColumnDTO>();
		  datatableStateDto.getColumns().stream()
		  .filter(c -> FacesContext.getCurrentInstance().getViewRoot().findComponent(c.getId()) instanceof Column)
		  .forEach(colDto -> {
			  if(Visibility.VISIBLE.equals(colDto.getVisibility())){
				  togglerVisibleColumns.add(colDto);
			  }else{
				  togglerNotVisibleColumns.add(colDto);
			  }
			  });
		  Collections.sort(togglerNotVisibleColumns);
		  datatableStateDto.getColumns().clear();
		  datatableStateDto.getColumns().addAll(togglerVisibleColumns);
		  datatableStateDto.getColumns().addAll(togglerNotVisibleColumns);
	}
	
	public String operationPerformed(String action) {
		return operationPerformed(action, false);
	}
	
	/**
	 * will redirect to relative
	 * edit or add page
	 * @param action
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String operationPerformed(String action, boolean ajaxCall) {
		
		// avoid NullPointerException
		if (dataTable == null) {
			displayMessageToInformThatSelectionIsNeeded();
			return null;
		}

		// not possible to have action with null
		if (action != null) {
			
			if (dataTable.getSelection() instanceof ArrayList) {
				List<T> selectedObjects = (List<T>) dataTable.getSelection();
				
				if (actionNeedsValueSelected(action) && isNoItemsSelected(selectedObjects)) {
					 
					displayMessageToInformThatSelectionIsNeeded();
					return null;
				}
				
				switch (action.toUpperCase()) {
					case ADD:
						return this.redirectToAdd();
						
					case MODIFY:
						return redirectToModifyAndAddTableListToConversation(this.getClass(), selectedObjects.get(0), ajaxCall, controller::modifyAction);
						
					case DELETE:
						return this.redirectToDeleteAll(selectedObjects);
						
					case DUPLICATE:
						duplicateAction();
						return null;
					default:
						break;
				
				}
				
			}
			else {
				
				T selectedObject = (T) dataTable.getSelection();
				
				//object selected
				if (selectedObject == null && actionNeedsValueSelected(action)) {
					displayMessageToInformThatSelectionIsNeeded();
					return null;
				}
				
				 switch (action.toUpperCase()) {
					 case ADD:
							return this.redirectToAdd();
							
						case MODIFY:
							return redirectToModifyAndAddTableListToConversation(this.getClass(), selectedObject, ajaxCall, controller::modifyAction);
							
						case DELETE:
							return this.redirectToDelete(selectedObject);
							
						case DUPLICATE:
							duplicateAction();
							return null;
						default:
							break;
				 }
			}
		}
		
		throw new IllegalArgumentException("No such action");
	}
	
	/**
	 * After clicking on the Modify button, redirect user to the Edit form.
	 * Add the current list of objects and the index of the selected object
	 * to the conversation so that the modify form can navigate to the
	 * previous or next object.
	 * 
	 * @param <M> a type of form invoked by this form indicated by classForm
	 * @param classForm the Class of M that extends from GenericTableForm
	 * @param selectedObject the object to be modified
	 * @param ajaxCall indicates if it should open MODIFY form as Ajax (as a separate window) 
	 * @param method the modifyMethod to be called from the controller 
	 * @return the xhtml page that will be displayed after clicking the open editform button
	 */
	public <M extends GenericTableForm<T>> String redirectToModifyAndAddTableListToConversation(Class<M> classForm, T selectedObject, boolean ajaxCall, AbstractControllerFunction<T, String> method) {
		
		conversationBean.set(getClass(), "parentTableFilteredList", getCurrentObjectsList());
		
		// only the index of the selected object is stored; the modify form resolves the object from the list
		conversationBean.set(getClass(), "indexOfCurrentObject", getCurrentObjectsList().indexOf(selectedObject));
		
		return redirectToModify(this.getClass(), selectedObject, ajaxCall, controller::modifyAction);
	}
	
	@SuppressWarnings("unchecked")
	public List<T> getSelectedObjects() {
		List<T> selectedObjects = new ArrayList<>();
		if (dataTable.getSelection() == null) {
			return selectedObjects;
		}
		
		if (dataTable.getSelection() instanceof ArrayList) {
			selectedObjects = (List<T>) dataTable.getSelection();
		}
		else {
			selectedObjects.add((T) dataTable.getSelection());
		}
		
		return selectedObjects;
	}

	private void duplicateAction() {
		
	}

	private boolean isNoItemsSelected(List<T> selectedObjects) {
		return selectedObjects == null || selectedObjects.isEmpty();
	}

	private boolean actionNeedsValueSelected(String action) {
		 return MODIFY.equalsIgnoreCase(action) || DELETE.equalsIgnoreCase(action);
		 
	}

	private void displayMessageToInformThatSelectionIsNeeded() {
			FacesContext.getCurrentInstance().addMessage(null, 
				 new FacesMessage(UtilResources.translate("WebClientX_General_Res", "warning.please.select.row")));

	}


	
	/**
	 * Open the new form but without any selected object.
	 * 
	 * @return the xhtml page that will be displayed after clicking the open addtform button
	 */
	public String redirectToAdd() {
		operation = ADD;
		conversationBean.set(getClass(), "operation", operation);
		return controller.addAction();
	}

	/**
	 * This delete method will delete the selected object
	 * @param selectedObjects the object selected
	 * @return
	 */
	public String redirectToDelete(T selectedObjects) {
		List<T> list = new ArrayList<>();
		list.add(selectedObjects);
		return redirectToDeleteAll(list);
	}
	
	public String redirectToDeleteAll(List<T> selectedObjects) {
		operation = DELETE;
		conversationBean.set(getClass(), "operation", operation);
		dataTable.resetValue();
		return controller.deleteAllAction(selectedObjects);
	}
	
	public void loadTableRecords(List<T> objectsList) {
		resetDataTable();
		
		setFilteredObjectsList(objectsList);
		setObjectsList(objectsList);
	}
	
	/**
	 * the list of the datatable rows after filtering.
	 * 
	 * @return the filtered objects list
	 */
	public List<T> getFilteredObjectsList() {
		return filteredObjectsList;
	}
	
	public void setFilteredObjectsList(List<T> filteredObjectsList) {
		this.filteredObjectsList = filteredObjectsList;
	}
	
	public List<T> getCurrentObjectsList(){
		if (getFilteredObjectsList() != null && !getFilteredObjectsList().isEmpty()) return getFilteredObjectsList();
		return getObjectsList();
	}
	
	public List<T> getObjectsList() {
		return objectsList;
	}

	public void setObjectsList(List<T> objectsList) {
		this.objectsList = objectsList;
	}

	public void resetDataTable() {
		if (dataTable != null) dataTable.resetValue();
		changedRowObjectSet.clear();
	}
	
	public void setSelectedObjects(List<T> selectedObjects) {
		if (dataTable != null)
			dataTable.setSelection(selectedObjects);
	}
	
	public void setSelectedObject(T selectedObject) {
		dataTable.setSelection(selectedObject);
	}

	public void updateChangedRowObjects(T object) {
		changedRowObjectSet.add(object);
		
	}
	public void setChangedRowObjects(Set<T> objects) {
		changedRowObjectSet = objects;		
	}
	public Set<T> getChangedRowObjectSet() {
		return changedRowObjectSet;
	}

	public boolean isFilterableTable() {
		return filterableTable;
	}

	public void setFilterableTable(boolean filterableTable) {
		this.filterableTable = filterableTable;
		dataTable.setStyleClass(this.filterableTable ? "showFilters" : "hideFilters");
	}
	
	/**
	 * returns system user code by id
	 * @param systemUserId
	 * @return
	 */
	public String getSystemUserCode(long systemUserId){
		return Utils.getProxy().getSysUserName(systemUserId);
	}

	/**
	 * @param eXPORT_FILE_NAME the eXPORT_FILE_NAME to set
	 */
	public void setExportFileName(String eXPORT_FILE_NAME) {
		EXPORT_FILE_NAME = eXPORT_FILE_NAME;
	}	

	/**
	 * @param eXPORT_FILE_TITLE the Title of the View Form for Export Popup
	 */
	public void setExportFileTitle(String eXPORT_FILE_TITLE) {
		this.EXPORT_FILE_TITLE = eXPORT_FILE_TITLE;
	}
	
	
	/**
	 * Exports the layout of the table into excel format
	 * @param document
	 */
	public void exportToExcel(Object document) {
		
		ExcelExporter excel = new ExcelExporter(
					getExportFilename(),     // file name
					this.dataTable,          // dataTable
					(HSSFWorkbook)document); // HSSF Work Book
		
		excel.exportToExcel();
	}
	
	/**
	 * preProcessing PDF method
	 * @param document
	 */
	public void exportToPDF(Object document){
		 
	    Document pdf = (Document) document;
	    pdf.setPageSize(PageSize.A4.rotate());
	}
	
}
