/*
 * Backing form for an invoice list with a pay-now flow, kept for the life of the view. It holds
 * the loaded invoices and a filtered subset, and it derives pay-button state and the selected
 * total from each ARTransaction's selection flag. It also holds the payment amounts the page
 * edits. getPayThisAmount raises the entered amount to minPayAmount, and getSurcharge is computed
 * from that raised value. Only fromDate and type carry @SaveProperty.
 */
package obvatia.webportal.model.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class ShowInvoicesForm extends AbstractShowInvoicesBean implements IShowInvoicesForm {

	/**
	 * Transaction the page is currently working with; it is set only through its setter.
	 */
	private ARTransaction currentArTransaction = null;
	private CustomerInvoiceAppendix currentAppendix = null;
	
	@Override
	public CustomerInvoiceAppendix getCurrentAppendix() {
		return currentAppendix;
	}

	@Override
	public void setCurrentAppendix(CustomerInvoiceAppendix currentAppendix) {
		this.currentAppendix = currentAppendix;
	}
	
	public ARTransaction getCurrentArTransaction() {
		return currentArTransaction;
	}

	public void setCurrentArTransaction(ARTransaction currentArTransaction) {
		this.currentArTransaction = currentArTransaction;
	}


	@SaveProperty
	private java.util.Date fromDate = ABSUtil.getDateFromYearMonthDay(ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis())), 0, 1);
	@SaveProperty
	private int type = -1;
	private ArrayList<ARTransaction> invoices = new ArrayList<ARTransaction>();
	/**
	 * Null until setFilteredInvoices is called; it is separate from invoices.
	 */
	private List<ARTransaction> filteredInvoices;
	private boolean hdrSelectRow;
	private boolean useCashBalance; // CASH
	private double totalAmount;
	private double openCredits;
	private double paymentDiscount;
	private double totalToPay;
	private double surchargePercentage;
	private double maxSurchargeAmount;
	private double amountCharged;
	
	public java.util.Date getFromDate() {
		return fromDate;
	}
	public void setFromDate(java.util.Date fromDate) {
		this.fromDate = fromDate;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public ArrayList<ARTransaction> getInvoices() {
		return invoices;
	}
	public void setInvoices(ArrayList<ARTransaction> invoices) {
		this.invoices = invoices;
	}
	
	/**
	 * Linear scan that returns the first non-null entry whose ID matches, stopping there. An ID of
	 * 0 or below, or a null or empty list, yields null without scanning. Example: ID 7 against
	 * entries with IDs 3, 7 and 7 returns the first 7.
	 */
	public ARTransaction getARTransactionForId(long id) {
		if (id > 0 && invoices != null && !invoices.isEmpty()) {
			Iterator<ARTransaction> it = invoices.iterator();
			ARTransaction ar = null;
			boolean found = false;
			while (!found && it.hasNext()) {
				ARTransaction a = it.next();
				if (a != null && a.getID() == id) {
					ar = a;
					found = true;
				}
			}
			return ar;
		} else
			return null;
	}
	@Override
	public String getExportFilename() {
		return "Invoices";
	}
	@Override
	public String getExportTitle() {
		return "Invoices";
	}
	
	public void setSelectedRowPayNow(ARTransaction inv, boolean selected) {
		// Sets the flag on the transaction object itself, so the list entries are affected when
		// inv comes from invoices.
		inv.setSelectRow(selected);
	}
	
	public boolean isBtnPayEbizDisabled(){
		// Disabled when the list is null, when it is empty, or when no row is selected; one
		// selected row enables it.
		return invoices!=null? !invoices.isEmpty()? invoices.stream().filter(o->o.isSelectRow()).count() ==0 : true : true;
	}
	
	public double getTotalAmountForEBizCharge() {
		// Sums the amounts of selected rows only. Unlike isBtnPayEbizDisabled, it expects invoices
		// to be non-null.
		return invoices.stream().filter(o->o.isSelectRow()).mapToDouble(o->o.getAmount()).sum();
	}

	public boolean isHdrSelectRow() {
		return hdrSelectRow;
	}

	public void setHdrSelectRow(boolean hdrSelectRow) {
		this.hdrSelectRow = hdrSelectRow;
	}
	
	public List<ARTransaction> getFilteredInvoices() {
		return filteredInvoices;
	}

	public void setFilteredInvoices(List<ARTransaction> filteredInvoices) {
		this.filteredInvoices = filteredInvoices;
	}
	
	public double getOpenCredit() {
		return 0;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getOpenCredits() {
		return openCredits;
	}

	public void setOpenCredits(double openCredits) {
		this.openCredits = openCredits;
	}

	public double getPaymentDiscount() {
		return paymentDiscount;
	}
	
	public void setPaymentDiscount(double paymentDiscount) {
		this.paymentDiscount = paymentDiscount;
	}
	
	public double getTotalToPay() {
		return totalToPay;
	}
	
	public void setTotalToPay(double totalToPay) {
		this.totalToPay = totalToPay;
	}
	
	public Double getPayThisAmount() {
		// Example with minPayAmount 25: a null value gives 25, 10 gives 25, and 40 gives 40. The
		// setter stores the raw value unchanged.
		return  payThisAmount==null || payThisAmount<minPayAmount?minPayAmount:payThisAmount;
	}
	
	public void setPayThisAmount(Double payThisAmount) {
		this.payThisAmount = payThisAmount;
	}
	
	public double getOutstandingBalance() {
		return outstandingBalance;
	}
	
	public void setOutstandingBalance(double outstandingBalance) {
		this.outstandingBalance = outstandingBalance;
	}
	
	public boolean minusOutstandingBalance(){
		// True only when the balance is strictly below zero; a zero balance gives false.
		return outstandingBalance < 0 ;
	}
	
	/**
	 * Raw entered amount, which may be null; pages read it through getPayThisAmount.
	 */
	private Double payThisAmount;
	private double outstandingBalance;
	private String paymentReference;
	private double minPayAmount;
	private String validationPayThisAmtMessage;
	
	public String getPaymentReference() {
		return paymentReference;
	}

	public void setPaymentReference(String paymentReference) {
		this.paymentReference = paymentReference;
	}
	
	public double getMinPayAmount() {
		return minPayAmount;
	}
	
	public void setMinPayAmount(double minPayAmount) {
		this.minPayAmount = minPayAmount;
	}

	public String getValidationPayThisAmtMessage() {
		return validationPayThisAmtMessage;
	}

	public void setValidationPayThisAmtMessage(String validationPayThisAmtMessage) {
		this.validationPayThisAmtMessage = validationPayThisAmtMessage;
	}

	public boolean isUseCashBalance() {
		return useCashBalance;
	}
	
	public void setUseCashBalance(boolean useCashBalance) {
		this.useCashBalance = useCashBalance;
	}

	public double getAmountCharged() {
		return amountCharged;
	}

	public void setAmountCharged(double amountCharged) {
		this.amountCharged = amountCharged;
	}
	
	public double getSurcharge(){
		// Example: 3 percent of an amount of 200 is 6, which a maximum of 5 caps to 5. Because
		// maxSurchargeAmount defaults to 0, the result is at most 0 until a maximum is set.
		return Math.min(((surchargePercentage * getPayThisAmount())/100), maxSurchargeAmount);
	}

	public double getSurchargePercentage() {
		return surchargePercentage;
	}

	public void setSurchargePercentage(double surchargePercentage) {
		this.surchargePercentage = surchargePercentage;
	}

	public double getMaxSurchargeAmount() {
		return maxSurchargeAmount;
	}

	public void setMaxSurchargeAmount(double maxSurchargeAmount) {
		this.maxSurchargeAmount = maxSurchargeAmount;
	}

}
