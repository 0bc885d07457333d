/*
 * Holds a city or county tax jurisdiction: its type, name, tax authority code, owning States
 * record and turnover group, plus tax rates keyed by tax type. Rates are added one at a time
 * through setTaxRate or replaced all together through setAllTaxRates. They are read back by type,
 * as a fixed three-slot list, or as the value active on a date. The rate map is created only when
 * a rate is stored, so each reader treats a null map as holding no rates.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityCounty extends PersistentObject implements IPOChild{
    
    /**
     * These are candidate values for type, but setType does not check against them, and
     * fillDefaultValues sets 0, which is neither.
     */
    public static final int CITY_TYPE = 1;
    public static final int COUNTY_TYPE = 2;
    
    public static final java.lang.String TYPE = "type";
    public static final java.lang.String NAME = "name";
    public static final java.lang.String TAXAUTHORITYCODE = "taxAuthorityCode";
    public static final java.lang.String STATES = "states";
    public static final java.lang.String TURNOVERGORUP = "turnovergroup";
    
    private int type;
    private String name;
    private String taxAuthorityCode;
    private States states;
    /**
     * Rates keyed by tax type; this stays null until a rate is stored, and fillDefaultValues
     * leaves it untouched.
     */
    private Map<Integer,CityCountyTaxRate> taxRates;
    
    /**
     * Starts as 'X' and changes only through setDbFlag; fillDefaultValues does not reset it.
     */
    private char dbFlag = 'X';
    
    private TurnoverGroup turnoverGroup;
    
    public CityCounty(){
        this(-1);
    }
    
    public CityCounty(long id){
        this(id, "");
    }
    
    /**
     * Every constructor ends here; defaults are filled first so the given name replaces the empty
     * default instead of being cleared by it.
     */
    public CityCounty(long id, String name){
        super(id);
        fillDefaultValues();
        
        this.name = name;
    }
    
    public int getType(){
        return type;
    }
    
    public void setType(int type){
        this.type = type;
    }
    
    public String getName(){
        return name;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public String getTaxAuthorityCode(){
        return taxAuthorityCode;
    }
    
    public void setTaxAuthorityCode(String taxAuthorityCode){
        this.taxAuthorityCode = taxAuthorityCode;
    }
    
    public States getStates(){
        return states;
    }
    
    public void setStates(States theStates){
        states = theStates;
    }
    
    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
        this.turnoverGroup = turnoverGroup;
    }
    
    /**
     * A second call with the same tax type replaces the earlier rate.
     */
    public void setTaxRate(int taxType, CityCountyTaxRate taxRate){
        if (taxRates == null){
            taxRates = new HashMap<>();
        }
        
        taxRates.put(taxType, taxRate);
    }
    
    public CityCountyTaxRate getTaxRate(int taxType){
        if (taxRates != null){
            return taxRates.get(taxType);
        }
        return null;
    }
    
    /**
     * Yields 0 when no rate is stored for the type, so to callers a missing rate reads the same as
     * a zero rate.
     */
    public double getActiveTaxRateValue(int taxType, Date date) {
        CityCountyTaxRate taxRate = getTaxRate(taxType);
        
        if (taxRate != null) {
            return taxRate.getActiveTaxRate(date);
        }
        
        return 0;
    }
    
    /**
     * Rebuilds the map from scratch; when two entries share a tax type the later one wins, and a
     * null list clears all rates.
     */
    public void setAllTaxRates(List<CityCountyTaxRate> taxes){
        if (taxes == null) {
            taxRates = null;
            return;
        }
        CityCountyTaxRate taxrate;
        Iterator<CityCountyTaxRate> it = taxes.iterator();
        
        taxRates = new HashMap<>();
        
        while (it.hasNext()){
            taxrate = it.next();
            taxRates.put(taxrate.getTaxType(), taxrate);
        }
    }
    
    /**
     * With any rate stored, the result always has three entries, for types 1, 2 and 3 in that
     * order, with null where a type is absent; keys outside 1 to 3 are left out. For example, a
     * map holding only type 2 gives [null, rate2, null].
     */
    public List<CityCountyTaxRate> getAllTaxRates(){
        if (taxRates == null || taxRates.isEmpty()){
            return new ArrayList<>();
        }
        
        ArrayList<CityCountyTaxRate> taxes = new ArrayList<>();
        CityCountyTaxRate tax;
        // tax types are keyed 1 to 3
        for (int i=0; i<3; i++){
            tax = taxRates.get(i+1);
            taxes.add(tax);
        }
        
        return taxes;
    }

    @Override
    public void fillDefaultValues() {
        type = 0;
        name = "";
        taxAuthorityCode = "";
        states = null;
        turnoverGroup = null;
    }

    @Override
    public PersistentObject makeCopy() {
        CityCounty citycounty = (CityCounty)super.makeCopy();
        
        return citycounty;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public String toString() {
        return "CityCounty: ID=" + getID() + ",type=" + type + ",name=" + name 
                + ",taxAuthorityCode=" + taxAuthorityCode 
                + ",states=" + (states == null ? "null" : String.valueOf(states.getID()));
    }
    
    /**
     * Prefers a non-blank tax authority code; otherwise returns the name cut to 12 characters. For
     * example, code "  " with name "Springfield County" gives "Springfield ", while a shorter or
     * null name comes back unchanged.
     */
    public String getTaxAuthorityCodeOrName() {
        return (taxAuthorityCode != null && !"".equals(taxAuthorityCode.trim())) ? taxAuthorityCode : name != null && name.length() >= 12 ? name.substring(0, 12) : name;
    }
}
