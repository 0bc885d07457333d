package obvatia.dto.ra;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Maps a contact to XML as <contact>; every scalar is an attribute under a short code taken from
 * the getter annotations, so renaming a Java property leaves the XML unchanged, while changing an
 * annotation name changes the format.
 */
@XmlRootElement(name = "contact")
public class ContactDTO implements Serializable {

	/**
	 * required = true only marks the attribute in a generated schema. Unmarshalling without schema
	 * validation leaves an absent numeric attribute at 0.
	 */
	private long customerID;
	private long originalID;
	private long number;
	private long newDate;
	private long contactPerson_ID;
	private long Category_ID;
	private long Cause_ID;
	private long Resolution_ID;
	/**
	 * Despite required = true on its getter, a null String here is left out of the written
	 * attribute list.
	 */
	private String contactNotes;
	private String followUpNotes;
	private int status;
	private int priority;
	/**
	 * FD, BD and RS are optional attributes; when absent they stay at 0 and false.
	 */
	private long followUpDate;
	private boolean blockDepartureOnStop;
	private boolean checkBeforeRouteStart;
	/**
	 * Starts empty so the getter never returns null unless null is passed to the setter.
	 * Marshalling writes an empty <followUpNotes/> wrapper for an empty list and omits it for a
	 * null one.
	 */
	private List<ContactFollowUpNoteDTO> followUpNotesList = new ArrayList<ContactFollowUpNoteDTO>();

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public ContactDTO() {
	}

	/**
	 * @return the customerID
	 */
	@XmlAttribute(name = "CUID", required = true)
	public long getCustomerID() {
		return customerID;
	}

	/**
	 * @param customerID
	 *            the customerID to set
	 */
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	/**
	 * @return the originalID
	 */
	@XmlAttribute(name = "ORID", required = true)
	public long getOriginalID() {
		return originalID;
	}

	/**
	 * @param originalID
	 *            the originalID to set
	 */
	public void setOriginalID(long originalID) {
		this.originalID = originalID;
	}

	/**
	 * @return the number
	 */
	@XmlAttribute(name = "NUMB", required = true)
	public long getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(long number) {
		this.number = number;
	}

	/**
	 * @return the newDate
	 */
	@XmlAttribute(name = "NEDA", required = true)
	public long getNewDate() {
		return newDate;
	}

	/**
	 * @param newDate
	 *            the newDate to set
	 */
	public void setNewDate(long newDate) {
		this.newDate = newDate;
	}

	/**
	 * @return the contactPerson_ID
	 */
	@XmlAttribute(name = "COPE", required = true)
	public long getContactPerson_ID() {
		return contactPerson_ID;
	}

	/**
	 * @param contactPerson_ID
	 *            the contactPerson_ID to set
	 */
	public void setContactPerson_ID(long contactPerson_ID) {
		this.contactPerson_ID = contactPerson_ID;
	}

	/**
	 * @return the category_ID
	 */
	@XmlAttribute(name = "CATE", required = true)
	public long getCategory_ID() {
		return Category_ID;
	}

	/**
	 * @param category_ID
	 *            the category_ID to set
	 */
	public void setCategory_ID(long category_ID) {
		Category_ID = category_ID;
	}

	/**
	 * @return the cause_ID
	 */
	@XmlAttribute(name = "CAUS", required = true)
	public long getCause_ID() {
		return Cause_ID;
	}

	/**
	 * @param cause_ID
	 *            the cause_ID to set
	 */
	public void setCause_ID(long cause_ID) {
		Cause_ID = cause_ID;
	}

	/**
	 * @return the resolution_ID
	 */
	@XmlAttribute(name = "RESO", required = true)
	public long getResolution_ID() {
		return Resolution_ID;
	}

	/**
	 * @param resolution_ID
	 *            the resolution_ID to set
	 */
	public void setResolution_ID(long resolution_ID) {
		Resolution_ID = resolution_ID;
	}

	/**
	 * @return the contactNotes
	 */
	@XmlAttribute(name = "CONO", required = true)
	public String getContactNotes() {
		return contactNotes;
	}

	/**
	 * @param contactNotes
	 *            the contactNotes to set
	 */
	public void setContactNotes(String contactNotes) {
		this.contactNotes = contactNotes;
	}

	/**
	 * @return the followUpNotes
	 */
	@XmlAttribute(name = "FUNS", required = true)
	public String getFollowUpNotes() {
		return followUpNotes;
	}

	/**
	 * @param followUpNotes
	 *            the followUpNotes to set
	 */
	public void setFollowUpNotes(String followUpNotes) {
		this.followUpNotes = followUpNotes;
	}

	/**
	 * @return the status
	 */
	@XmlAttribute(name = "STAT", required = true)
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the priority
	 */
	@XmlAttribute(name = "PRIO", required = true)
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPrioriy(int priority) {
		this.priority = priority;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @return the followUpDate
	 */
	@XmlAttribute(name = "FD", required = false)
	public long getFollowUpDate() {
		return followUpDate;
	}

	/**
	 * @param followUpDate
	 *            the followUpDate to set
	 */
	public void setFollowUpDate(long followUpDate) {
		this.followUpDate = followUpDate;
	}

	/**
	 * @return the blockDepartureOnStop
	 */
	@XmlAttribute(name = "BD", required = false)
	public boolean isBlockDepartureOnStop() {
		return blockDepartureOnStop;
	}

	/**
	 * @param blockDepartureOnStop
	 *            the blockDepartureOnStop to set
	 */
	public void setBlockDepartureOnStop(boolean blockDepartureOnStop) {
		this.blockDepartureOnStop = blockDepartureOnStop;
	}

	/**
	 * @return the checkBeforeRouteStart
	 */
	@XmlAttribute(name = "RS", required = false)
	public boolean isCheckBeforeRouteStart() {
		return checkBeforeRouteStart;
	}

	/**
	 * @param checkBeforeRouteStart
	 *            the checkBeforeRouteStart to set
	 */
	public void setCheckBeforeRouteStart(boolean checkBeforeRouteStart) {
		this.checkBeforeRouteStart = checkBeforeRouteStart;
	}

	/**
	 * @return the followUpNotesList
	 */
	@XmlElementWrapper(name = "followUpNotes")
	@XmlElement(name = "contactFollowUpNoteDTO")
	public List<ContactFollowUpNoteDTO> getFollowUpNotesList() {
		return followUpNotesList;
	}

	/**
	 * @param followUpNotesList
	 *            the followUpNotesList to set
	 */
	public void setFollowUpNotesList(
			List<ContactFollowUpNoteDTO> followUpNotesList) {
		// Stores the given reference as is, so later changes through either reference show in this
		// object's XML.
		this.followUpNotesList = followUpNotesList;
	}
}
