/*
 * Describes one kind of invoice line: an integer type taken from the constants below, plus a
 * factory description, tax group and tax type, turnover group, print suppression, an EAN number,
 * and lists of special charges and sub-types. The integer type doubles as the code through getCode
 * and setCode, so the two always stay in step. Both constructors run fillDefaultValues, which
 * resets the parent first and then most of this class's fields. makeCopy builds on the parent copy
 * and gives the copy its own special-charge list. toString renders both lists element by element.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.util.ABSUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceLineType extends PersistentObjectDesc implements IPOCodeMLDescription,IPOChild,ISpecialCharge
{
	/**
	 * Matches the highest type constant below (CUSTOM_GARMENT_CHARGE = 34), counting the types 1
	 * through 34 without gaps.
	 */
	public static final int NO_OF_TYPES = 34;
    
    /**
     * Values for the type field. None of them is 0, which is what fillDefaultValues leaves in
     * type, so a fresh object matches no constant until setType or setCode runs.
     */
    public static final int RENT                    = 1;
    public static final int WASH                    = 2;
    public static final int SOIL_WEIGHT             = 3;
    public static final int CLEAN_WEIGHT            = 4;
    public static final int SALES                   = 5;
    public static final int REPAIR                  = 6;
    public static final int REPLACEMENT             = 7;
    public static final int AUTO_REPLACEMENT        = 8;
    public static final int LOSS                    = 9;
    public static final int REMAINING_VALUE         = 10;
    public static final int OVERUSE                 = 11;
    public static final int EMBLEM                  = 12;
	public static final int FINANCE                 = 13;
	public static final int CASH_DELAY              = 14;
	public static final int MISCELLANEOUS           = 15;
	public static final int SPECIAL                 = 16;
	public static final int MIN_INVOICE_AMOUNT      = 17;
	public static final int TAX                     = 18;
	public static final int EMBLEMRENT              = 19;
	public static final int LOCKER_RENT             = 20;
	public static final int LOCKER_SERVICE          = 21;
    public static final int LEASE                   = 22;
	public static final int STOCK_CHARGE            = 23;
    public static final int LOST_CUST_RESVAL_CHARGE = 24;
    public static final int LOST_REVENUE_CHARGE     = 25;
    public static final int RESIDENTIAL_WASH        = 26;
    public static final int RESIDENTIAL_LABELS      = 27;
    public static final int SERVICE_COSTS           = 28;
    public static final int CAPPED_EXCESS_AMOUNTS   = 29;
	public static final int CLIENT_RENT             = 30;
    public static final int BUDGET                  = 31;
    public static final int DOWN_PAYMENT            = 32;
    public static final int STATEMENT_FEE           = 33;	
    public static final int CUSTOM_GARMENT_CHARGE   = 34;


    
    /**
     * String keys for five attributes, compared by exact spelling; INCLUDEPOCHECK, for instance,
     * is "includePoCheck" with a lower-case o.
     */
    public static final String TYPE                       = "type";
	public static final String FACTORYDESCRIPTION         = "factoryDescription";
	public static final String INCLUDEINMINIMUMCALC       = "includeInMinimumCalc";
	public static final String DEFINESPECIALCHARGE        = "defineSpecialCharge";
    public static final String INCLUDEPOCHECK             = "includePoCheck";
    
    
   
	public static final String PRICETYPE_RENT                    = "Rent";
	

	private int                  type;
	private String               factoryDescription;
	private boolean              includeInMinimumCalc;
	private char                 dbFlag;
	private TurnoverGroup        turnoverGroup;
	private TaxGroup             taxGroup;
	private boolean              defineTurnoverGroup;
	private boolean              defineSpecialCharge;
    private boolean              includePOCheck;
	/**
	 * Raw list whose elements toString casts to SpecialCharge; null means none is set, and
	 * makeCopy keeps null as null.
	 */
	private List                 specialCharges;
	private int                  taxType;
	private int                  suppressPrinting;
	/**
	 * Raw list whose elements toString casts to InvoiceLineSubType; fillDefaultValues resets it to
	 * null and makeCopy has no step for it.
	 */
	private List                 subType;
	/**
	 * Not reset by fillDefaultValues, so it starts at 0 and keeps any value set before a later
	 * reset.
	 */
	private long				 EANNumber;
	
	   	
	public InvoiceLineType()
	{
		// Delegates with ID -1 so defaults are filled the same way as for an explicit ID.
		this(-1);
	}

	public InvoiceLineType(long        ID)
	{
		super(ID);
		fillDefaultValues();
	}

    /**
     * Renders the integer type as decimal text, e.g. type 12 gives "12"; a fresh object gives "0".
     */
    public String getCode()
	{
		return getType() + "";
	}

	public int getType()
	{
		return type;
	}
	
	/**
	 * Accepts any int, including values outside 1 to NO_OF_TYPES.
	 */
	public void setType(int newType)
	{
		type = newType;
	}

    /**
     * Inverse of getCode: "12" sets type 12. Integer.parseInt throws NumberFormatException for
     * null, empty or non-numeric text, and type then stays unchanged.
     */
    public void setCode(String newCode)
	{
		type = Integer.parseInt(newCode);
	}  

    public long getEANNumber()
	{
		return EANNumber;
	}
    public void setEANNumber(long newEANNumber)
	{
		EANNumber = newEANNumber;
	}

	public String getFactoryDescription()
	{
		return factoryDescription;
	}
  
	public void setFactoryDescription(String factoryDescription)
    {
        this.factoryDescription = factoryDescription; 
    }
  
	public boolean isIncludeInMinimumCalc()
    {
        return includeInMinimumCalc; 
    }
    
    public void setIncludeInMinimumCalc(boolean includeInMinimumCalc)
    {
        this.includeInMinimumCalc = includeInMinimumCalc;
    }  
    
    public TaxGroup getTaxGroup()
    {
        return taxGroup;
    }

    public void setTaxGroup(TaxGroup newTaxGroup)
    {
        taxGroup = newTaxGroup;
    }  
	
	public List getSpecialCharges()
    {
        return specialCharges;
    }

    public void setSpecialCharges(List newSpecialCharges)
    {
        specialCharges = newSpecialCharges;
    }

    public void setDbFlag(char newDbFlag)
    {
        dbFlag = newDbFlag;
    }

    public char getDbFlag()
    {
        return dbFlag;
    }    
    public TurnoverGroup getTurnoverGroup() 
    {
        return turnoverGroup;
    }
    
    public void setTurnoverGroup(TurnoverGroup turnoverGroup) 
    {
        this.turnoverGroup = turnoverGroup;
    }

    public void setDefineTurnoverGroup(boolean defineTurnoverGroup)
    {
        this.defineTurnoverGroup = defineTurnoverGroup; 
    }
    public boolean isDefineTurnoverGroup() 
    {
        return defineTurnoverGroup;
    }
    public boolean isDefineSpecialCharge() 
    {
        return defineSpecialCharge;
    }

    public void setDefineSpecialCharge(boolean defineSpecialCharge)
    {
        this.defineSpecialCharge = defineSpecialCharge; 
    }

    public void setTaxType(int taxType)
    {
        this.taxType = taxType;
    }

    public int getTaxType()
    {
        return taxType;
    }

	public void setSuppressPrinting(int suppressPrinting)
	{
		this.suppressPrinting = suppressPrinting;
	}

	public int getSuppressPrinting()
	{
		return suppressPrinting;
	}
    
    /**
     * Calls the parent reset first, then puts every field of this class except EANNumber back to
     * its start value; both constructors run it, so these are also the initial values.
     */
    public void fillDefaultValues()
	{
	    super.fillDefaultValues();
	    
	    type                 = 0;
        this.taxType         = 0; 
		factoryDescription   = "";
		includeInMinimumCalc = false;
		dbFlag               = ' ';
		taxGroup             = null;
		specialCharges       = null;
		turnoverGroup        = null;
	    defineSpecialCharge  = false;
	    defineTurnoverGroup  = false;
		suppressPrinting = 0; 
		subType              = null;
        includePOCheck       = false;
	}    
	
	
	/**
	 * Takes the parent copy and gives it a new ArrayList holding the same SpecialCharge references
	 * in the same order. Adding to or removing from one object's list leaves the other's alone,
	 * while the charges themselves are shared. A null list stays null on the copy.
	 */
	public PersistentObject makeCopy()
	{
		InvoiceLineType  inv         = (InvoiceLineType)super.makeCopy();
		Iterator         it          = null;
		ArrayList        copySpecialCharges = null;

		if(specialCharges != null)
		{
			copySpecialCharges = new ArrayList();

			it = specialCharges.iterator();
			while(it.hasNext())
			{
				copySpecialCharges.add(it.next());
			}
		}

		inv.setSpecialCharges(copySpecialCharges);

		return inv;
	}  
	
	/**
	 * Builds a one-line description. Any exception, such as a ClassCastException from a list
	 * element of another type, is printed, and the text built so far is returned.
	 */
	public String toString()
	{
		String str = "";

		try
		{
            str = "InvoiceLineType: ID=" + getID() + 
                  ",type="                   + type +                   
				  ",factoryDescription="     + factoryDescription +
				  ",includeInMinimumCalc="   + includeInMinimumCalc + 
				  ",dbFlag="                 + dbFlag +
				  ",defineSpecialCharge="    + defineSpecialCharge +
				  ",defineTurnoverGroup="    + defineTurnoverGroup +
				  ",suppressPrinting="       + suppressPrinting +
				  ",turnoverGroup="          + (turnoverGroup == null ? "null" : (turnoverGroup.getID() + "")); 
                

			// Each charge appears as index, ID and code; with two charges of IDs 5 and 7 and codes
			// A and B the tail reads ",2 specialCharges( [0]=(5/A) [1]=(7/B))".
			if(specialCharges == null)
			{
				str += ",specialCharges=null";
			}
			else
			{
				str += "," + specialCharges.size() + " specialCharges(";
				StringBuffer sb = new StringBuffer(str);
				for( int i = 0; i < specialCharges.size(); i++) 
				{
					SpecialCharge sc = (SpecialCharge)specialCharges.get(i);
					sb.append( " [").append(i).append("]=(").append(sc.getID()).append("/").append(sc.getCode()).append(")");
				}
				sb.append( ")" );
				str = sb.toString();		
			}

			// Sub-types are listed the same way, as index, ID and code, joined through ABSUtil.
			if(subType == null)
			{
				str += ",subType=null";
			}
			else
			{
				str += "," + subType.size() + " subType(";
				StringBuilder sb = new StringBuilder(str);
				for( int i = 0; i < subType.size(); i++) 
				{
					InvoiceLineSubType sc = (InvoiceLineSubType)subType.get(i);
					ABSUtil.concatenateStringsToStringBuilder(sb, " [", String.valueOf(i), "]=(", String.valueOf(sc.getID()), "/", sc.getCode(), ")");
				}
				// sb already starts with str
				str = (sb.toString() + ")");		
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return str;
	}  

	public void setSubType(List subType)
	{
		this.subType = subType;
	}
	
	public List getSubType()
	{
		return subType;
	}

    public void setIncludePOCheck(boolean includePOCheck)
    {
        this.includePOCheck = includePOCheck;
    }

    public boolean isIncludePOCheck()
    {
        return includePOCheck;
    }
}
