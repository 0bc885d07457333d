package obvatia.webportal.model.linen;

import java.util.ArrayList;
import obvatia.bl.product.WebOrder;

public class ConfirmedOrderByDateForm {

	private ArrayList<WebOrder> statusses;
	private ArrayList<WebOrder> webOrders;

	public void setStatusses(ArrayList<WebOrder> arrayList) {
		this.statusses = arrayList;
	}

	public void setWebOrders(ArrayList<WebOrder> arrayList) {
		this.webOrders = arrayList;
	}

	public void calculateEnabled() {
		// TODO
	}

	public ArrayList<WebOrder> getWebOrders() {
		return webOrders;
	}

}
