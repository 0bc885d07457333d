/*
 * Records one bulk-packing line of a route control: the customer, product, size and finishing
 * method it covers, its sequence, the customer's own product code and description, bundle size,
 * packing type, the quantity to pack and the quantity packed, active and passive stock locations,
 * and an active flag. Every member outside the constructors and fillDefaultValues is a plain
 * getter or setter with no checks, so values stay exactly as set. The constructors fill defaults
 * once through fillDefaultValues.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.bl.scan.ActiveStockLocation;

public class RouteControlBulkPacking extends PersistentObject 
{
    /**
     * Packing type codes; fillDefaultValues starts every line as TYPE_CUSTOMER_LOGO_MAT (1).
     */
    public static final int TYPE_CUSTOMER_LOGO_MAT   = 1;
    public static final int TYPE_BULK_LOGO_MAT       = 2;
    public static final int TYPE_POOL                = 3;
    public static final int TYPE_ONE_WAY             = 4;

    private RouteControl        routeControl;
    private CustomerLink        customer;
    private ProductLink         product;
    private SizeDefinitionLink  sizeDefinition;
    private FinishingMethod     finishingMethod;
    private int                 sequenceNr;
    private String              customerProductCode;
    private String              customerProductDesc;
    /**
     * Starts at 1 rather than 0; setBundleSize stores any int, including 0 or negatives.
     */
    private int                 bundleSize;
    private int                 type;
    /**
     * quantityToBePacked and quantityPacked are independent ints; nothing in this class keeps the
     * packed amount at or below the amount to pack.
     */
    private int                 quantityToBePacked;
    private int                 quantityPacked;
    /**
     * The active stock location and a stock-room location held as the passive one; both start null
     * and are set independently.
     */
    private ActiveStockLocation activeStockLocation;
    private StockRoomLocation   passiveStockLocation;
    private boolean             active;
    
    public RouteControlBulkPacking()
    {
        this(-1);
    }
    
    public RouteControlBulkPacking(long ID)
    {
        super(ID);
        fillDefaultValues();
    }

    /**
     * Resets the links, codes, bundle size, type and packed quantity. sequenceNr,
     * quantityToBePacked and active are not touched, so on a new object they hold 0, 0 and false,
     * and after a later call they keep whatever was set.
     */
    public void fillDefaultValues()
    {
        this.routeControl              = null;
        this.customer                  = null;
        this.product                   = null;
        this.sizeDefinition            = null;
        this.finishingMethod           = null;
        this.customerProductCode       = null;
        this.customerProductDesc       = null;
        this.bundleSize                = 1;
        this.activeStockLocation       = null;
        this.passiveStockLocation      = null;
        this.type                      = TYPE_CUSTOMER_LOGO_MAT;
        this.quantityPacked            = 0;
    }    
            
    public RouteControl getRouteControl()
    {
        return routeControl; 
    }
    
    public void setRouteControl(RouteControl routeControl)
    {
        this.routeControl = routeControl;
    }

    public CustomerLink getCustomer()
    {
        return customer; 
    }
    
    public void setCustomer(CustomerLink customer)
    {
        this.customer = customer;
    }
    
    public ProductLink getProduct()
    {
        return product; 
    }
    
    public void setProduct(ProductLink product)
    {
        this.product = product;
    }
    
    public SizeDefinitionLink getSizeDefinition()
    {
        return sizeDefinition; 
    }
    
    public void setSizeDefinition(SizeDefinitionLink sizeDefinition)
    {
        this.sizeDefinition = sizeDefinition;
    }

    public FinishingMethod getFinishingMethod()
    {
        return finishingMethod; 
    }
    
    public void setFinishingMethod(FinishingMethod finishingMethod)
    {
        this.finishingMethod = finishingMethod;
    }

    public int getSequenceNr()
    {
        return sequenceNr; 
    }
    
    public void setSequenceNr(int sequenceNr)
    {
        this.sequenceNr = sequenceNr;
    }

    public String getCustomerProductCode()
    {
        return customerProductCode; 
    }
    
    public void setCustomerProductCode(String customerProductCode)
    {
        this.customerProductCode = customerProductCode;
    }

    public String getCustomerProductDesc()
    {
        return customerProductDesc; 
    }
    
    public void setCustomerProductDesc(String customerProductDesc)
    {
        this.customerProductDesc = customerProductDesc;
    }

    public int getBundleSize()
    {
        return bundleSize; 
    }
    
    public void setBundleSize(int bundleSize)
    {
        this.bundleSize = bundleSize;
    }

    public int getType()
    {
        return type; 
    }
    
    /**
     * Takes any int; only 1 to 4 match the TYPE_ constants.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    public int getQuantityToBePacked()
    {
        return quantityToBePacked; 
    }
    
    public void setQuantityToBePacked(int quantityToBePacked)
    {
        this.quantityToBePacked = quantityToBePacked;
    }

    public int getQuantityPacked()
    {
        return quantityPacked; 
    }
    
    public void setQuantityPacked(int quantityPacked)
    {
        this.quantityPacked = quantityPacked;
    }

    public ActiveStockLocation getActiveStockLocation()
    {
        return activeStockLocation; 
    }
    
    public void setActiveStockLocation(ActiveStockLocation activeStockLocation)
    {
        this.activeStockLocation = activeStockLocation;
    }

    public StockRoomLocation getPassiveStockLocation()
    {
        return passiveStockLocation; 
    }
    
    public void setPassiveStockLocation(StockRoomLocation passiveStockLocation)
    {
        this.passiveStockLocation = passiveStockLocation;
    }

    public boolean isActive()
    {
        return active; 
    }
    
    public void setActive(boolean active)
    {
        this.active = active;
    }
}
