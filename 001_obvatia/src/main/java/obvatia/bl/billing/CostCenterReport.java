/*
 * Holds one cost center's figures for a year and week: quantity, amount, minimum and delivered
 * quantities, an optional invoice line, a change count and per-client patch quantities. Per-client
 * quantities accumulate through addPatchPerClient and are read back one client at a time.
 * Serialization writes the default fields, then appends the transient dummyDate as a long, which
 * readObject reads back in the same order.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.HashMap;

public class CostCenterReport extends PersistentObject{
    
    public static final java.lang.String COSTCENTER= "costCenter";
    public static final java.lang.String YEAR = "year";
    public static final java.lang.String WEEK = "week";
    public static final java.lang.String QUANTITY = "quantity";
    public static final java.lang.String AMOUNT = "amount";
    
    public static final java.lang.String MINIMUMQTY = "minimumQty";
    public static final java.lang.String DELIVEREDQTY = "deliveredQty";
    
    private CostCenter costCenter;
    private int year;
    private int week;
    private double quantity;
    private double amount;
    private InvoiceLine line;
    
    
    private double minimumQty;
    private double deliveredQty;
    
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as a
     * trailing long instead.
     */
    private transient Date dummyDate;
    
    /**
     * fillDefaultValues sets this to -1, not 0.
     */
    private int changesPerWeek;
    /**
     * Maps client ID to that client's summed patch quantity.
     */
    private HashMap<Long, Double> patchesPerClient;
    
    public CostCenterReport() {
        this(-1);
    }

    public CostCenterReport(long id) {
        super(id);
        fillDefaultValues();
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
    
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
    
    public void setMinimumQty(double minimumQty){
        this.minimumQty = minimumQty;
    }
    
    public double getMinimumQty(){
        return minimumQty;
    }
    
    public double getDeliveredQty() {
        return deliveredQty;
    }

    public void setDeliveredQty(double deliveredQty) {
        this.deliveredQty = deliveredQty;
    }

    @Override
    public void fillDefaultValues() {
        costCenter = null;
        year = 0;
        week = 0;
        quantity = 0;
        amount = 0;
        line = null;
        
        minimumQty = 0;
        deliveredQty = 0;
        
        changesPerWeek = -1;
        // Creating the map here lets addPatchPerClient work right after construction; calling
        // fillDefaultValues again drops any accumulated quantities.
        patchesPerClient = new HashMap<>();
    }
    
    public void setInvoiceLine(InvoiceLine line){
        this.line = line;
    }
    
    public InvoiceLine getInvoiceLine(){
        return line;
    }
    
    /**
     * Adds nothing beyond the cast, which needs the superclass copy to be a CostCenterReport.
     */
    @Override
    public PersistentObject makeCopy(){
        CostCenterReport costreportinfo = (CostCenterReport)super.makeCopy();
        
        return costreportinfo;
    }

    @Override
    public String toString() {
        return "CostReportInfo: ID=" + getID() + ",costCenter=" + (costCenter == null ? "null" : String.valueOf(costCenter.getID())) + ",year=" + year + ",week=" + week + ",quantity=" + quantity + ",amount=" + amount;
    }
    
    /**
     * The long is written after defaultWriteObject because readObject reads it after
     * defaultReadObject; changing the order in only one of the two methods breaks deserialization.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(ABSUtil.fromDateToLong(dummyDate));
    }
    
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        dummyDate = ABSUtil.fromLongToDate(s.readLong());
    }

    public void setDummyDate(Date dummyDate) {
        this.dummyDate = dummyDate;
    }     
    
    public Date getDummyDate() {
        return this.dummyDate;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public HashMap<Long, Double> getPatchesPerClient() {
        return patchesPerClient;
    }

    public void setPatchesPerClient(HashMap<Long, Double> patchesPerClient) {
        this.patchesPerClient = patchesPerClient;
    }
    
    /**
     * putIfAbsent returns the earlier total, if any, and the new quantity is then added to it. For
     * example, adding 2.5 and then 1.5 for client 7 leaves 4.0.
     */
    public void addPatchPerClient(long clientID, double quantity){
        Double qty = patchesPerClient.putIfAbsent(clientID, quantity);
        
        if (qty != null) {
            patchesPerClient.put(clientID, qty + quantity);
        }
    }
    
    /**
     * Returns the total that addPatchPerClient has accumulated for the client.
     */
    public double getAllPatchesPerClient(long clientID){
        return patchesPerClient.get(clientID);
    }
    
}
