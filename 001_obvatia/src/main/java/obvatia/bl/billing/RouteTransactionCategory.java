/*
 * Describes a category of route transactions: a show-tab flag, a factory description and a raw
 * list of route transaction types, with category constants 0 to 6.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.util.List;

public class RouteTransactionCategory extends PersistentObjectDesc implements IPOCodeMLDescription 
{
	public static final String SHOWTAB_YN = "showTab_YN";
	public static final String FACTORYDESCRIPTION = "factoryDescription";	
	public static final String DESCRIPTION = "description";
	
	public static final int NO_TAB								= 0;
	public static final int INVOICE_ADJUSTMENTS					= 1;
	public static final int ORDERS								= 2;
	public static final int PROOF_OF_VISIT_ANOMALIES			= 3;
	public static final int CONTRACT_ADJUSTMENTS				= 4;
	public static final int CONTACT_MESSAGES					= 5;
	public static final int DELIVERY_PICKUP_ANOMALIES			= 6;
	
	/**
	 * Package-private fields. The constructor does not call fillDefaultValues, which is empty in
	 * any case, so they start as false, null and null.
	 */
	boolean showTab_YN;

	String factoryDescription;
	
	List routeTransactionTypes;	

    public RouteTransactionCategory()
    {
        this(-1);
    }
    
    public RouteTransactionCategory(long ID)
    {
        super(ID);
    }
	

	public void setShowTab_YN(boolean showTab_YN)
    {
        this.showTab_YN = showTab_YN; 
    }

	public boolean isShowTab_YN()
	{
		return this.showTab_YN;
	}

	public void setFactoryDescription(String factoryDescription)
    {
        this.factoryDescription = factoryDescription; 
    }

	public String getFactoryDescription()
	{
		return this.factoryDescription;
	}

	public void setRouteTransactionTypes(List routeTransactionTypes)
    {
        this.routeTransactionTypes = routeTransactionTypes; 
    }

	public List getRouteTransactionTypes()
	{
		return this.routeTransactionTypes;
	}

	public void fillDefaultValues()
    {
		
    }	

    /**
     * Always returns null, and setCode ignores its argument, so the category holds no code of its
     * own.
     */
    public String getCode()
    {
        return null;
    }

    public void setCode(String code)
    {

    }
}
