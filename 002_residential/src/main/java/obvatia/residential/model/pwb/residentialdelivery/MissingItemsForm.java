package obvatia.residential.model.pwb.residentialdelivery;

import java.util.List;
import obvatia.bl.pwb.DTOURIMissingItem;

public class MissingItemsForm {

	private String customerNumber;
	private String customerName;
	private String clientNumber;
	private String clientName;
	private List<DTOURIMissingItem> objectsList;

	public void setCustomerNumber(String text) {
		this.customerNumber = text;
	}

	public void setCustomerName(String text) {
		this.customerName = text;
	}

	public void setClientNumber(String text) {
		this.clientNumber = text;
	}

	public void setClientName(String text) {
		this.clientName = text;
	}

	public void setObjectsList(List<DTOURIMissingItem> list) {
		this.objectsList = list;
	}

}
