/*
 * Carries one persistent contact record: who raised it, which customer, department, business unit
 * and stop it concerns, and its progress through six numbered statuses, with a timestamp, a user
 * object and a user name kept for each stage. The id constructor runs fillDefaultValues, so a new
 * instance starts as status New and low priority, with no blocking and no pre-start check, and
 * with empty strings for names and notes. It also gets empty lists for extra-customer links and
 * follow-up notes, while linkedContacts stays null. Fields are set through plain accessors that do
 * no checking, so keeping a status consistent with its dates and users rests on the callers. The
 * one method with logic, generateNewFollowUpNotesString, reorders followUpNotesList in place and
 * joins its notes into one bounded string.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Contact extends PersistentObject 
{
	/**
	 * Property key strings, one per value; several differ in case or wording from the field their
	 * name suggests. For example, SHOW_ON_ROUTE_LIST is "showonroutelist" while the field is
	 * showOnRouteAssistant, and FOLLOWUP_DATE is "followUpdate", so use the constants rather than
	 * retyping the text.
	 */
	public final static String CALL_NUMBER = "callNumber";
	public final static String NEW_DATE = "newDate";
	public final static String FOLLOWUP_DATE = "followUpdate";
	public final static String INPROGRESS_DATE = "inprogressDate";
	public final static String CLOSE_DATE = "closeDate";
	public final static String STATUS = "status";
	public final static String CONTACT_PERSON_NAME = "contactPersonName";
	public final static String CREATED_BY_USERNAME = "createdByUserName";
	public final static String FOLLOWUP_BY_USERNAME = "followUpByUserName";
	public final static String CONTACT_NOTES = "contactNotes";
	public final static String FOLLOWUP_NOTES = "followUpNotes";
	public final static String ATTACHMENT = "attachment";
	public final static String CONTACT_CATEGORY = "contactCategory";
	public final static String BUSINESS_UNIT = "businessUnit";
	public final static String CONTACT_PERSON = "contactPerson";
	public final static String CREATED_BY_USER = "createdByUser";
	public final static String FOLLOWUP_BY_USER = "followUpByUser";

	/**
	 * Keys from here on include values that have no field in this class, such as routenumber,
	 * drivingDay, districtCode, driverName and routemanagerName.
	 */
	public final static String CUSTOMER_LINK = "customerLink";
	public final static String DEPARTMENT_LINK = "departmentLink";
	public final static String SHOW_ON_ROUTE_LIST = "showonroutelist";
	public final static String CLOSED_BY_USER = "closedByUser";
	public final static String INPROGRESS_BY_USER = "inProgressByUser";
	public final static String PRIORITY = "priority";
	public final static String ROUTE_NUMBER = "routenumber";
	public final static String ROUTE_DESCRIPTION = "routeDescription";
	public final static String DRIVING_DAY = "drivingDay";
	public final static String DISTRICT_CODE = "districtCode";
	public final static String DISTRICT_DESCRIPTION = "districtDescription";
	public final static String DRIVER_NUMBER = "driverNumber";
	public final static String DRIVER_NAME = "driverName";
	public final static String ROUTE_MANAGER_NUMBER = "routemanagerNumber";
	public final static String ROUTE_MANAGER_NAME = "routemanagerName";	
	public final static String CREATED_BY_FULL_NAME = "createdByFullName";
	public final static String FOLLOWEDUP_BY_FULL_NAME = "followedUpByFullName";
	public final static String REVIEWED_BY_USERNAME = "reviewedByUserName";
	public final static String REVIEWED_DATE = "reviewedDate";
	public final static String REVIEWED_BY_FULL_NAME = "reviewedByFullName";
	public final static String COMPLETED_BY_USERNAME = "completedByUserName";
	public final static String COMPLETED_DATE = "completedDate";
	public final static String COMPLETED_BY_FULL_NAME = "completedByFullName";
	public final static String INPROGRESS_BY_USERNAME = "inProgressByUserName";
	public final static String INPROGRESS_BY_FULLNAME = "inProgressByFullName";
	public final static String CLOSED_BY_USERNAME = "closedByUserName";
	public final static String CLOSED_BY_FULLNAME = "closedByFullName";
	public final static String BLOCK_DEPARTURE_ON_STOP = "blockDepartureOnStop";
	public final static String CHECK_BEFORE_ROUTE_START = "checkBeforeRouteStart";
	public final static String FOLLOWUP_BY_ROUTE = "followUpByRoute";
	
	/**
	 * Status codes stored in status, numbered 1 to 6; the code 2 entry is named FOLLOW_UP, without
	 * the STATUS_ prefix. fillDefaultValues sets STATUS_NEW, and setStatus accepts any int.
	 */
	public final static int STATUS_NEW = 1;
	public final static int FOLLOW_UP = 2;
	public final static int STATUS_IN_PROGRESS = 3;
	public final static int STATUS_COMPLETED = 4;
	public final static int STATUS_REVIEWED = 5;
	public final static int STATUS_CLOSED = 6;
	
	/**
	 * Display labels exist only for codes 1, 2, 3 and 6; there is none here for completed or
	 * reviewed.
	 */
	public final static String NEW_STRING_VAL = "New";
	public final static String FOLLOW_UP_STRING_VAL = "Follow up needed";
	public final static String INPROGRESS_STRING_VAL = "In Progress";
	public final static String CLOSED_STRING_VAL = "Closed";
	
	/**
	 * Priority codes stored in priority, from 1 for low to 3 for high; the matching labels follow.
	 */
	public final static int PRIORITY_LOW = 1;
	public final static int PRIORITY_MEDIUM = 2;
	public final static int PRIORITY_HIGH = 3;
	
	public final static String LOW_STRING_VAL = "Low";
	public final static String MEDIUM_STRING_VAL = "Medium";
	public final static String HIGH_STRING_VAL = "High";
	
	/**
	 * Values for blockDepartureOnStop, which is held as an int rather than a boolean; 0 means do
	 * not block.
	 */
	public final static int DEPARTURE_ON_STOP_NOT_BLOCK = 0;
	public final static int DEPARTURE_ON_STOP_BLOCK = 1;
	
	/**
	 * Values for checkBeforeRouteStart, using the same 0/1 scheme as the departure flag.
	 */
	public final static int SHOULD_NOT_CHECK_BEFORE_ROUTE_START = 0;
	public final static int SHOULD_CHECK_BEFORE_ROUTE_START = 1;
	
	/**
	 * Ten counter identifiers numbered 1 to 10: two for overdue follow-ups, then the same four
	 * statuses (new, in progress, complete and reviewed), once for contacts created by the user
	 * and once for those last updated by the user.
	 */
	public final static int COUNTER_CONTACT_OVERDUE_FOLLOW_UP_BY_ME = 1;
	public final static int COUNTER_CONTACT_OVERDUE_FOLLOW_UP_CREATED_BY_ME = 2;
	public final static int COUNTER_CONTACT_CREATED_BY_ME_NEW = 3;  
	public final static int COUNTER_CONTACT_CREATED_BY_ME_IN_PROGRESS = 4;  
	public final static int COUNTER_CONTACT_CREATED_BY_ME_COMPLETE = 5;  
	public final static int COUNTER_CONTACT_CREATED_BY_ME_REVIEWED = 6;
	public final static int COUNTER_CONTACT_LAST_UPDATED_BY_ME_NEW = 7;  
	public final static int COUNTER_CONTACT_LAST_UPDATED_BY_ME_IN_PROGRESS = 8;  
	public final static int COUNTER_CONTACT_LAST_UPDATED_BY_ME_COMPLETE = 9;  
	public final static int COUNTER_CONTACT_LAST_UPDATED_BY_ME_REVIEWED = 10;
	
	/**
	 * Filter keys whose values equal their constant names, except FILTER_STATUS_REVIEWED, whose
	 * value is FILTER_STATUS_REVIEW; code that compares on the text must use that value.
	 */
	public final static String FILTER_FOLLOW_UP_MESSAGE = "FILTER_FOLLOW_UP_MESSAGE";
	public final static String FILTER_NOTIFICATION = "FILTER_NOTIFICATION";
	public final static String FILTER_STATUS_NEW = "FILTER_STATUS_NEW";
	public final static String FILTER_STATUS_OVERDUE = "FILTER_STATUS_OVERDUE";
	public final static String FILTER_STATUS_IN_PROGRESS = "FILTER_STATUS_IN_PROGRESS";
	public final static String FILTER_STATUS_COMPLETED = "FILTER_STATUS_COMPLETED";
	public final static String FILTER_STATUS_REVIEWED = "FILTER_STATUS_REVIEW";
	public final static String FILTER_STATUS_CLOSED = "FILTER_STATUS_CLOSED";
	public final static String FILTER_ON_DEPOT = "FILTER_ON_DEPOT";
	public final static String FILTER_ON_ROUTE = "FILTER_ON_ROUTE";
	public final static String FILTER_ON_CUSTOMER = "FILTER_ON_CUSTOMER";
	public final static String FILTER_ON_BUSINESS_UNIT = "FILTER_ON_BUSINESS_UNIT";
	public final static String FILTER_ALL_ROUTES = "FILTER_ALL_ROUTES";
	public final static String FILTER_CREATED_BY_ME = "FILTER_CREATED_BY_ME";

	
	/**
	 * Stage data follows in parallel sets: a timestamp, a SysUserProfile and a user name for
	 * follow-up, in progress, completed, reviewed and closed, plus newDate with the created-by
	 * pair for the first stage. The setters keep them independent, so updating one does not touch
	 * the others.
	 */
	private long callNumber;
	private Timestamp newDate;
	private Timestamp inProgressDate;
	private Timestamp completedDate;
	private Timestamp reviewedDate;
	private Timestamp closeDate;
	private Timestamp followUpDate;
	private int status;
	private String contactPersonName;
	private String createdByUserName;
	private String inProgressByUserName;
	private String completedByUserName;
	private String reviewedByUserName;
	private String closedByUserName;
	private String followUpByUserName;
	private String contactNotes;
	private String followUpNotes;
	private String attachment;
	private ContactCategory contactCategory;
	private BusinessUnit businessUnit;
	private ContactPerson contactPerson;
	private SysUserProfile followUpByUser;
	private SysUserProfile createdByUser;
	private SysUserProfile inProgressByUser;
	private SysUserProfile completedByUser;
	private SysUserProfile reviewedByUser;
	private SysUserProfile closedByUser;
	private CustomerLink customerLink;
	private DepartmentLink departmentLink;
	/**
	 * Set through setShowOnRouteAssistant; its property key is SHOW_ON_ROUTE_LIST.
	 */
	private boolean showOnRouteAssistant;
	private ContactWav contactWav;
	private Stop stop;
	private int priority;
	private ContactCause contactCause;
	private ContactResolution contactResolution;
	private int blockDepartureOnStop;
	private int checkBeforeRouteStart;
	/**
	 * A String flag whose default is "N", not a boolean.
	 */
	private String followUpByRoute;
	
	/**
	 * Another Contact, which the defaults leave null; nothing here fills it or copies values into
	 * it.
	 */
	private Contact originalContact;
	private String routeStopCode;
	private long stopNumber;
	
	/**
	 * Starts as an empty ArrayList from fillDefaultValues, so it is non-null unless a caller
	 * passes null to its setter.
	 */
	private List<LinkContactExtraCustomers> linkContactCustomerList;
	/**
	 * Unlike the two list fields around it, this defaults to null, so readers must check before
	 * iterating.
	 */
	private List<Contact> linkedContacts;
	/**
	 * Source for generateNewFollowUpNotesString, which sorts this list in place.
	 */
	private List<ContactFollowUpNote> followUpNotesList;
	/**
	 * Set to false by the defaults and changed only through its setter.
	 */
	private boolean defaultFollowUpDateChanged;
	private String routeDescription;
	private String routeDay;
	
	/**
	 * Passes id -1 to the id constructor, so the defaults are filled the same way.
	 */
	public Contact()
	{
		this(-1);
	}
	
	/**
	 * Sets the id through the parent constructor first, then resets every field listed in
	 * fillDefaultValues.
	 */
	public Contact(long id) 
	{
		super(id);
		fillDefaultValues();
	}
	
	/**
	 * Fields not listed here (stop, contactResolution, routeStopCode, stopNumber, routeDescription
	 * and routeDay) are not reset. They hold null or 0 on a new object, but keep any earlier value
	 * when this is called again.
	 */
	@Override
	public void fillDefaultValues() 
	{
		this.callNumber = 0;
		this.customerLink = null;
		this.contactPerson = null;
		this.contactPersonName = "";
		this.contactCause = null;
		this.priority = PRIORITY_LOW;
		this.contactCategory = null;
		this.attachment = "";
		this.departmentLink = null;
		this.showOnRouteAssistant = false;
		// Both route flags start at 0, the off value of their constant pairs.
		this.blockDepartureOnStop = DEPARTURE_ON_STOP_NOT_BLOCK;
		this.checkBeforeRouteStart = SHOULD_NOT_CHECK_BEFORE_ROUTE_START;
		this.followUpDate = null;
		this.followUpByUser = null;
		this.followUpByUserName = "";
		this.followUpByRoute = "N";
		// A defaulted record begins at status 1 with no dates or users for any stage, so the stage
		// data is filled only by callers.
		this.status = STATUS_NEW;
		this.newDate = null;	
		this.createdByUser = null;
		this.createdByUserName = "";
		this.inProgressDate = null;
		this.inProgressByUser = null;
		this.inProgressByUserName = "";		
		this.completedDate = null;
		this.completedByUser = null;
		this.completedByUserName = "";
		this.reviewedDate = null;
		this.reviewedByUser = null;
		this.reviewedByUserName = "";
		this.closeDate = null;
		this.closedByUser = null;
		this.closedByUserName = "";
		this.contactNotes = "";
		this.followUpNotes = "";
		this.originalContact = null;
		// Fresh lists are allocated on each call, so calling this again drops any entries a caller
		// added.
		this.linkContactCustomerList = new ArrayList<LinkContactExtraCustomers>();
		this.linkedContacts = null;
		this.businessUnit = null;
		this.contactWav = null;
		this.followUpNotesList = new ArrayList<ContactFollowUpNote>();
		this.defaultFollowUpDateChanged = false;
	}
	/**
	 * Defaults to 0 and is stored as given; nothing here assigns a number.
	 */
	public long getCallNumber() 
	{
		return callNumber;
	}

	public void setCallNumber(long callNumber) 
	{
		this.callNumber = callNumber;
	}

	public Timestamp getNewDate() 
	{
		return newDate;
	}

	public void setNewDate(Timestamp newDate) 
	{
		this.newDate = newDate;
	}

	/**
	 * Null by default; the separate defaultFollowUpDateChanged flag is not updated when this is
	 * set.
	 */
	public Timestamp getFollowUpDate() 
	{
		return followUpDate;
	}

	public void setFollowUpDate(Timestamp followUpDate) 
	{
		this.followUpDate = followUpDate;
	}
	
	public Timestamp getInProgressDate() 
	{
		return inProgressDate;
	}

	public void setInProgressDate(Timestamp inProgressDate) 
	{
		this.inProgressDate = inProgressDate;
	}

	public Timestamp getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Timestamp completedDate) {
		this.completedDate = completedDate;
	}

	public Timestamp getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Timestamp reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public Timestamp getCloseDate() 
	{
		return closeDate;
	}

	public void setCloseDate(Timestamp closeDate) 
	{
		this.closeDate = closeDate;
	}

	public int getStatus() 
	{
		return status;
	}

	/**
	 * Accepts any int without matching it to the STATUS_ constants or setting the stage dates and
	 * users.
	 */
	public void setStatus(int status) 
	{
		this.status = status;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		// Stores any int; only 1 to 3 have constants and labels.
		this.priority = priority;
	}

	public String getContactPersonName() 
	{
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) 
	{
		this.contactPersonName = contactPersonName;
	}

	public String getFollowUpByUserName() 
	{
		return followUpByUserName;
	}

	public void setFollowUpByUserName(String followUpByUserName) 
	{
		this.followUpByUserName = followUpByUserName;
	}

	public String getCreatedByUserName() 
	{
		return createdByUserName;
	}

	public void setCreatedByUserName(String createdByUserName) 
	{
		this.createdByUserName = createdByUserName;
	}

	public void setInProgressByUserName(String inProgressByUserName) {
		this.inProgressByUserName = inProgressByUserName;
	}
	
	public String getInProgressByUserName() {
		return inProgressByUserName;
	}
	
	public String getCompletedByUserName() {
		return completedByUserName;
	}

	public void setCompletedByUserName(String completedByUserName) {
		this.completedByUserName = completedByUserName;
	}
	
	public String getReviewedByUserName() {
		return reviewedByUserName;
	}

	public void setReviewedByUserName(String reviewedByUserName) {
		this.reviewedByUserName = reviewedByUserName;
	}

	public SysUserProfile getCompletedByUser() {
		return completedByUser;
	}

	public void setCompletedByUser(SysUserProfile completedByUser) {
		this.completedByUser = completedByUser;
	}

	public SysUserProfile getReviewedByUser() {
		return reviewedByUser;
	}

	public void setReviewedByUser(SysUserProfile reviewedByUser) {
		this.reviewedByUser = reviewedByUser;
	}

	public void setClosedByUserName(String closedByUserName) {
		this.closedByUserName = closedByUserName;
	}
	
	public String getClosedByUserName() {
		return closedByUserName;
	}

	public String getContactNotes() 
	{
		return contactNotes;
	}

	public void setContactNotes(String contactNotes) 
	{
		this.contactNotes = contactNotes;
	}

	public String getFollowUpNotes() 
	{
		return followUpNotes;
	}

	public void setFollowUpNotes(String followUpNotes) 
	{
		this.followUpNotes = followUpNotes;
	}

	public String getAttachment() 
	{
		return attachment;
	}

	public void setAttachment(String attachment) 
	{
		this.attachment = attachment;
	}

	public ContactCategory getContactCategory() 
	{
		return contactCategory;
	}

	public void setContactCategory(ContactCategory contactCategory) 
	{
		this.contactCategory = contactCategory;
	}
	
	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public ContactPerson getContactPerson() 
	{
		return contactPerson;
	}

	public void setContactPerson(ContactPerson contactPerson) 
	{
		this.contactPerson = contactPerson;
	}

	public SysUserProfile getCreatedByUser() 
	{
		return createdByUser;
	}	

	public void setCreatedByUser(SysUserProfile createdByUser) 
	{
		this.createdByUser = createdByUser;
	}

	public SysUserProfile getFollowUpByUser() 
	{
		return followUpByUser;
	}

	public void setFollowUpByUser(SysUserProfile followUpByUser) 
	{
		this.followUpByUser = followUpByUser;
	}		
	
	public SysUserProfile getInProgressByUser() {
		return inProgressByUser;
	}

	public void setInProgressByUser(SysUserProfile inProgressByUser) {
		this.inProgressByUser = inProgressByUser;
	}
	
	public SysUserProfile getClosedByUser() {
		return closedByUser;
	}

	public void setClosedByUser(SysUserProfile closedByUser) {
		this.closedByUser = closedByUser;
	}

	public CustomerLink getCustomerLink() 
	{
		return customerLink;
	}

	public void setCustomerLink(CustomerLink customerLink) 
	{
		this.customerLink = customerLink;
	}

	public DepartmentLink getDepartmentLink() 
	{
		return departmentLink;
	}

	public void setDepartmentLink(DepartmentLink departmentLink) 
	{
		this.departmentLink = departmentLink;
	}
	
	public void setShowOnRouteAssistant(boolean showOnRouteAssistant) 
	{
		this.showOnRouteAssistant = showOnRouteAssistant;
	}

	public boolean isShowOnRouteAssistant() 
	{
		return this.showOnRouteAssistant;
	}	
	
	public void setContactWav(ContactWav contactWav)
	{
		this.contactWav = contactWav;		
	}
	
	public ContactWav getContactWav()
	{
		return this.contactWav;
	}
	
	public Stop getStop()
	{
		return this.stop;
	}
	
	public void setStop(Stop s)
	{
		this.stop = s;
	}

	public void setContactCause(ContactCause contactCause) 
	{
		this.contactCause = contactCause;
	}
	
	public ContactCause getContactCause()
	{
		return this.contactCause;
	}
	
	public void setContactResolution(ContactResolution contactResolution)
	{
		this.contactResolution = contactResolution;
	}
	
	public ContactResolution getContactResolution()
	{
		return this.contactResolution;
	}
	
	/**
	 * Holds 0 or 1 by the convention of the DEPARTURE_ON_STOP constants, but the setter stores any
	 * int.
	 */
	public int getBlockDepartureOnStop() {
		return blockDepartureOnStop;
	}

	public void setBlockDepartureOnStop(int blockDepartureOnStop) {
		this.blockDepartureOnStop = blockDepartureOnStop;
	}

	public int getCheckBeforeRouteStart() {
		return checkBeforeRouteStart;
	}

	public void setCheckBeforeRouteStart(int checkBeforeRouteStart) {
		this.checkBeforeRouteStart = checkBeforeRouteStart;
	}
	
	public String getFollowUpByRoute() {
		return followUpByRoute;
	}

	public void setFollowUpByRoute(String followUpByRoute) {
		this.followUpByRoute = followUpByRoute;
	}

	/**
	 * Returns the field itself, not a copy, so changes made by the caller show in this object.
	 */
	public List<LinkContactExtraCustomers> getLinkContactCustomerList()
	{
		return this.linkContactCustomerList;
	}
	
	public void setLinkContactCustomerList(List<LinkContactExtraCustomers> linkContactCustomerList)
	{
		this.linkContactCustomerList = linkContactCustomerList;
	}	

	public Contact getOriginalContact() {
		return originalContact;
	}

	public void setOriginalContact(Contact originalContact) {
		this.originalContact = originalContact;
	}
	
	public String getRouteStopCode() {
		return routeStopCode;
	}

	public void setRouteStopCode(String routeStopCode) 
	{
		this.routeStopCode = routeStopCode;
	}

	/**
	 * May return null, since the defaults leave this list unset.
	 */
	public List<Contact> getLinkedContacts() 
	{
		return linkedContacts;
	}

	public void setLinkedContacts(List<Contact> linkedContacts) 
	{
		this.linkedContacts = linkedContacts;	
	}

	/**
	 * The order reflects the last call to generateNewFollowUpNotesString, because that sort
	 * rearranges this same list.
	 */
	public List<ContactFollowUpNote> getFollowUpNotesList() {
		return followUpNotesList;
	}

	public void setFollowUpNotesList(List<ContactFollowUpNote> followUpNotesList) {
		this.followUpNotesList = followUpNotesList;
	}

	public boolean isDefaultFollowUpDateChanged() {
		return defaultFollowUpDateChanged;
	}

	public void setDefaultFollowUpDateChanged(boolean defaultFollowUpDateChanged) {
		this.defaultFollowUpDateChanged = defaultFollowUpDateChanged;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}

	public String getRouteDay() {
		return routeDay;
	}

	public void setRouteDay(String routeDay) {
		this.routeDay = routeDay;
	}

	public long getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(long stopNumber) {
		this.stopNumber = stopNumber;
	}

	/**
	 * Related objects appear as their ID or the text null, rather than through their own toString.
	 * Priority, stop, contactWav, the completed, reviewed and closed users, and the route fields
	 * are not included.
	 */
	@Override
	public String toString() {
		return "Contact: ID=" + this.getID() 
				+ ",callNumber=" + callNumber
				+ ",status=" + status
				+ ",contactPersonName=" + contactPersonName
				+ ",createdByUserName=" + createdByUserName
				+ ",followUpByUserName=" + followUpByUserName
				+ ",contactNotes=" + contactNotes
				+ ",followUpNotes=" + followUpNotes
				+ ",attachment=" + attachment
				+ ",contactCategory=" + ((contactCategory==null)?("null"):(String.valueOf(contactCategory.getID()))) 
				+ ",businessUnit=" + ((businessUnit==null)?("null"):(String.valueOf(businessUnit.getID()))) 
				+ ",contactPerson=" + ((contactPerson==null)?("null"):(String.valueOf(contactPerson.getID()))) 
				+ ",createdByUser=" + ((createdByUser==null)?("null"):(String.valueOf(createdByUser.getID()))) 
				+ ",followUpByUser=" + ((followUpByUser==null)?("null"):(String.valueOf(followUpByUser.getID()))) 
				+ ",inProgressByUser=" + ((inProgressByUser==null)?("null"):(String.valueOf(inProgressByUser.getID()))) 
				+ ",customerLink=" + ((customerLink==null)?("null"):(String.valueOf(customerLink.getID()))) 
				+ ",departmentLink=" + ((departmentLink==null)?("null"):(String.valueOf(departmentLink.getID()))) 
				+ ",contactCause=" + ((contactCause==null)?("null"):(String.valueOf(contactCause.getID()))) 
				+ ",contactResolution=" + ((contactResolution==null)?("null"):(String.valueOf(contactResolution.getID()))) 
				+ ",followupdate=" + followUpDate
				+ ",newDate" + newDate
				+ ",inProgressDate" + inProgressDate
				+ ",completedDate" + completedDate
				+ ",reviewedDate" + reviewedDate
				+ ",closeDate" + closeDate;
	}

	/*
	 * Joins the follow-up notes, newest first, cut to at most 500 characters
	 */
	public String generateNewFollowUpNotesString() {
		// Starts empty, so a list with no notes gives the empty string.
		String note = "";
		// The comparator passes f2 before f1, reversing the order ABSUtil.compareTimestamps would
		// give. The sort works in place, so followUpNotesList stays reordered after this returns,
		// and the list must be non-null.
		Collections.sort(followUpNotesList,(f1, f2) -> ABSUtil.compareTimestamps(f2.getCreationTimestamp(), f1.getCreationTimestamp(), true));
		
		// Each note is prefixed by one space, so a non-empty result starts with a space: notes "a"
		// then "bc" after sorting give " a bc", five characters.
		for (ContactFollowUpNote cfun : followUpNotesList) {
			// A null note would make String.concat throw NullPointerException.
			note = note.concat(" ".concat(cfun.getNote()));								
		}		
		// The 500-character limit counts the added spaces: two notes of 300 characters give
		// 1+300+1+300 = 602 characters, cut to 500, so the second note keeps 198 characters, and a
		// cut can fall mid-word.
		if(note.length() > 500)
		{
			return note.substring(0, 500);
		}
		
		return note;
	}
}
