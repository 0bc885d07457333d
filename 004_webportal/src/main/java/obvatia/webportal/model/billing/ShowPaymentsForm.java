package obvatia.webportal.model.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.CashApplication;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;

import java.sql.Date;
import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the payments page: the customer's payments from a date on, each with the invoices it was applied to.
 */
@Named
@ViewScoped
public class ShowPaymentsForm extends AbstractBean {

	private static final long serialVersionUID = 1L;

	@SaveProperty
	private java.util.Date fromDate = ABSUtil.getDateFromYearMonthDay(
			ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis())), 0, 1);
	private ArrayList<ARTransaction> payments = new ArrayList<>();
	private String noDataLabel = "";
	private CashApplication currentCashApp;

	public java.util.Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(java.util.Date fromDate) {
		this.fromDate = fromDate;
	}

	public ArrayList<ARTransaction> getPayments() {
		return payments;
	}

	public void setPayments(ArrayList<ARTransaction> payments) {
		this.payments = payments;
	}

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	/**
	 * @return the cash application (payment applied to an invoice) the user clicked on
	 */
	public CashApplication getCurrentCashApp() {
		return currentCashApp;
	}

	public void setCurrentCashApp(CashApplication currentCashApp) {
		this.currentCashApp = currentCashApp;
	}

}
