package obvatia.bl.pwb;

public class ClientResident extends Client {

	private String clientNumber;
	private String name;

	public ClientResident() {
	}

	public ClientResident(long id) {
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public String getName() {
		return name;
	}

	public void fillDefaultValues() {
		clientNumber = "";
		name = "";
	}

}
