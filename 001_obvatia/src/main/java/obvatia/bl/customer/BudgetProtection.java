/*
 * Records which budget protections are switched on for a customer, as five boolean flags and a
 * buyout percentage, along with a garment loss percentage and a database flag. Constructors always
 * fill defaults: no protection selected, buyout at 0 and loss percentage at 100. getPriceComponent
 * maps the selected flags to a single protection index from the 0–6 constants, and
 * getPriceComponentList returns the selectable indices.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.Arrays;
import java.util.List;

public class BudgetProtection extends PersistentObject implements IPOChild
{
    /*
    Customer budget protection contains 7 values
    1) Material Maintenance protection (MMP)
    2) Garment Maintenance protection (GMP)
    3) Garment Setup protection (GSP)
    4) Garment Loss protection (GLP)
    5) Garment Repair protection (GRP)
    6) Merchandise Buyout protection (MBYOP)
    7) Garment Emblem protection (GEP)
     */

    public static final int BUDGET_PROTECTION_DEFAULT_VALUE = 1111111;

    /**
     * These short codes are the keys that BudgetProtectionDescription looks up in the
     * BudgetProtection_Res bundle.
     */
    public static final String MMP = "MMP";
    public static final String GMP = "GMP";
    public static final String GSP = "GSP";
    public static final String GLP = "GLP";
    public static final String GRP = "GRP";
    public static final String MBYOP = "MBYOP";
    public static final String GEP = "GEP";

    /**
     * The indices follow the order of the list above. BudgetProtectionDescription reads the digits
     * of a packed int in this same order, with digit 0 standing for material maintenance and digit
     * 6 for emblem.
     */
    public static final int MATERIAL_MAINTENANCE_PROTECTION = 0;
    public static final int GARMENT_MAINTENANCE_PROTECTION = 1;
    public static final int GARMENT_SETUP_PROTECTION = 2;
    public static final int GARMENT_LOSS_PROTECTION = 3;
    public static final int GARMENT_REPAIR_PROTECTION = 4;
    public static final int MERCHANDISE_BUYOUT_PROTECTION = 5;
    public static final int GARMENT_EMBLEM_PROTECTION = 6;

    protected boolean garmentSetup;
    protected boolean garmentMaintenance;
    protected boolean garmentLoss;
    protected boolean garmentRepair;
    /**
     * Buyout counts as selected only when this percentage is greater than 0; there is no separate
     * flag for it.
     */
    protected double MBYOPercentage;
    /**
     * Defaults to 100.00 regardless of the garmentLoss flag and plays no part in
     * getPriceComponent.
     */
    protected double garmentLossPercentage;
    protected boolean garmentEmblem;
    protected char dbFlag;

    public BudgetProtection()
    {
        this( -1L );
    }

    public BudgetProtection( long iD )
    {
        super( iD );
        // An id of -1 comes from the no-argument constructor.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues()
    {
        garmentSetup = false;
        garmentMaintenance = false;
        garmentLoss = false;
        garmentRepair = false;
        MBYOPercentage = 0;
        garmentLossPercentage = 100.00;
        garmentEmblem = false;
    }

    public boolean isGarmentSetup()
    {
        return garmentSetup;
    }

    public void setGarmentSetup( boolean garmentSetup )
    {
        this.garmentSetup = garmentSetup;
    }

    public boolean isGarmentMaintenance()
    {
        return garmentMaintenance;
    }

    public void setGarmentMaintenance( boolean garmentMaintenance )
    {
        this.garmentMaintenance = garmentMaintenance;
    }

    public boolean isGarmentLoss()
    {
        return garmentLoss;
    }

    public void setGarmentLoss( boolean garmentLoss )
    {
        this.garmentLoss = garmentLoss;
    }

    public boolean isGarmentRepair()
    {
        return garmentRepair;
    }

    public void setGarmentRepair( boolean garmentRepair )
    {
        this.garmentRepair = garmentRepair;
    }

    public double getMBYOPercentage()
    {
        return MBYOPercentage;
    }

    public void setMBYOPercentage( double merchandiseBuyoutPercentage )
    {
        MBYOPercentage = merchandiseBuyoutPercentage;
    }

    @Override
    public char getDbFlag()
    {
        return dbFlag;
    }

    @Override
    public void setDbFlag( char dbFlag )
    {
        this.dbFlag = dbFlag;
    }

    public double getGarmentLossPercentage()
    {
        return garmentLossPercentage;
    }

    public void setGarmentLossPercentage( double garmentLossPercentage )
    {
        this.garmentLossPercentage = garmentLossPercentage;
    }

    public boolean isGarmentEmblem()
    {
        return garmentEmblem;
    }

    public void setGarmentEmblem( boolean garmentEmblem )
    {
        this.garmentEmblem = garmentEmblem;
    }
    
    public int getPriceComponent() {
        // Only one index is returned, picked by fixed priority: loss, then maintenance, repair,
        // setup, buyout (percentage above 0), emblem, and otherwise material maintenance. For
        // example, loss and setup both set gives 3; with defaults the result is 0.
        if ( garmentLoss ) {
            return GARMENT_LOSS_PROTECTION;
        }
        else if (garmentMaintenance) {
            return GARMENT_MAINTENANCE_PROTECTION;
        }
        else if (garmentRepair) {
            return GARMENT_REPAIR_PROTECTION;
        }
        else if (garmentSetup) {
            return GARMENT_SETUP_PROTECTION;
        }
        else if (MBYOPercentage > 0) {
            return MERCHANDISE_BUYOUT_PROTECTION;
        }
        else if (garmentEmblem) {
            return GARMENT_EMBLEM_PROTECTION;
        } 
        return MATERIAL_MAINTENANCE_PROTECTION;
    }
    
    public static List<Integer> getPriceComponentList() {
        // Lists indices 1 to 6 and leaves out MATERIAL_MAINTENANCE_PROTECTION (0).
        Integer[] list = {BudgetProtection.GARMENT_MAINTENANCE_PROTECTION,
                BudgetProtection.GARMENT_SETUP_PROTECTION,
                BudgetProtection.GARMENT_LOSS_PROTECTION,
                BudgetProtection.GARMENT_REPAIR_PROTECTION,
                BudgetProtection.MERCHANDISE_BUYOUT_PROTECTION,
                BudgetProtection.GARMENT_EMBLEM_PROTECTION};

        // Arrays.asList gives a fixed-size list, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(list);
    }
}
