/*
 * Session bean that reports how many decimals and which currency code to use for amounts. The
 * values come from a customer's currency, or from the default currency of the country of the plant
 * of the business unit stored in the HTTP session. Fixed fallbacks apply when any link in that
 * chain is missing.
 */
package obvatia.x.util;

import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

@SessionScoped
@Named
public class UtilsBilling implements Serializable {

    /**
     * Static, so it works without a bean instance; a null customer or a customer without a
     * currency gives 3.
     */
    public static int getInvoiceAmountDecimals(Customer cust) {
        if (cust != null && cust.getCurrency() != null) {
            return cust.getCurrency().getInvoiceAmountDecimals();
        }
        return 3;
    }

    public int getCurrentPlantCurrencyDecimals() {
        // The business unit is read from the session on every call, so a change of current unit
        // takes effect at once.
        BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");

        // Each link is null-checked in turn, and the first missing one makes the method return 2.
        if (bu != null && bu.getPlant() != null && bu.getPlant().getCountry() != null && bu.getPlant().getCountry().getDefaultCurrency() != null) {
            return bu.getPlant().getCountry().getDefaultCurrency().getDecimals();
        }
        return 2;
    }

    public int getCurrentPlantInvoiceAmountDecimals() {
        BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");

        if (bu != null && bu.getPlant() != null && bu.getPlant().getCountry() != null && bu.getPlant().getCountry().getDefaultCurrency() != null) {
            return bu.getPlant().getCountry().getDefaultCurrency().getInvoiceAmountDecimals();
        }
        return 2;
    }

    public String getCurrentPlantCurrencyCode() {
        BusinessUnit bu = (BusinessUnit) Utils.getHttpSessionAttr("currentBusinessUnit");

        if (bu != null && bu.getPlant() != null && bu.getPlant().getCountry() != null && bu.getPlant().getCountry().getDefaultCurrency() != null) {
            return bu.getPlant().getCountry().getDefaultCurrency().getCode();
        }
        // When the chain is broken the code is empty rather than null.
        return "";
    }
}
