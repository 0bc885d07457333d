package obvatia.bl.customer;

/**
 * BO for DistributionPointBgProtection.
 */
public class DistribPointBgProtection extends DistributionPoint {

    /** value 0. */
    public static final int MATERIAL_MAINTENANCE_PROTECTION = 0;

    /** value 1. */
    public static final int GARMENT_MAINTENANCE_PROTECTION = 1;

    /** value 2. */
    public static final int GARMENT_SETUP_PROTECTION = 2;

    /** value 3. */
    public static final int GARMENT_LOSS_PROTECTION = 3;

    /** value 4. */
    public static final int GARMENT_REPAIR_PROTECTION = 4;

    /** value 5. */
    public static final int MERCHANDISE_BUYOUT_PROTECTION = 5;

    /** value 6. */
    public static final int GARMENT_EMBLEM_PROTECTION = 6;


    private boolean materialMaintenance;
    private boolean garmentSetup;
    private boolean garmentMaintenance;
    private boolean garmentLoss;
    private boolean garmentRepair;
    private boolean MBYOProtection;
    private boolean garmentEmblem;

    /** Creates a new instance. */
    public DistribPointBgProtection() {
        this(-1);
    }

    /**
     * Creates a new instance.
     *
     * @param id the id
     */
    public DistribPointBgProtection(long id) {
        super(id);
        fillDefaultValues();
    }

    /**
     * Fills default values in fields
     */
    @Override
    public void fillDefaultValues(){
        materialMaintenance = true;
        garmentSetup        = true;
        garmentMaintenance  = true;
        garmentLoss         = true;
        garmentRepair       = true;
        MBYOProtection      = true;
        garmentEmblem       = true;
    }

    /**
     *  @see java.lang.Object#toString()
     */
    @Override
    public String toString(){
        return "DistributionPointBgProtection: distributionPointID="+getID()+
                ",materialMaintenance="+(materialMaintenance ? "Y" : "N")  +
                ",garmentSetup="+       (garmentSetup       ? "Y" : "N")  +
                ",garmentMaintenance="+ (garmentMaintenance ? "Y" : "N")  +
                ",garmentLoss="+        (garmentLoss        ? "Y" : "N")  +
                ",garmentRepair="+      (garmentRepair      ? "Y" : "N")  +
                ",MBYOProtection="+     (MBYOProtection     ? "Y" : "N")  +
                ",garmentEmblem="+      (garmentEmblem      ? "Y" : "N");
    }

    /**
     * Returns the materialMaintenance member
     */
    public boolean isMaterialMaintenance() {
        return materialMaintenance;
    }

    /**
     * Sets the materialMaintenance member
     * @param materialMaintenance The materialMaintenance set
     */
    public void setMaterialMaintenance(boolean materialMaintenance) {
        this.materialMaintenance = materialMaintenance;
    }

    /**
     * Returns the garmentSetup member
     */
    public boolean isGarmentSetup() {
        return garmentSetup;
    }

    /**
     * Sets the garmentSetup member
     * @param garmentSetup The garmentSetup set
     */
    public void setGarmentSetup(boolean garmentSetup) {
        this.garmentSetup = garmentSetup;
    }

    /**
     * Returns the garmentMaintenance member
     */
    public boolean isGarmentMaintenance() {
        return garmentMaintenance;
    }

    /**
     * Sets the garmentMaintenance member
     * @param garmentMaintenance The garmentMaintenance set
     */
    public void setGarmentMaintenance(boolean garmentMaintenance) {
        this.garmentMaintenance = garmentMaintenance;
    }

    /**
     * Returns the garmentLoss member
     */
    public boolean isGarmentLoss() {
        return garmentLoss;
    }

    /**
     * Sets the garmentLoss member
     * @param garmentLoss The garmentLoss set
     * @see #GARMENT_LOSS_PROTECTION
     */
    public void setGarmentLoss(boolean garmentLoss) {
        this.garmentLoss = garmentLoss;
    }

    /**
     * Returns the garmentRepair member
     */
    public boolean isGarmentRepair() {
        return garmentRepair;
    }

    /**
     * Sets the garmentRepair member
     * @param garmentRepair The garmentRepair set
     */
    public void setGarmentRepair(boolean garmentRepair) {
        this.garmentRepair = garmentRepair;
    }

    /**
     * Returns the MBYOProtection member
     */
    public boolean isMBYOProtection() {
        return MBYOProtection;
    }

    /**
     * Sets the MBYOProtection member
     * @param MBYOProtection The MBYOProtection set
     */
    public void setMBYOProtection(boolean MBYOProtection) {
        this.MBYOProtection = MBYOProtection;
    }

    /**
     * Returns the garmentEmblem member.
     */
    public boolean isGarmentEmblem() {
        return garmentEmblem;
    }

    /**
     * Sets the garmentEmblem member.
     * @param garmentEmblem The garmentEmblem set
     * @see #GARMENT_EMBLEM_PROTECTION
     */
    public void setGarmentEmblem(boolean garmentEmblem) {
        this.garmentEmblem = garmentEmblem;
    }

}
