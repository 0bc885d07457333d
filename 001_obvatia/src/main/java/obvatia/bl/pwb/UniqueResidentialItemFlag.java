package obvatia.bl.pwb;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.webservices.rest.RestApiStatusCode;

public class UniqueResidentialItemFlag extends PersistentObject {

	private long uniqueResidentialItemID;
	private Date startDate;
	private Object flagType;
	private Object allDescriptions;
	private RestApiStatusCode code;

	public UniqueResidentialItemFlag() {
		this(-1);
	}

	public UniqueResidentialItemFlag(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

	public void setUniqueResidentialItemID(long id) {
		this.uniqueResidentialItemID = id;
	}

	public void setStartDate(Date date) {
		this.startDate = date;
	}

	public void setFlagType(Object object) {
		this.flagType = object;
	}

	public void setAllDescriptions(Object object) {
		this.allDescriptions = object;
	}

	public void setCode(RestApiStatusCode restApiStatusCode) {
		this.code = restApiStatusCode;
	}

}
