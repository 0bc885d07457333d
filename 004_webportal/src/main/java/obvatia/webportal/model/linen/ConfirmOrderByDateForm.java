package obvatia.webportal.model.linen;

import java.util.ArrayList;
import obvatia.bl.product.WebOrder;

public class ConfirmOrderByDateForm {

	private boolean sendEmail;
	private ArrayList<WebOrder> webOrders;
	private ArrayList<WebOrder> statusses;

	public void setSendEmail(boolean flag) {
		this.sendEmail = flag;
	}

	public void setWebOrders(ArrayList<WebOrder> arrayList) {
		this.webOrders = arrayList;
	}

	public void setStatusses(ArrayList<WebOrder> arrayList) {
		this.statusses = arrayList;
	}

	public void calculateEnabled() {
		// TODO
	}

	public ArrayList<WebOrder> getWebOrders() {
		return webOrders;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

}
