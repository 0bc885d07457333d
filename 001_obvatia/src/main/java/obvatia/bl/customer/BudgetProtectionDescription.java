/*
 * Turns budget protection selections into readable, localised text. One overload decodes a
 * seven-digit int in which the digit '2' marks a selected protection and looks up Customer_Res
 * keys. The other takes seven booleans and looks up BudgetProtection_Res by the short codes from
 * BudgetProtection. Both build a comma-joined string and return "" when nothing applies.
 */
package obvatia.bl.customer;

import obvatia.util.ABSResourceBundle;

public class BudgetProtectionDescription {
    public static String getBudgetProtectionDescription( int budgetProtection) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
        String textValue = "";
        char protectionSet = '2';
        // Values at or below 1111111 return "" without any lookup.
        if( budgetProtection > BudgetProtection.BUDGET_PROTECTION_DEFAULT_VALUE) {
            String budgetProtectionStr = String.valueOf(budgetProtection);

            // Each position of the decimal string is checked in the order of the BudgetProtection
            // index constants; only the first seven characters are read.
            if (budgetProtectionStr.charAt(0) == protectionSet ) {
                textValue += res.getString( "materialMaintenanceProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(1) == protectionSet ) {
                textValue += res.getString( "garmentMaintenanceProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(2) == protectionSet ) {
                textValue += res.getString( "garmentSetupProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(3) == protectionSet ) {
                textValue += res.getString( "garmentLossProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(4) == protectionSet ) {
                textValue += res.getString( "garmentRepairProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(5) == protectionSet ) {
                textValue += res.getString( "merchandiseBuyoutProtection" ) + ",";
            }

            if (budgetProtectionStr.charAt(6) == protectionSet ) {
                textValue += res.getString( "garmentEmblemProtection" ) + ",";
            }
            // Each entry added a trailing comma, so cutting the last character removes the final
            // one. For example, 1211111 has '2' only at position 1 and yields just the garment
            // maintenance text.
            textValue = textValue.substring(0, textValue.length() - 1);
        }

        return textValue;
    }

    public static String getBudgetProtectionDescription(boolean isMaterialMaintenance, boolean isGarmentMaintenance,
                                                        boolean isGarmentSetup, boolean isGarmentLoss, boolean isGarmentRepair,
                                                        boolean isMerchandiseBuyout, boolean isGarmentEmblem) {
        // Uses a different bundle and different keys from the int overload, so the same protection
        // can read differently.
        ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetProtection_Res");
        String textValue = "";

        if( isMaterialMaintenance ) {
            // A separator goes in only when text already exists, so there is no leading or
            // trailing comma. For example, maintenance and loss give the GMP text, then ", ", then
            // the GLP text.
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.MMP);
        }

        if( isGarmentMaintenance ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.GMP);
        }

        if( isGarmentSetup ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.GSP);
        }

        if( isGarmentLoss ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.GLP);
        }

        if( isGarmentRepair ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.GRP);
        }

        if( isMerchandiseBuyout ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.MBYOP);
        }

        if( isGarmentEmblem ) {
            if( ! "".equals(textValue)) {
                textValue += ", ";
            }
            textValue += res.getString(BudgetProtection.GEP);
        }
        return textValue;
    }
}
