package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class ProductSize extends PersistentObject {

	private RestApiStatusCode code;
	private boolean standardLength;
	private Object allDescriptions;

	public ProductSize() {
		this(-1);
	}

	public ProductSize(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public DescriptionObject getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public RestApiStatusCode getCode() {
		return code;
	}

	public boolean isStandardLength() {
		return standardLength;
	}

	public void setCode(String text) {
		this.code = text;
	}

	public void setAllDescriptions(Object object) {
		this.allDescriptions = object;
	}

}
