/*
 * Persistent object gathering the inputs for generating work orders from the web: wearer,
 * requested date, web user, product, reason code, reference and option flags. The no-argument
 * constructor passes ID -1 to the parent.
 */
package obvatia.dto.garment;

import java.util.Date;
import obvatia.bl.PersistentObject;

public class DTOWoGenerationWeb extends PersistentObject {

	private long wearerEmpID;
	private Date requestedDate;
	private String webUserLoginName;
	private long webUserID;
	/**
	 * Typed as Object, so any value is accepted and callers must know what they stored.
	 */
	private Object productIDOnly;
	private boolean hasModuleWearerWeb;
	private boolean startedFromWearerPortal;
	private long reasonCodeID;
	/**
	 * Also typed as Object, with the same open contract as productIDOnly.
	 */
	private Object reference;
	private boolean allowPhasedDelivery;
	private boolean sendWorkOrdersViaEMail;
	private String remark;
	private boolean garmentFunctionObligated;

	public DTOWoGenerationWeb() {
		this(-1);
	}

	public DTOWoGenerationWeb(long ID) {
		super(ID);
	}

	public void setWearerEmpID(long id) {
		this.wearerEmpID = id;
	}

	public void setRequestedDate(Date date) {
		this.requestedDate = date;
	}

	public void setWebUserLoginName(String text) {
		this.webUserLoginName = text;
	}

	public void setWebUserID(long id) {
		this.webUserID = id;
	}

	public void setProductIDOnly(Object object) {
		this.productIDOnly = object;
	}

	public void setHasModuleWearerWeb(boolean flag) {
		this.hasModuleWearerWeb = flag;
	}

	public void setStartedFromWearerPortal(boolean flag) {
		this.startedFromWearerPortal = flag;
	}

	/**
	 * Only the two strings get defaults here; the date and Object fields stay null, the IDs 0 and
	 * the flags false.
	 */
	public void fillDefaultValues() {
		webUserLoginName = "";
		remark = "";
	}

	public void setReasonCodeID(long id) {
		this.reasonCodeID = id;
	}

	public void setReference(Object object) {
		this.reference = object;
	}

	public void setAllowPhasedDelivery(boolean flag) {
		this.allowPhasedDelivery = flag;
	}

	public void setSendWorkOrdersViaEMail(boolean flag) {
		this.sendWorkOrdersViaEMail = flag;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

	public void setGarmentFunctionObligated(boolean flag) {
		this.garmentFunctionObligated = flag;
	}

}
