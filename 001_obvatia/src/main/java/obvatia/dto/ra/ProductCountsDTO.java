package obvatia.dto.ra;

import java.io.Serializable;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class ProductCountsDTO implements Serializable {

	private RestApiStatusCode code;
	private long finishingMethodID;
	private int counts;
	private Object description;
	private String sortAddress;

	public RestApiStatusCode getCode() {
		return code;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public int getCounts() {
		return counts;
	}

	public void setDescription(Object object) {
		this.description = object;
	}

	public String getSortAddress() {
		return sortAddress;
	}

	public void setCounts(int number) {
		this.counts = number;
	}

}
