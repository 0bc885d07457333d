package obvatia.webportal.util;

import obvatia.bl.DescriptionObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class AbsSelectItem {

	private String label;
	private long persistentObjectId;
	private String value;

	public AbsSelectItem(long id, String text, String text2) {
	}

	public AbsSelectItem(long id, RestApiStatusCode restApiStatusCode, String text) {
	}

	public AbsSelectItem(long id, RestApiStatusCode restApiStatusCode, Object object) {
	}

	public AbsSelectItem(long id, int number, String text) {
	}

	public AbsSelectItem(long id, long id1, String text) {
	}

	public AbsSelectItem(long id, long id1, DescriptionObject descriptionObject) {
	}

	public String getLabel() {
		return label;
	}

	public long getPersistentObjectId() {
		return persistentObjectId;
	}

	public String getValue() {
		return value;
	}

	public void setLabel(String text) {
		this.label = text;
	}

}
