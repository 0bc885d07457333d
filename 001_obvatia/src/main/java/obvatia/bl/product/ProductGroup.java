package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class ProductGroup extends PersistentObject {

	private String strDescription;
	private RestApiStatusCode code;

	public ProductGroup() {
		this(-1);
	}

	public ProductGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		strDescription = "";
	}

	public String getStrDescription() {
		return strDescription;
	}

	public RestApiStatusCode getCode() {
		return code;
	}

}
