/*
 * Base for page beans that show a PrimeFaces DataTable of T and keep each web user's table layout
 * between visits. On pre-render, setDataTableState loads the user's saved XML once per save cycle,
 * keyed by user ID and getExportFilename(). If no record exists, it keeps the defaults from the
 * page. It then applies sorting, column order, widths, visibility and exportability to the bound
 * table. Toggle, resize and reorder events update the in-memory lists columnsVisible,
 * columnsWidths and columns. saveDataTableState writes these back as XML and sets the flag that
 * makes the next pre-render reload from the database. Subclasses supply the export filename, the
 * title and the search model.
 */
package obvatia.webportal.model;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.WebUserGridSettings;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.CalledAtPageBeanInitialization;
import obvatia.webportal.util.ABSRowsPerPageDropdownRenderer;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.bind.JAXBException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.primefaces.component.api.UIColumn;
import org.primefaces.component.column.Column;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.event.ColumnResizeEvent;
import org.primefaces.event.ToggleEvent;
import org.primefaces.model.SortMeta;
import org.primefaces.renderkit.DataRenderer;

public abstract class GenericForm<T extends PersistentObject> extends AbstractBean
{
    /**
     * Compared case-insensitively with the visibility text of a ToggleEvent.
     */
    private static final String VISIBLE = "VISIBLE";
    
	/**
	 * Set through setDataTable; marked transient, so it is not serialized with the bean.
	 */
	protected transient DataTable dataTable;	
	protected List<SortMeta> preSortOrder = new ArrayList<>();
	/**
	 * Visibility per column position in the current table order; togglerEvent indexes it with the
	 * column number from the event.
	 */
	protected ArrayList<Boolean> columnsVisible = new ArrayList<>();  
    /**
     * The exportable flag each column had on the page at first load, keyed by client id, so that
     * setColumnsToDataTable can restore it when a hidden column is shown again.
     */
    private Map<String, Boolean> exportableColumns = new HashMap<>();
    /**
     * Client ids in the current column order; saved as the state's columnsInOrder.
     */
    protected ArrayList<String> columns = new ArrayList<>();
    protected HashMap<String, Integer> columnsWidths = new HashMap<>();
    
    private boolean filterable;
    /**
     * True means the next pre-render loads settings from the database; it is cleared after a load
     * and set again after each save.
     */
    private boolean executePreRenderComponent = true;
    
    /**
     * The last loaded or default state; later pre-renders in the same cycle reapply it without a
     * database read.
     */
    private DataTableState dataTableState = new DataTableState();
    
    private String noDataLabel = Utils.translate("table.message.noinformationfound");

    protected boolean printReportIcon;
    
	private T selectedObject;
    
    
	public boolean isPrintReportIcon()
	{
		return printReportIcon;
	}

	public void setPrintReportIcon(boolean printReport)
	{
		this.printReportIcon = printReport;
	}
	
    @CalledAtPageBeanInitialization	
	private void restoreGridSettings()
	{	
		// The paginator element is registered through static calls on DataRenderer. Removing it
		// first lets the custom renderer replace any renderer already registered under the same
		// key.
		DataRenderer.removePaginatorElement("{RowsPerPageDropdown}");
		DataRenderer.addPaginatorElement("{RowsPerPageDropdown}", new ABSRowsPerPageDropdownRenderer());
		
		initSearchModel();
	}

    public DataTable getDataTable()
	{
		return null;
	}

	/**
	 * The no-data message is pushed to the table every time the binding is set.
	 */
	public void setDataTable(DataTable dataTable) 
	{
		this.dataTable = dataTable;	

		if (this.dataTable != null)
		{
			dataTable.setEmptyMessage(noDataLabel);
		}
	}
	
	public void preRenderComponent()
	{
		if (isTableStateRestore())
		{
			setDataTableState();
		} 
	}
	
    /**
     * Reads the proxy from the servlet context and the user from the "webuser" session attribute,
     * then applies the stored or current layout to the bound table.
     */
    private void setDataTableState()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");  
        
        try 
        {
            if (executePreRenderComponent)
            {
            	Logger.debug("LOAD grid settings webUser.ID=" +webUser.getID() + ", exportFilename='" + getExportFilename()+"'");
            	WebUserGridSettings wugs = proxyAppServer.getApplicationAccessMgr().getSavedWebUserGridSettings(webUser.getID(), getExportFilename());
                
            	// if never saved DB record for grid settings take defaults from xhtml for this grid
                if (wugs != null)
                {                	
                	String xml = wugs.getValue();
                	dataTableState = DataTableState.convertToTableState(xml);
                }
                
                // Captured before setColumnsToDataTable changes the exportable flags, so the
                // page's original values are kept.
                setColumnExportableInitialValues();
                
                executePreRenderComponent = false;
            }
            
            if (dataTableState != null)
            {
                // Sorting and column order are applied first, so that the visibility flags below
                // match the final column positions.
                setColumnsSorting(dataTableState);
                setColumnsOrderFromDB(dataTableState);
                
                // From here on, columnsWidths and the state share the same map, so resize events
                // update both.
                columnsWidths = dataTableState.getColumnsWidths();
                filterable = dataTableState.isFilterable();

                setColumnsVisibility(dataTableState);
                // Adds the table's current multi-sort columns to the state's sort map.
                saveSortingOrder(dataTableState);
                
                // Writes the current lists back so that a pre-render later in the same cycle sees
                // the latest toggles and order.
                dataTableState.setColumnsVisible(columnsVisible);
                dataTableState.setColumnsWidths(columnsWidths);
                dataTableState.setColumnsInOrder(columns);
                dataTableState.setFilterable(filterable);
            }
                
            setColumns();
        } catch (Exception e) 
		{
			// Any failure is printed and swallowed; the table keeps whatever layout had been
			// applied so far.
			e.printStackTrace();
		}    
    }
    
	private void setColumnExportableInitialValues() 
	{
		@SuppressWarnings("unchecked")
		List<UIColumn> columnList = dataTable.getColumns();
        
        if (columnList != null)
        {
	        for (UIColumn uc : columnList)
	        {
	            Column c = (Column) uc;
	            exportableColumns.put(uc.getClientId(), c.isExportable());
	        }
        }
	}
	
    /**
     * Moves the table's columns into the saved order by swapping in place in the list from
     * getColumns. Saved ids that are not rendered are dropped first. Example: saved [a,c,b] and
     * table [a,b,c]. At i=0, a matches. At i=1, c is found at j=2 and swapped, giving [a,c,b]. At
     * i=2, b matches.
     */
    private void setColumnsOrderFromDB(DataTableState dataTableState)
	{                
		List<String> columnsInOrder = dataTableState.getColumnsInOrder();
		List<UIColumn> dataTableColumns = dataTable.getColumns();
		
        List<String> renderedColumns = dataTableColumns
                .stream()
                .map(UIColumn::getClientId)
                .collect(Collectors.toList());
		
		columnsInOrder = columnsInOrder.stream()
				.filter(renderedColumns::contains) 
				.collect(Collectors.toList());
		
		// With no usable saved order, the page's column order is kept.
		if (columnsInOrder == null || columnsInOrder.isEmpty())
		{
			return;
		}
		
		for (int i = 0; i < columnsInOrder.size() && i < dataTableColumns.size(); i++)
		{
		    String columnClientInOrderID = columnsInOrder.get(i);
		    String columnClientID = dataTableColumns.get(i).getClientId();
			
		    if (!columnClientInOrderID.equals(columnClientID))
			{
		    	for (int j = 0; j < dataTableColumns.size(); j++)
		    	{
	                if (dataTableColumns.get(j).getClientId().equals(columnClientInOrderID))
	                {
	                    Collections.swap(dataTableColumns, i, j);
	                    break;
	                }
		    	}
			}
		}
	}

    /**
     * Rebuilds the client-id list from the table's current column order.
     */
    private void setColumns()
    {
        if (dataTable == null)
        {
            return;
        }
        
    	@SuppressWarnings("unchecked")
        List<UIColumn> columns = dataTable.getColumns();

        this.columns.clear();
        
        for (UIColumn c : columns)
        {
            Column col = (Column) c;
            this.columns.add(col.getClientId());
        }
    }
    
    /**
     * Fills columnsVisible only when it is empty. It prefers the saved flags and otherwise reads
     * each column's visibility from the page. A non-empty list from earlier toggles is kept as it
     * is.
     */
    private void setColumnsVisibility(DataTableState dataTableState)
    {
        if (columnsVisible == null)
        {
            return;
        }
        
        if (columnsVisible.isEmpty())
        {
            ArrayList<Boolean> cv = dataTableState != null ? dataTableState.getColumnsVisible() : null;
            
            // When there is no table, the saved flags are taken even if null or empty;
            // setColumnsToDataTable then returns at once because the table is null.
            if (cv != null && !cv.isEmpty() || dataTable == null)
            {
                columnsVisible = cv;
            } else
            {
            	@SuppressWarnings("unchecked")
            	List<UIColumn> columns = dataTable.getColumns();
            	
            	if (columns != null)
            	{
	                for (UIColumn uc : columns)
	                {
	                    Column c2 = (Column) uc;
	                    columnsVisible.add(c2.isVisible());
	                }
            	}
            }
        }

        setColumnsToDataTable();
    }
    
    private void setColumnsToDataTable()
    {
        if (dataTable == null)
        {
            return;
        }
        
        UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
        List<?> columns = dataTable.getColumns();
        
        if (columns != null)
        {
        	for (int i = 0; i < columns.size(); i++)
        	{
        		UIColumn uc = (UIColumn) columns.get(i);
        		// The column component is looked up in the view by its client id; columns not
        		// found are skipped.
        		Column col = (Column) viewRoot.findComponent(uc.getClientId());
        		
        		if (col != null)
        		{
        			// Positions beyond the flag list are shown. Example: with 3 flags and 5
        			// columns, columns 3 and 4 are visible.
        			col.setVisible(i >= columnsVisible.size() || columnsVisible.get(i));
        			// A column is exportable only while it is visible and was exportable on the
        			// page.
        			col.setExportable(col.isVisible() && exportableColumns.get(uc.getClientId()));
        			
        			if (columnsWidths.containsKey(uc.getClientId()))
        			{
        				// Widths are stored as integers and passed to the column as text.
        				col.setWidth(String.valueOf(columnsWidths.get(uc.getClientId())));
        			}
        		}
        	}
        }
    }
    
    /**
     * Turns each saved sort entry into a SortMeta and appends it to preSortOrder. The sort column
     * is resolved through the view by client id.
     */
    private void setColumnsSorting(DataTableState dataTableState)
    {
    	UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
    	HashMap<String, SortOrderMetaInf> sortingData = dataTableState.getColumnSortings();
    	Set<String> clientIDs = sortingData.keySet();
    	
    	for (String clientID : clientIDs)
    	{
    		SortMeta sm = new SortMeta();
    		sm.setSortBy((UIColumn) viewRoot.findComponent(clientID));
    		sm.setSortField(sortingData.get(clientID).getColumnName());
    		sm.setSortOrder(sortingData.get(clientID).getSortOrder());
    		preSortOrder.add(sm);
    	}
    }
    
    /**
     * Builds a fresh state from the current fields and the table's sort columns, and stores it as
     * XML under the user's ID and the export filename. Errors are printed, and the reload flag is
     * set again either way.
     */
    public void saveDataTableState()
    {
    	if (!isTableStateRestore())
    		return;
    	
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
    	
		DataTableState dataTableState = new DataTableState();
    	saveSortingOrder(dataTableState);
        dataTableState.setColumnsVisible(columnsVisible);
        dataTableState.setColumnsWidths(columnsWidths);
        dataTableState.setColumnsInOrder(columns);
        dataTableState.setFilterable(filterable);
        
        try 
		{
	        String xml = DataTableState.convertToXML(dataTableState);
	        
	        Logger.debug("SAVE grid settings webUser.ID=" +webUser.getID() + ", exportFilename='" + getExportFilename()+"'");
	        proxyAppServer.getApplicationAccessMgr().saveWebUserGridSettings(webUser.getID(), getExportFilename(), xml);
		} catch (JAXBException e) 
		{
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}    
        
        executePreRenderComponent = true;
    }
    
	private void saveSortingOrder(DataTableState dataTableState)
	{
    	if (dataTable == null)
    	{
    		return;
    	}
    	
    	@SuppressWarnings("unchecked")
    	List<SortMeta> multiMetaList = dataTable.getMultiSortMeta();
    	
    	if (multiMetaList != null)
    	{
	    	for (SortMeta sm : multiMetaList)
	    	{
	    		if (sm.getColumn() != null)
	    		{
	    			// The column's sortBy value is stored as text together with its sort order,
	    			// keyed by the column's client id.
	    			SortOrderMetaInf somi = new SortOrderMetaInf(String.valueOf(sm.getColumn().getSortBy()), sm.getSortOrder());
	    			dataTableState.addSortColumn(sm.getColumn().getClientId(), somi);
	    		}
	    	}
    	}		
	}
	
    /**
     * The event data is parsed as a column index. After the flag is updated, the state is
     * reapplied so that visibility and exportability reach the table at once.
     */
    public void togglerEvent(ToggleEvent event)
    {
    	if (!isTableStateRestore())
    		return;
    	
        boolean isColumnVisible = VISIBLE.equalsIgnoreCase(String.valueOf(event.getVisibility()));
        columnsVisible.set(Integer.parseInt(String.valueOf(event.getData())), isColumnVisible);
        
        setDataTableState();
    }
    
    /**
     * Kept only in memory until saveDataTableState runs.
     */
    public void columnResize(ColumnResizeEvent event)
    {
    	if (!isTableStateRestore())
    		return;
    	
        columnsWidths.put(event.getColumn().getClientId(), event.getWidth());
    }
    
    /**
     * Rebuilds the visibility flags and client ids together from the table's new order, so flag i
     * still belongs to column i.
     */
    public void columnReorder()
	{
    	if (!isTableStateRestore())
    		return;
    	
		@SuppressWarnings("unchecked")
		List<UIColumn> columns = dataTable.getColumns();
		
		columnsVisible.clear();
		this.columns.clear();
		
        for (int k = 0; k < columns.size(); k++)
        {
            Column col = (Column) columns.get(k);
            columnsVisible.add(col.isVisible());
            this.columns.add(col.getClientId());
        }
	}
    
    public abstract String getExportFilename();
    
    public abstract String getExportTitle();
    
    /**
     * Expects the exporter's sheet to have its first row in row 0. Row 0 is merged across its
     * width and gets the bold, centred title. The rows from 1 onward are shifted down one place so
     * that row 1 can take a header of visible columns only. Finally, row 0's cells are styled and
     * the columns auto-sized.
     */
    public void exportToExcel(Object document)
    {
        HSSFWorkbook wb = (HSSFWorkbook) document;
        HSSFSheet sheet = wb.getSheetAt(0);
        
        HSSFRow titleRow = sheet.getRow(0);
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, titleRow.getPhysicalNumberOfCells()));
        HSSFCell titleCell = titleRow.createCell(0);
        titleCell.setCellValue(getExportTitle());
        HSSFFont font = wb.createFont();
        font.setBold(true);
        HSSFCellStyle titleStyle = wb.createCellStyle();
        titleStyle.setAlignment(HorizontalAlignment.CENTER);      
        titleStyle.setFont(font);
        titleCell.setCellStyle(titleStyle);
        
        HSSFCellStyle headerStyle = wb.createCellStyle();
        headerStyle.setAlignment(HorizontalAlignment.CENTER);
        headerStyle.setFont(font);
        
        try 
        {
            // When only row 0 exists, row 1 is created first so the shift has a valid range.
            if (sheet.getLastRowNum() == 0)
            {
                sheet.createRow(1);
            }
            sheet.shiftRows(1, sheet.getLastRowNum(), 1);
            
            HSSFRow headerRow = sheet.getRow(1);
	        @SuppressWarnings("unchecked")
			List<UIColumn> columns = dataTable.getColumns();
	
	        int i = 0;
	        for (UIColumn column : columns)
	        {
	            if (column.isVisible())
	            {
	                HSSFCell cell = headerRow.createCell(i++);
	                cell.setCellStyle(headerStyle);
	                cell.setCellValue(column.getHeaderText());
	            }
	        }
	        
	        for (i = 0; i < titleRow.getPhysicalNumberOfCells();i++)
	        {
	        	titleRow.getCell(i).setCellStyle(headerStyle);
	            sheet.autoSizeColumn(i);
	        }            
        } catch (IllegalArgumentException e)
        {
        	// ignored: the export is kept without the header formatting
        }
    }
    
    
    public void exportToPDF(Object document)
    {
        Document pdf = (Document) document;
        // Rotating A4 gives a landscape page.
        pdf.setPageSize(PageSize.A4.rotate());
    }
	
	public abstract void initSearchModel();



	public List<SortMeta> getPreSortOrder() {
		return preSortOrder;
	}

	public void setPreSortOrder(List<SortMeta> preSortOrder) {
		this.preSortOrder = preSortOrder;
	}

	public ArrayList<Boolean> getColumnsVisible() {
		return columnsVisible;
	}

	public void setColumnsVisible(ArrayList<Boolean> columnsVisible) {
		this.columnsVisible = columnsVisible;
	}

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
		
		if (dataTable != null)
			dataTable.setEmptyMessage(noDataLabel);
	}

	/**
	 * Returns true here. Loading, saving and every column event check this first, so a subclass
	 * that returns false turns layout persistence off.
	 */
	public boolean isTableStateRestore()
	{
		return true;
	}	

	public boolean isFilterable() {
		return filterable;
	}

	public void setFilterable(boolean filterable) 
	{
		this.filterable = filterable;
		// Mirrored into the state so that the next pre-render writes it back unchanged.
		dataTableState.setFilterable(filterable);
	}
	
	public T getSelectedObject() 
	{
		return selectedObject;
	}

	public void setSelectedObject(T selectedObject) 
	{
		this.selectedObject = selectedObject;
	}	

	public void clearSelectedObject() 
	{
		this.selectedObject = null;
	}	
}
