package obvatia.dto.product;

import java.util.Date;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class DTOProductConversion extends PersistentObject {

	private int type;
	private RestApiStatusCode code;
	private String description;
	private Date startDate;

	public DTOProductConversion() {
		this(-1);
	}

	public DTOProductConversion(long ID) {
		super(ID);
	}

	public int getType() {
		return type;
	}

	public RestApiStatusCode getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public DescriptionObject getDescription(Language language) {
		throw new UnsupportedOperationException("getDescription");
	}

	public void setDescription(Object object) {
		this.description = object;
	}

	public void fillDefaultValues() {
		description = "";
	}

}
