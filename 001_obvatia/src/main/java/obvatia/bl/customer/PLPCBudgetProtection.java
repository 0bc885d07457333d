/*
 * Represents a budget protection that adds a material-maintenance-specific percentage and keeps
 * prices per integer price component in two maps: one holding every price list for a component,
 * one holding a single current price. Both setters treat null as removal, so neither map ever
 * stores a null value and a getter returns null only when nothing is stored for that component.
 * The no-argument getAllPrices flattens the per-component lists in the order given by
 * BudgetProtection.getPriceComponentList, so lists stored under keys outside that list never
 * appear in its result.
 */
package obvatia.bl.customer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PLPCBudgetProtection extends BudgetProtection {

    private double mmpSpecificPercentage;

    /**
     * Keyed by price component; each value is the list object handed to setAllPrices, stored and
     * returned as the same reference.
     */
    private HashMap<Integer, List<GenericPrice>> allPrices;
    private HashMap<Integer, GenericPrice> currPrices;

    public PLPCBudgetProtection() {
        this(-1);
    }

    /**
     * Constructor.
     * 
     * @param id
     *            identifies the budget protection
     */
    public PLPCBudgetProtection(long id) {
        super(id);
        // The maps are assigned only after this call, so anything run inside fillDefaultValues
        // would still see both price maps as null.
        fillDefaultValues();
        currPrices = new HashMap<Integer, GenericPrice>();
        allPrices = new HashMap<Integer, List<GenericPrice>>();
    }

    /**
     * Returns a String value corresponding to this object
     * 
     * @return a String object
     */
    public String toString() {
        return "PLPCBudgetProtection: productListPerCustomer=" + getID() + ",materialMaintenacePercentage= "
                + mmpSpecificPercentage + ",garmentSetup=" + (garmentSetup ? "Y" : "N") + ",garmentMaintenance="
                + (garmentMaintenance ? "Y" : "N") + ",garmentLoss=" + (garmentLoss ? "Y" : "N") + ",garmentRepair="
                + (garmentRepair ? "Y" : "N") + ",MBYOpercentage=" + MBYOPercentage + ",garmentLossPercentage="
                + garmentLossPercentage + ",garmentEmblem=" + (garmentEmblem ? "Y" : "N");
    }

    public double getMmpSpecificPercentage() {
        return mmpSpecificPercentage;
    }

    public void setMmpSpecificPercentage(double mmpSpecificPercentage) {
        this.mmpSpecificPercentage = mmpSpecificPercentage;
    }

    public List<GenericPrice> getAllPrices(int priceComponent) {
        // Returns null for a component with no stored list, and otherwise the stored list itself,
        // so changes to it alter what this object holds.
        return (allPrices.get(priceComponent));
    }

    public void setAllPrices(int priceType, List<GenericPrice> priceComponent) {
        // Passing null removes the entry instead of storing null, which keeps getAllPrices(int)
        // returning null for both "never set" and "cleared".
        if (priceComponent != null) {
            allPrices.put(priceType, priceComponent);
        } else {
            allPrices.remove(priceType);
        }
    }

    public GenericPrice getCurrentPrice(int priceComponent) {
        return currPrices.get(priceComponent);
    }

    public void setCurrentPrice(int priceComponent, GenericPrice price) {
        if (price != null) {
            currPrices.put(priceComponent, price);
        } else {
            currPrices.remove(priceComponent);
        }
    }

    public List<GenericPrice> getAllPrices() {

        // A new list is built on every call. For example, with components [1, 2] and prices [a, b]
        // stored only under 2, the result is [a, b].
        List<GenericPrice> result = new ArrayList<GenericPrice>();

        for (int priceComponent : BudgetProtection.getPriceComponentList()) {
            List<GenericPrice> allComponentPrices = allPrices.get(priceComponent);
            // Components with no stored list are skipped rather than adding nothing or failing on
            // null.
            if (allComponentPrices != null) {
                result.addAll(allComponentPrices);
            }
        }

        return result;
    }
}
