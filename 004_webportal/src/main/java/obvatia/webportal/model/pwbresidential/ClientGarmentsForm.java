package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;
import obvatia.bl.pwb.Client;

public class ClientGarmentsForm {

	private ArrayList<Object> list;
	private boolean printReportIcon;
	private Client client;

	public void setList(ArrayList<Object> arrayList) {
		this.list = arrayList;
	}

	public void setPrintReportIcon(boolean flag) {
		this.printReportIcon = flag;
	}

	public Object getList() {
		return list;
	}

	public void setClient(Client client) {
		this.client = client;
	}

}
