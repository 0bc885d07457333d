package obvatia.webportal.model.billing;

import java.util.ArrayList;
import obvatia.bl.billing.ARTransaction;

public class ShowPaymentsForm {

	private long fromDate;
	private ArrayList<ARTransaction> payments;
	private String noDataLabel;
	private Object currentCashApp;

	public long getFromDate() {
		return fromDate;
	}

	public void setPayments(ArrayList<ARTransaction> arrayList) {
		this.payments = arrayList;
	}

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public Object getCurrentCashApp() {
		return currentCashApp;
	}

}
