package obvatia.webportal.model.linen;

import java.util.ArrayList;
import obvatia.bl.delivery.InternetOrder;

public class ConfirmStockOrderForm {

	private ArrayList<InternetOrder> internetOrders;
	private Object reference;
	private ArrayList<InternetOrder> statusses;
	private boolean sendEmail;

	public ArrayList<InternetOrder> getInternetOrders() {
		return internetOrders;
	}

	public Object getReference() {
		return reference;
	}

	public void setStatusses(ArrayList<InternetOrder> arrayList) {
		this.statusses = arrayList;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean flag) {
		this.sendEmail = flag;
	}

}
