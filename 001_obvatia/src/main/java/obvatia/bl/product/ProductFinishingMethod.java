package obvatia.bl.product;

import obvatia.bl.webservices.rest.RestApiStatusCode;

public class ProductFinishingMethod extends FinishingMethod {

	private RestApiStatusCode code;
	private Object allDescriptions;

	public ProductFinishingMethod() {
	}

	public ProductFinishingMethod(long id) {
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public void setCode(RestApiStatusCode restApiStatusCode) {
		this.code = restApiStatusCode;
	}

	public void setAllDescriptions(Object object) {
		this.allDescriptions = object;
	}

}
