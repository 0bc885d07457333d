/*
 * Holds one data table's saved layout (sort entries, column widths, visibility flags, column
 * order, table name and a filterable flag) and turns it into XML text and back with JAXB.
 * convertToXML writes an instance to a string, and convertToTableState reads such a string into a
 * new instance. The setters keep the lists and maps they are given as they are, without copying
 * them.
 */
package obvatia.webportal.model;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DataTableState implements Serializable
{
    /**
     * Sort entries keyed by column client id; the LinkedHashMap keeps them in the order
     * addSortColumn added them.
     */
    private HashMap<String, SortOrderMetaInf> columnSortings = new LinkedHashMap<>();
    private HashMap<String, Integer> columnsWidths = new HashMap<>();
    /**
     * One flag per column position rather than per client id: index i belongs to the column at
     * position i of the table.
     */
    private ArrayList<Boolean> columnsVisible = new ArrayList<>();
    private ArrayList<String> columnsInOrder = new ArrayList<>();
    private String tableName;	
    
    private boolean filterable;

    
    /**
     * Adding the same client id again replaces its entry but keeps its first position in the map.
     */
    public void addSortColumn(String columnClientID, SortOrderMetaInf sortOrder)
    {
    	columnSortings.put(columnClientID, sortOrder);
    }
    
    public void setColumnsVisible(ArrayList<Boolean> columnsVisible)
    {
    	this.columnsVisible = columnsVisible;
    }
    
    public ArrayList<Boolean> getColumnsVisible()
    {
    	return columnsVisible;
    }

	public ArrayList<String> getColumnsInOrder() 
	{
		return columnsInOrder;
	}

	public void setColumnsInOrder(ArrayList<String> columnsInOrder) 
	{
		this.columnsInOrder = columnsInOrder;
	}
    
	public void setTableName(String tableName)
    {
    	this.tableName = tableName;
    }
    
    @XmlElementWrapper    
    public HashMap<String, SortOrderMetaInf> getColumnSortings() 
    {
		return columnSortings;
	}
	
    @XmlElementWrapper
	public HashMap<String, Integer> getColumnsWidths() 
	{
		return columnsWidths;
	}
	
	public void setColumnsWidths(HashMap<String, Integer> columnsWidths) 
	{
		this.columnsWidths = columnsWidths;
	}
	
	public String getTableName() 
    {
    	return tableName;
    }
	
	public static String convertToXML(DataTableState dataTableState) throws JAXBException
	{
		// A new JAXBContext is built on every call, and the whole state, including the wrapped
		// maps, goes into one string.
		JAXBContext jaxbContext = JAXBContext.newInstance(DataTableState.class);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        StringWriter sw = new StringWriter();
        jaxbMarshaller.marshal(dataTableState, sw);
        return sw.toString();
	}
	
	public static DataTableState convertToTableState(String xml) throws JAXBException
	{
		JAXBContext jaxbContext = JAXBContext.newInstance(DataTableState.class);
        Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
        StringReader reader = new StringReader(xml);
        // Throws JAXBException when the text cannot be read; the cast expects the root element to
        // be a DataTableState.
        return (DataTableState) jaxbUnmarshaller.unmarshal(reader);  		
	}

	public boolean isFilterable() 
	{
		return filterable;
	}

	public void setFilterable(boolean filterable) 
	{
		this.filterable = filterable;
	}
	
}
