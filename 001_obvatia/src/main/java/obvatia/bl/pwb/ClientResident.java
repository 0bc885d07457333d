package obvatia.bl.pwb;

/**
 * A resident client (of a residential customer); number and name come from {@link Client}.
 */
public class ClientResident extends Client {

	public ClientResident() {
		this(-1);
	}

	public ClientResident(long id) {
		super(id);
	}

}
