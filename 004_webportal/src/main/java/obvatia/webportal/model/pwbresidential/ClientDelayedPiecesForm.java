package obvatia.webportal.model.pwbresidential;

import java.util.ArrayList;

public class ClientDelayedPiecesForm {

	private ArrayList<Object> list;

	public void setList(ArrayList<Object> arrayList) {
		this.list = arrayList;
	}

	public Object getList() {
		return list;
	}

}
