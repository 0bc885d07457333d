package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.contract.Contract;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

/**
 * <p>
 * Represents a general contract with a customer or a customerlink.
 */
public class MasterAgreement extends PersistentObject {

    private String code;
    private String description;
    private UserGroup userGroup;
    private CustomerLink customerLink;
    private String owner;
    private Address address;
    private Country country;
    private String phoneNumber;
    private String email;

    private transient Date signDate;
    private transient Date startDate;
    private transient Date scheduledEndDate;
    private transient Date renegotiationDate;

    private int duration;
    private int termOfNotice;
    private transient Date terminationDate;

    private int autExtensionPeriod;
    private StringBuffer remark;

    private List<Contract> contracts;

    private boolean shouldUpdateContracts;
    private transient Date oldScheduledEndDate;

    public static final String MASTERAGREEMENT_CODE = "CODE";
    public static final String MASTERAGREEMENT_DESC = "DESCRIPTION";
    public static final String MASTERAGREEMENT_OWNER = "OWNER";
    public static final String MASTERAGREEMENT_CUSTOMER_NAME = "CUSTOMER_LINK_NAME";
    public static final String MASTERAGREEMENT_CUSTOMER_NO = "CUSTOMER_LINK_NO";
    public static final String MASTERAGREEMENT_STARTDATE = "STARTDATE";
    public static final String MASTERAGREEMENT_ENDDATE = "ENDDATE";
    public static final String MASTERAGREEMENT_SIGNDATE = "SIGNDATE";
    public static final String MASTERAGREEMENT_TERMINATIONDATE = "TERMINATIONDATE";
    public static final String MASTERAGREEMENT_RENEGOTIATIONDATE = "RENEGOTIATIONDATE";
    public static final String MASTERAGREEMENT_CUSTOMER_ID = "CUSTOMER_LINK_ID";

    public MasterAgreement() {
        this(-1);
    }

    /**
     * Creates a MasterAgreement with default values.
     * 
     * @param id
     *            ID of the master agreement
     */
    public MasterAgreement(long id) {
        this(id, true);
    }

    /**
     * Creates a MasterAgreement.
     * 
     * @param id
     *            ID of the master agreement
     * @param fillDef
     *            true when the default values are to be filled in.
     */
    public MasterAgreement(long id, boolean fillDef) {
        super(id);
        if (fillDef) {
            fillDefaultValues();
        }
    }

    /**
     * Initialize the data fields with default values.
     */
    @Override
    public void fillDefaultValues() {

        this.code = "";
        this.description = "";
        this.userGroup = null;
        this.customerLink = null;
        this.owner = "";
        this.address = null;
        this.country = null;
        this.phoneNumber = "";
        this.email = "";

        this.signDate = new Date(System.currentTimeMillis());
        this.startDate = new Date(System.currentTimeMillis());
        this.duration = 48;
        scheduledEndDate = ABSUtil.getDatePlusMonths(this.startDate, this.duration);
        renegotiationDate = ABSUtil.getDatePlusMonths(scheduledEndDate, -3);

        this.termOfNotice = 3;
        this.terminationDate = ABSUtil.getABSMaxDate();

        this.autExtensionPeriod = 0;
        this.remark = null;

        this.contracts = null;
    }

    /**
     * Returns the code.
     * 
     * @return code
     */
    public String getCode() {
        return code;
    }

    public void setCode(String newCode) {
        code = newCode;
    }

    /**
     * Returns the description.
     * 
     * @return description
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /**
     * Returns the UserGroup.
     * 
     * @return User Group
     */
    public UserGroup getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }

    /**
     * Returns the CustomerLink.
     * 
     * @return Customer Link
     */
    public CustomerLink getCustomerLink() {
        return customerLink;
    }

    public void setCustomerLink(CustomerLink customerLink) {
        this.customerLink = customerLink;
    }

    /**
     * Returns the owner.
     * 
     * @return owner
     */
    public String getOwner() {
        return owner;
    }

    public void setOwner(String newOwner) {
        owner = newOwner;
    }

    /**
     * Returns the address.
     * 
     * @return address
     */
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address newAddress) {
        address = newAddress;
    }

    /**
     * Returns the country.
     * 
     * @return country
     */
    public Country getCountry() {
        return country;
    }

    public void setCountry(Country newCountry) {
        country = newCountry;
    }

    /**
     * Returns the phoneNumber.
     * 
     * @return phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String newPhoneNumber) {
        phoneNumber = newPhoneNumber;
    }

    /**
     * Returns the email.
     * 
     * @return email
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String newEmail) {
        email = newEmail;
    }

    /**
     * Returns the signDate.
     * 
     * @return signDate
     */
    public Date getSignDate() {
        return signDate;
    }

    public void setSignDate(Date newSignDate) {
        signDate = newSignDate;
    }

    /**
     * Returns the startDate.
     * 
     * @return startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date newStartDate) {
        startDate = newStartDate;
    }

    /**
     * Returns the scheduledEndDate.
     * 
     * @return scheduledEndDate.
     */
    public Date getScheduledDate() {
        return scheduledEndDate;
    }

    public void setScheduledEndDate(Date newScheduledEndDate) {
        scheduledEndDate = newScheduledEndDate;
    }

    /**
     * Returns the renegotationdate.
     * 
     * @return renegotiationdate
     */
    public Date getRenegotiationDate() {
        return renegotiationDate;
    }

    public void setRenegotiationDate(Date newRenegotiationDate) {
        renegotiationDate = newRenegotiationDate;
    }

    /**
     * Returns the duration of the master agreement in months.
     * 
     * @return the duration in months.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Sets the duration for a master agreement (in months).
     * 
     * @param newDuration
     *            the new duration.
     */
    public void setDuration(int newDuration) {
        duration = newDuration;
    }

    /**
     * Returns the termOfNotice in months.
     * 
     * @return termOfNotice.
     */
    public int getTermOfNotice() {
        return termOfNotice;
    }

    public void setTermOfNotice(int newTermOfNotice) {
        termOfNotice = newTermOfNotice;
    }

    /**
     * Returns the terminationDate.
     * 
     * @return terminationDate.
     */

    public Date getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(Date newTerminationDate) {
        terminationDate = newTerminationDate;
    }

    /**
     * Returns the autExtensionPeriod.
     * 
     * @return autExtensionPeriod.
     */
    public int getAutExtensionPeriod() {
        return autExtensionPeriod;
    }

    public void setAutExtensionPeriod(int newAutExtensionPeriod) {
        autExtensionPeriod = newAutExtensionPeriod;
    }

    /**
     * Returns the remark.
     * 
     * @return remark.
     */
    public StringBuffer getRemark() {
        return remark;
    }

    public void setRemark(StringBuffer newRemark) {
        remark = newRemark;
    }

    public boolean isShouldUpdateContracts() {
        return shouldUpdateContracts;
    }

    public void setShouldUpdateContracts(boolean shouldUpdateContracts) {
        this.shouldUpdateContracts = shouldUpdateContracts;
    }

    public Date getOldScheduledEndDate() {
        return oldScheduledEndDate;
    }

    public void setOldScheduledEndDate(Date oldScheduledEndDate) {
        this.oldScheduledEndDate = oldScheduledEndDate;
    }

    /**
     * Returns the contracts
     * 
     * @return contracts
     */
    public List<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(List<Contract> newContracts) {
        contracts = newContracts;
    }

    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        // transient dates are written as longs
        s.writeLong(ABSUtil.fromDateToLong(signDate));
        s.writeLong(ABSUtil.fromDateToLong(startDate));
        s.writeLong(ABSUtil.fromDateToLong(scheduledEndDate));
        s.writeLong(ABSUtil.fromDateToLong(renegotiationDate));
        s.writeLong(ABSUtil.fromDateToLong(terminationDate));
        s.writeLong(ABSUtil.fromDateToLong(oldScheduledEndDate));
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        signDate = ABSUtil.fromLongToDate(s.readLong());
        startDate = ABSUtil.fromLongToDate(s.readLong());
        scheduledEndDate = ABSUtil.fromLongToDate(s.readLong());
        renegotiationDate = ABSUtil.fromLongToDate(s.readLong());
        terminationDate = ABSUtil.fromLongToDate(s.readLong());
        oldScheduledEndDate = ABSUtil.fromLongToDate(s.readLong());
    }

}
