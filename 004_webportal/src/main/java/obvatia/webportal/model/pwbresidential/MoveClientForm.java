package obvatia.webportal.model.pwbresidential;

public class MoveClientForm {

	private int selectedCustomerToId;

	public void setSelectedCustomerToId(int number) {
		this.selectedCustomerToId = number;
	}

	public void resetInputValues() {
		// TODO
	}

}
