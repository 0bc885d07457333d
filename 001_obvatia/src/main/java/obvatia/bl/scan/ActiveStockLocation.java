/*
 * Represents a stock location within a business unit, with size limits, a priority, flags for
 * mixed storage, customers and product sizes, and child lists of days, delivery schemes,
 * product/customer contents and adjacent locations. Setting the day, scheme or content lists also
 * recomputes the display strings. One live entry shows its own text, several show the Multiple
 * label, and entries flagged 'D' are ignored. makeCopy returns a copy with ID -1 whose child
 * entries are flagged 'I' for insertion. Route and reserved-date reads go through the linked
 * ActiveStockLocationReserve, which may be null.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This is the PersistentObject used for keeping track of the ActiveStockLocation
 *
 */
public class ActiveStockLocation extends PersistentObject {

    /**
     * Property-name keys matching the fields below; LBL_MULTIPLE is the text shown when more than
     * one distinct value applies.
     */
    public static final String BUSINESSUNIT = "businessUnit";
    public static final String SECTION = "section";
    public static final String LOCATION = "location";
    public static final String UNIQUEID = "uniqueID";
    public static final String PRIORITY = "priority";
    public static final String ACTIVE = "active";
    public static final String MAXIMUMLENGTH = "maximumLength";
    public static final String MAXIMUMWIDTH = "maximumWidth";
    public static final String MULTIPLESTORAGEALLOWED = "multipleStorageAllowed";
    public static final String MULTIPLECUSTOMERSALLOWED = "multipleCustomersAllowed";
    public static final String MULTIPLEPRODUCTSIZEALLOWED = "multipleProductSizeAllowed";
    public static final String LBL_MULTIPLE = "Multiple";
	
	// PRIVATE VARIABLES
    private BusinessUnit businessUnit;
    private String section;
    private String location;
    private String uniqueID;
    private int priority;
    private boolean active;
    private double maximumLength;
    private double maximumWidth;
    private boolean multipleStorageAllowed;
    private boolean multipleCustomersAllowed;
    private boolean multipleProductSizeAllowed;
    /**
     * Route occupying this location, separate from the reserve's route; fillDefaultValues does not
     * reset it.
     */
    private Route occupiedByRoute;

	//Make relation between ActiveStockLocation and ActiveStockLocationReserve
	private ActiveStockLocationReserve activeStockLocationReserve;

	//Only for inform the UI that a activeStockLocation is use that that shall  
	// be deleted or thet it has sub items that has to bee check
	private boolean inUse;

    //ONE TO MANY RELATIONS
    private List allDays;
    private List allDelSchemes;
    private List<ActiveStockLocationContent> allProductsAndCustomers;
	/**
	 * Declared as ArrayList because setAllLocationAdjacnt casts its List argument to ArrayList, so
	 * any other List type throws ClassCastException there.
	 */
	private ArrayList<ActiveStockLocationAdjacnt> allLocationAdjacnt;
	/**
	 * Cached display texts, refreshed only by the matching list setters; changing a list in place
	 * leaves them unchanged.
	 */
	private String descriptionDaysToDisplay;
	private String descriptionDelSchemesToDisplay;
    private String descriptionCustomerNumberToDisplay;
    private String descriptionCustomerNameToDisplay;
    private String descriptionProductCodeToDisplay;
    private String descriptionProductDescriptionToDisplay;
    private String descriptionSizeCodeToDisplay;

	/**
	 * ActiveStockLocation constructor comment.
	 *
	 */
	public ActiveStockLocation() {
		// -1 is the ID for an object not yet stored, the same value makeCopy gives a copy.
		this(-1);
	}

	/**
	 * ActiveStockLocation constructor comment.
	 *
	 * @param id long
	 */
	public ActiveStockLocation(long id) {
		super(id);
		// Runs after super(id) so every field starts from the defaults, whatever ID was passed.
		fillDefaultValues();
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public double getMaximumLength() {
		return maximumLength;
	}

	public void setMaximumLength(double maximumLength) {
		this.maximumLength = maximumLength;
	}

	public double getMaximumWidth() {
		return maximumWidth;
	}

	public void setMaximumWidth(double maximumWidth) {
		this.maximumWidth = maximumWidth;
	}

	public boolean isMultipleStorageAllowed() {
		return multipleStorageAllowed;
	}

	public void setMultipleStorageAllowed(boolean multipleStorageAllowed) {
		this.multipleStorageAllowed = multipleStorageAllowed;
	}

	public boolean isMultipleCustomersAllowed() {
		return multipleCustomersAllowed;
	}

	public void setMultipleCustomersAllowed(boolean multipleCustomersAllowed) {
		this.multipleCustomersAllowed = multipleCustomersAllowed;
	}

	public boolean isMultipleProductSizeAllowed() {
		return multipleProductSizeAllowed;
	}

	public void setMultipleProductSizeAllowed(boolean multipleProductSizeAllowed) {
		this.multipleProductSizeAllowed = multipleProductSizeAllowed;
	}

    public String getDescriptionProductCodeToDisplay() {
        return descriptionProductCodeToDisplay;
    }

    public void setDescriptionProductCodeToDisplay(String descriptionProductCodeToDisplay) {
        this.descriptionProductCodeToDisplay = descriptionProductCodeToDisplay;
    }

    public String getDescriptionProductDescriptionToDisplay() {
        return descriptionProductDescriptionToDisplay;
    }

    public void setDescriptionProductDescriptionToDisplay(String descriptionProductDescriptionToDisplay) {
        this.descriptionProductDescriptionToDisplay = descriptionProductDescriptionToDisplay;
    }

    public String getDescriptionSizeCodeToDisplay() {
        return descriptionSizeCodeToDisplay;
    }

    public void setDescriptionSizeCodeToDisplay(String descriptionSizeCodeToDisplay) {
        this.descriptionSizeCodeToDisplay = descriptionSizeCodeToDisplay;
    }

    public String getDescriptionCustomerNumberToDisplay() {
        return descriptionCustomerNumberToDisplay;
    }

    public void setDescriptionCustomerNumberToDisplay(String descriptionCustomerNumberToDisplay) {
        this.descriptionCustomerNumberToDisplay = descriptionCustomerNumberToDisplay;
    }

    public String getDescriptionCustomerNameToDisplay() {
        return descriptionCustomerNameToDisplay;
    }

    public void setDescriptionCustomerNameToDisplay(String descriptionCustomerNameToDisplay) {
        this.descriptionCustomerNameToDisplay = descriptionCustomerNameToDisplay;
    }

	 //ONE TO MANY RELATIONS GET SET
    public List<ActiveStockLocationContent> getAllProductsAndCustomers() {
        // Returns the live list; adding or removing entries here does not update the customer,
        // product or size display fields until setAllProductAndCustomers is called.
        return allProductsAndCustomers;
    }

    public List getAllDays() {
        return allDays;
    }

    public void setAllDays(List allDays) {
        this.allDays = allDays;
		// Recomputed on every set so getDaysToDisplay matches this list; a null or empty list
		// yields null.
		descriptionDaysToDisplay  = getDescriptionToDisplay(allDays);
    }

    public List getAllDelSchemes() {
        return allDelSchemes;
    }

    public void setAllDelSchemes(List allDelSchemes) {
        this.allDelSchemes = allDelSchemes;
		// Same rule as for days, feeding getDelSchemesToDisplay.
		descriptionDelSchemesToDisplay = getDescriptionToDisplay(allDelSchemes);
    }


    public String getDaysToDisplay() {
        return descriptionDaysToDisplay;
    }

    public String getDelSchemesToDisplay() {
        return descriptionDelSchemesToDisplay;
    }


	public ActiveStockLocationReserve getActiveStockLocationReserve() {
		return activeStockLocationReserve;
	}

	public void setActiveStockLocationReserve(ActiveStockLocationReserve activeStockLocationReserve) {
		this.activeStockLocationReserve = activeStockLocationReserve;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	/**
	 * Resets data fields, but leaves the description strings, occupiedByRoute and inUse as they
	 * are.
	 */
	public void fillDefaultValues() {
        businessUnit                    = null;
        section                         = "";
        location                        = "";
        uniqueID                        = "";
        priority                        = 0;
        active                          = false;
        maximumLength                   = 0.d;
        maximumWidth                    = 0.d;
        multipleStorageAllowed          = false;
        multipleCustomersAllowed        = false;
        multipleProductSizeAllowed      = false;
        allDays		                    = null;
        allDelSchemes		            = null;
        // Starts as an empty list rather than null, so callers of getAllProductsAndCustomers can
        // iterate without a null check, unlike the day, scheme and adjacency lists.
        allProductsAndCustomers         = new ArrayList();
        allLocationAdjacnt              = null;
		activeStockLocationReserve      = null; 
    }

    /**
     * Creates a new instance which is a copy of this instance. The copy gets a new ID and
     * its child lists are marked for insert.
     *
     * @return The PersistentObject that is a copy of this objects.
     */
    public PersistentObject makeCopy() {
        // The cast relies on PersistentObject.makeCopy returning an instance of this class.
        ActiveStockLocation newActivestocklocation = (ActiveStockLocation) super.makeCopy();
        // ID -1 makes the copy be treated as a new object rather than an update of this one.
        newActivestocklocation.setID(-1);
        if (allDays != null) {
            ArrayList allNewDays = new ArrayList();
            // The new list holds the same child objects, not copies, so flagging them 'I' also
            // changes the flags seen through this instance's list.
            for (Object obj : allDays) {
                ((ActiveStockLocationDay)obj).setDbFlag('I');
                allNewDays.add(obj);
            }
            // Set through the setter so the copy's day display text is recomputed from the new
            // list.
            newActivestocklocation.setAllDays(allNewDays);
        }
        if (allDelSchemes != null) {
            ArrayList allNewDelSchemes = new ArrayList();
            for (Object obj : allDelSchemes) {
                ((ActiveStockLocationDelScheme)obj).setDbFlag('I');
                allNewDelSchemes.add(obj);
            }
            newActivestocklocation.setAllDelSchemes(allNewDelSchemes);
        }
        if (allProductsAndCustomers != null) {
            ArrayList<ActiveStockLocationContent> allNewProductsAndCustomers = new ArrayList<ActiveStockLocationContent>();
            for (ActiveStockLocationContent obj : allProductsAndCustomers) {
                obj.setDbFlag('I');
                allNewProductsAndCustomers.add(obj);
            }
            // Passing through setAllProductAndCustomers also rebuilds the copy's customer, product
            // and size display texts.
            newActivestocklocation.setAllProductAndCustomers(allNewProductsAndCustomers);
        }
		if (allLocationAdjacnt != null) {
			List<ActiveStockLocationAdjacnt> allNewLocationAdjacnt = new ArrayList<ActiveStockLocationAdjacnt>();
			for (ActiveStockLocationAdjacnt activeStockLocationAdjacnt : allLocationAdjacnt) {
				activeStockLocationAdjacnt.setDbFlag('I');
				allNewLocationAdjacnt.add(activeStockLocationAdjacnt);
			}
			// The new list is an ArrayList, so the cast inside setAllLocationAdjacnt succeeds.
			newActivestocklocation.setAllLocationAdjacnt(allNewLocationAdjacnt);
		}

        return newActivestocklocation;
    }

    public String toString() {
        return "ActiveStockLocation: ID=" + getID() +
                ",businessUnit=" + businessUnit +
                ",section=" + section +
                ",location=" + location +
                ",uniqueID=" + uniqueID +
                ",priority=" + priority +
                ",active=" + active +
                ",maximumLength=" + maximumLength +
				",maximumWidth=" + maximumWidth +
				",multipleStorageAllowed=" + multipleStorageAllowed +
				",multipleCustomersAllowed=" + multipleCustomersAllowed +
                ",multipleProductSizeAllowed=" + multipleProductSizeAllowed;
    }

    /**
     * Returns null for a null or empty list or when every entry is flagged 'D', the "<Multiple>"
     * label at the second live entry, otherwise the single live entry's text. Example: day 3
     * flagged 'D' and day 5 with a blank description gives " 5". If the live entry has no usable
     * description and is neither a day nor a scheme, the result is null.
     */
    protected String getDescriptionToDisplay(List daysORdelschemes){
        String msg = null;
        if(daysORdelschemes == null || daysORdelschemes.isEmpty())
            return  null;
        Iterator it = daysORdelschemes.iterator();

        IPOChild poChild;
        boolean foundOne = false;

        while(it.hasNext()){
            poChild = (IPOChild) it.next();
            // Entries flagged 'D' do not count towards the single or multiple decision.
            if(poChild.getDbFlag() == 'D'){
                continue;
            }
            if(foundOne){
                // Uses angle brackets, unlike setAllProductAndCustomers, which shows the bare
                // label.
                return "<"+LBL_MULTIPLE+">";
            }
            foundOne = true;
            // A description that is null, empty or only whitespace falls through to the code or
            // day number.
            if(((PersistentObjectDesc)poChild).getFirstDescription() != null
                    && ((PersistentObjectDesc)poChild).getFirstDescription().getDescription()  != null
                    && !"".equals((((PersistentObjectDesc)poChild).getFirstDescription().getDescription().trim()))){
                msg = ((PersistentObjectDesc)poChild).getFirstDescription().getDescription();
            }else{
                if(poChild instanceof ActiveStockLocationDelScheme){
                    msg = ((ActiveStockLocationDelScheme)poChild).getCode();
                }else if(poChild instanceof ActiveStockLocationDay)
                    msg = " "+((ActiveStockLocationDay)poChild).getDayNumber();

            }

        }
        if(foundOne)
            return msg;
        return null;

    }

    /**
     * Collects distinct customer numbers, product codes and size codes from entries not flagged
     * 'D'. Each live entry overwrites the single-value display fields, so when there is one
     * distinct value they hold the last entry's text. Example: two entries with product A and
     * sizes S and M give product code A and size Multiple. The fields are not cleared first, so
     * earlier texts stay if no live entry sets them.
     */
    public void setAllProductAndCustomers(List<ActiveStockLocationContent> allProductsAndCustomers) {
        this.allProductsAndCustomers = allProductsAndCustomers;
        Set<Long> customers = new HashSet<Long>();
        Set<String> products = new HashSet<String>();
        Set<String> sizes = new HashSet<String>();
        for (ActiveStockLocationContent acc : allProductsAndCustomers) {
            if (acc.getDbFlag() == 'D')
                continue;
            // Entries without a customer add nothing to the customer set and leave the customer
            // texts as they were.
            if(acc.getCustomer() != null) {
                customers.add(acc.getCustomer().getNumber());
                setDescriptionCustomerNameToDisplay(acc.getCustomer().getName());
                setDescriptionCustomerNumberToDisplay(String.valueOf(acc.getCustomer().getNumber()));
            }
            products.add(acc.getProduct().getCode());
            sizes.add(acc.getSizeDefinition().getCode());

            setDescriptionProductCodeToDisplay(acc.getProduct().getCode());
            setDescriptionProductDescriptionToDisplay(acc.getProduct().getDescription());
            setDescriptionSizeCodeToDisplay(acc.getSizeDefinition().getCode());
        }
        // Customers are counted by number, so two entries for the same customer number keep the
        // last entry's name.
        if (customers.size() > 1) {
            setDescriptionCustomerNameToDisplay(LBL_MULTIPLE);
            setDescriptionCustomerNumberToDisplay(LBL_MULTIPLE);
        }
        // Products are compared by code, so one code with differing descriptions still shows the
        // last description.
        if (products.size() > 1) {
            setDescriptionProductCodeToDisplay(LBL_MULTIPLE);
            setDescriptionProductDescriptionToDisplay(LBL_MULTIPLE);
        }
        if (sizes.size() > 1)
            setDescriptionSizeCodeToDisplay(LBL_MULTIPLE);
    }


	/**
	 * Returns the live list itself, which may be null when no adjacent locations have been set.
	 */
	public ArrayList<ActiveStockLocationAdjacnt> getAllLocationAdjacnt() {
		return allLocationAdjacnt;
	}

	public void setAllLocationAdjacnt(List<ActiveStockLocationAdjacnt> allLocationAdjacnt) {
		// Stores the given list without copying it, so later changes made by the caller show
		// through this getter.
		this.allLocationAdjacnt = (ArrayList<ActiveStockLocationAdjacnt>)allLocationAdjacnt;
	}


	public String getRouteDescription() {
		// Returns an empty string when no reserve is linked or the reserve has no route.
		return activeStockLocationReserve != null && activeStockLocationReserve.getRoute() != null ? activeStockLocationReserve.getRoute().getDescription(): "";
	}

	public long getReservedDate() {
		// -999 is returned when no reserve is linked, letting callers tell that case apart from a
		// reserve's own date value.
		return (activeStockLocationReserve != null ? activeStockLocationReserve.getReservedDate() : -999);
	}

	public Route getOccupiedByRoute() {
		return occupiedByRoute;
	}

	public void setOccupiedByRoute(Route occupiedByRoute) {
		this.occupiedByRoute = occupiedByRoute;
	}
}
