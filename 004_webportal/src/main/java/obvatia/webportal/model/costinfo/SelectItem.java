package obvatia.webportal.model.costinfo;

import obvatia.bl.DescriptionObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class SelectItem {

	public SelectItem(long id, Object object) {
	}

	public SelectItem(String text, RestApiStatusCode restApiStatusCode) {
	}

	public SelectItem(String text, DescriptionObject descriptionObject) {
	}

	public SelectItem(long id, DescriptionObject descriptionObject) {
	}

}
