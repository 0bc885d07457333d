/*
 * Backs a table of route transactions that shows invoice adjustments, with one read-only accessor
 * per column that the view calls for each row. Most accessors take the row's invoice line and
 * check whether it is an InvoiceLineProduct or an InvoiceLineVarious. They return a text value
 * only when the line is the expected kind and the nested object they read is present, and null
 * otherwise. A null invoice line also gives null, because instanceof is false for null. The color
 * helpers turn a transaction type ID or the sign of a number into "red" or "black". The two
 * boolean flags only hold view toggles.
 */
package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.RouteTransactionType;
import obvatia.bl.customer.Language;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class InvoiceAdjustmentsForm extends GenericTableForm<RouteTransaction> {
    /**
     * View toggles kept per view instance and exposed through getter and setter; nothing in this
     * class reads them.
     */
    private boolean showAdjustedSpecialChargeLines;
    private boolean showAdjustedTaxLines;

    /**
     * Runs once after injection and before the view uses the bean, so exports of this table always
     * carry this file name and title.
     */
    @PostConstruct
    public void initForm() {
        setExportFileName("RouteCheckInInvoiceAdjustments");
        setExportFileTitle("InvoiceAdjustments");
    }

    public boolean isShowAdjustedSpecialChargeLines() {
        return showAdjustedSpecialChargeLines;
    }

    public void setShowAdjustedSpecialChargeLines(boolean showAdjustedSpecialChargeLines) {
        this.showAdjustedSpecialChargeLines = showAdjustedSpecialChargeLines;
    }

    public boolean isShowAdjustedTaxLines() {
        return showAdjustedTaxLines;
    }

    public void setShowAdjustedTaxLines(boolean showAdjustedTaxLines) {
        this.showAdjustedTaxLines = showAdjustedTaxLines;
    }
    public String getTableFormTitle() {
        return UtilResources.translate("WebClientX_RouteCheckIn_Res", "invoiceAdjustments.grid.title");
    }

    /**
     * Only product lines that have a wearer employment give a value, and the wearer number is
     * turned into text with String.valueOf. Lines of other kinds, or lines without a wearer
     * employment, give null, which leaves the cell blank.
     */
    public String getWearerNumber(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getWearerEmployment() != null) {
            return String.valueOf(((InvoiceLineProduct) rt.getInvoiceLine()).getWearerEmployment().getWearer().getWearerNumber());
        } else {
            return null;
        }
    }

    public String getWearerName(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getWearerEmployment() != null) {
            return ((InvoiceLineProduct) rt.getInvoiceLine()).getWearerEmployment().getWearer().getFullName();
        } else {
            return null;
        }
    }

    /**
     * The size code comes from the product line's size definition, and null is returned when there
     * is no definition.
     */
    public String getSizeCode(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getSizeDefinition() != null) {
            return ((InvoiceLineProduct) rt.getInvoiceLine()).getSizeDefinition().getCode();
        } else {
            return null;
        }
    }

    /**
     * The description is localized with the Language held in the HTTP session attribute
     * "currentLanguage", so the text follows the user's session language.
     */
    public String getSizeDescription(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getSizeDefinition() != null) {
            return String.valueOf(((InvoiceLineProduct) rt.getInvoiceLine()).getSizeDefinition().getDescription((Language) Utils.getHttpSessionAttr("currentLanguage")));
        } else {
            return null;
        }
    }

    public String getFinishingMethodCode(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getFinishingMethod() != null) {
            return ((InvoiceLineProduct) rt.getInvoiceLine()).getFinishingMethod().getCode();
        } else {
            return null;
        }
    }

    /**
     * Same pattern as the size description, but it reads the finishing method and uses the same
     * session language.
     */
    public String getFinishingMethodDescription(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct
                && ((InvoiceLineProduct) rt.getInvoiceLine()).getFinishingMethod() != null) {
            return String.valueOf(((InvoiceLineProduct) rt.getInvoiceLine()).getFinishingMethod().getDescription((Language) Utils.getHttpSessionAttr("currentLanguage")));
        } else {
            return null;
        }
    }

    /**
     * This is the delivered quantity stored on the invoice line itself, before the transaction's
     * adjustment is applied.
     */
    public String getPrebilledDeliveredQty(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct) {
            return String.valueOf(((InvoiceLineProduct) rt.getInvoiceLine()).getDeliveredQty());
        } else {
            return null;
        }
    }

    /**
     * The adjusted quantity is the line's delivered quantity plus the transaction's numberValue1.
     * Non-product lines count as 0 delivered. For example, delivered 10 and numberValue1 -3 give
     * "7.0", and a non-product line with numberValue1 2 gives "2.0". The sum is a double, so the
     * text always has a decimal part.
     */
    public String getAdjustedDeliveredQty(RouteTransaction rt) {
        double deliveredQty = 0d;
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct) {
            deliveredQty = ((InvoiceLineProduct) rt.getInvoiceLine()).getDeliveredQty();
        }
        return String.valueOf(deliveredQty + rt.getNumberValue1());
    }

    /**
     * The percentage exists only on InvoiceLineVarious lines. Product lines give null.
     */
    public String getPercentage(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineVarious) {
            return String.valueOf(((InvoiceLineVarious) rt.getInvoiceLine()).getPercentage());
        } else {
            return null;
        }
    }

    public String getBillingMethod(RouteTransaction rt) {
        if (rt.getInvoiceLine() instanceof InvoiceLineProduct) {
            return String.valueOf(((InvoiceLineProduct) rt.getInvoiceLine()).getBillingMethod());
        } else {
            return null;
        }
    }
    /**
     * Resolves the stored user ID to a name through the proxy on every call, with no caching in
     * this form.
     */
    public String getSystemUser(RouteTransaction rt) {
        return Utils.getProxy().getSysUserName(rt.getSystemUserID());
    }

    /**
     * Only a type whose ID is 701 is shown in red. A null type or any other ID is black.
     */
    public String getTransactionTypeColor(RouteTransactionType transactionType) {
        if (transactionType != null && transactionType.getID() == 701L) {
            return "red";
        }
        return "black";
    }

    /**
     * Negative quantities are red, and zero or positive ones are black. For example, -1 gives
     * "red" and 0 gives "black".
     */
    public String getAdjustedQuantityColor(long qty) {
        if(qty < 0){
            return "red";
        }
        return "black";
    }
    /**
     * Same sign rule as the quantity color, applied to a double amount.
     */
    public String getAdjustmentAmountColor(double qty) {
        if(qty < 0){
            return "red";
        }
        return "black";
    }

    public IWebDialog getLicenseDialogCode() {
        return WebXDialog.RouteCheckIn;
    }
}
