/*
 * Holds one wearer transaction record for a garment dispenser as plain fields: raw text values,
 * typed dates, int counters and positions, boolean flags, and references to a customer, business
 * unit, transaction type and dispenser. Callers fill and read it only through getters and setters;
 * nothing here parses or validates the values. fillDefaultValues resets most fields so an instance
 * can be reused. The two transient Date fields travel through custom serialization as longs
 * written after the default fields.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.TransactionType;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class DTOGarmentDispenserWearerTransaction extends PersistentObject {

    /**
     * Unlike date and inactiveDate, this Timestamp is not transient and goes through
     * defaultWriteObject.
     */
    private Timestamp timeStamp;
    
    /**
     * Boxed so that null can mean not set; fillDefaultValues puts it back to null.
     */
    private Long wearerNumber;
    
    /**
     * Kept apart from the customer reference; nothing here keeps the number and the reference in
     * agreement.
     */
    private Long customerNumber;

    private String wearerName;

    private String transaction;

    private String code;

    private String prodDep;

    private String idCode;

    /**
     * Text form kept next to the typed date field, as dateInactive is next to inactiveDate;
     * setting one never updates the other.
     */
    private String dateStr;

    private String size;

    private String cardNumber;

    private String sex;

    private String functionCode;

    private String gradeType;
    
    private String dateInactive;
    
    private String flagCode;
    
    private String dateReturned;
    
    private String dateTime;

    private String errorMsg;

    /**
     * Separate from transaction: setTransaction writes transaction, not this field, and
     * fillDefaultValues does not clear it.
     */
    private String transNr;

    private String importLine;
    
    /**
     * Transient; writeObject and readObject carry it, together with inactiveDate, as a long.
     */
    private transient Date date;
    
    private transient Date inactiveDate;
    
    /**
     * noOfImportedLines, crtLine and noOfImportedFlags are stored exactly as set and reset to 0 by
     * fillDefaultValues.
     */
    private int noOfImportedLines;
    
    private int crtLine;
    
    /**
     * addOpOk through ragOpOk are plain int counters with no increment method here; callers read,
     * add and write them back through the getters and setters.
     */
    private int addOpOk;
    
    private int changeOpOk;
    
    private int deleteOpOk;
    
    private int issueOpOk;
    
    private int ragOpOk;
    
    /**
     * These lengths and positions are stored as given; nothing here checks them against each other
     * or against the length of importLine.
     */
    private int IDCodeLength;

    private int sizeCodeLength;

    private int totalLength;

    private int position;
    
    private int dispenserNrPosition;
    
    private int noWashings1Position;
    
    private int noOfImportedFlags;
    
    private int noOfRecords;
    
    private boolean isLTS;
    
    private boolean isVOS;
    
    /**
     * Unlike isLTS and isVOS, this flag is not reset by fillDefaultValues, so it keeps its value
     * across a reset.
     */
    private boolean isBOH;
    
    /**
     * The outscan and inscan flags are independent booleans; nothing here stops both from being
     * true at once.
     */
    private boolean processTransAsOutscan;

    private boolean noRegularOutscan;
    
    private boolean processTransAsInscan;

    private boolean lastLineOK;

    /**
     * Starts as an empty list; getPosibleTrans hands out this same list, so a caller that adds to
     * it changes this object's state.
     */
    private ArrayList<String> posibleTrans = new ArrayList<String> ();
    
    /**
     * custBU and customer are separate references; setting one does not set the other.
     */
    private BusinessUnit custBU;
    
    private Customer customer;
   
    private TransactionType transactionType;
    
    /**
     * Typed as Object, so any value can be stored and callers must cast when reading it.
     */
    private Object personalNumber;

    /**
     * Created at construction, but fillDefaultValues sets it to null, so after a reset
     * getCustomerGarmentDispenser returns null until a new one is set.
     */
    private CustomerGarmentDispenser customerGarmentDispenser = new CustomerGarmentDispenser();
    
    @Override
    public void fillDefaultValues() {
        this.timeStamp = null;
        this.wearerNumber = null;
        this.customerNumber = null;
        this.transaction = null;
        this.code = null;
        this.prodDep = null;
        this.idCode = null;
        this.dateStr = null;
        this.size = null;
        this.cardNumber = null;
        this.sex = null;
        this.functionCode = null;
        this.gradeType = null;
        this.dateInactive = null;
        this.date = null;
        this.inactiveDate = null;
        this.flagCode = null;
        this.dateTime = null;
        this.dateReturned = null;
        this.errorMsg = null;
        this.importLine = null;
        this.noOfImportedLines = 0;
        this.crtLine = 0;
        this.addOpOk = 0;
        this.changeOpOk = 0;
        this.deleteOpOk = 0;
        this.issueOpOk = 0;
        this.ragOpOk = 0;
        this.IDCodeLength = 0;
        this.sizeCodeLength = 0;
        this.totalLength = 0;
        this.position = 0;
        this.dispenserNrPosition = 0;
        this.noWashings1Position = 0;
        this.noOfImportedFlags = 0;
        this.noOfRecords = 0;
        this.isLTS = false;
        this.isVOS = false;
        this.processTransAsOutscan = false;
        this.noRegularOutscan = false;
        this.processTransAsInscan = false;
        this.lastLineOK = false;
        // Installs a fresh empty list instead of clearing the old one, so a list obtained earlier
        // from getPosibleTrans keeps its entries.
        this.setPosibleTrans (new ArrayList<String> ());
        this.custBU = null;
        this.customer = null;
        this.transactionType = null;
        this.personalNumber = null;
        this.customerGarmentDispenser = null;
    }
    
    /**
     * Default fields go first, then date and inactiveDate as longs; readObject reads them back in
     * this order, so the two writeLong calls must stay in step with it.
     */
    private void writeObject (java.io.ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong (ABSUtil.fromDateToLong (date));
        s.writeLong (ABSUtil.fromDateToLong (inactiveDate));
    }
    
    /**
     * Restores date then inactiveDate, mirroring writeObject.
     */
    private void readObject (java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        date = ABSUtil.fromLongToDate (s.readLong());
        inactiveDate = ABSUtil.fromLongToDate (s.readLong());
    }
    
    public Long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(Long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getTransaction() {
        return transaction;
    }

    /**
     * Stores into transaction; despite the parameter name, transNr is a different field.
     */
    public void setTransaction(String transactionNumber) {
        this.transaction = transactionNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProdDep() {
        return prodDep;
    }

    public void setProdDep(String prodDep) {
        this.prodDep = prodDep;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public String getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(String dateInactive) {
        this.dateInactive = dateInactive;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getInactiveDate() {
        return inactiveDate;
    }

    public void setInactiveDate(Date inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    public int getNoOfImportedLines() {
        return noOfImportedLines;
    }

    public void setNoOfImportedLines(int noOfImportedLines) {
        this.noOfImportedLines = noOfImportedLines;
    }

    public int getCrtLine() {
        return crtLine;
    }

    public void setCrtLine(int crtLine) {
        this.crtLine = crtLine;
    }

    public int getAddOpOk() {
        return addOpOk;
    }

    public void setAddOpOk(int addOpOk) {
        this.addOpOk = addOpOk;
    }

    public int getChangeOpOk() {
        return changeOpOk;
    }

    public void setChangeOpOk(int changeOpOk) {
        this.changeOpOk = changeOpOk;
    }

    public int getDeleteOpOk() {
        return deleteOpOk;
    }

    public void setDeleteOpOk(int deleteOpOk) {
        this.deleteOpOk = deleteOpOk;
    }

    public int getIssueOpOk() {
        return issueOpOk;
    }

    public void setIssueOpOk(int issueOpOk) {
        this.issueOpOk = issueOpOk;
    }

    public int getRagOpOk() {
        return ragOpOk;
    }

    public void setRagOpOk(int ragOpOk) {
        this.ragOpOk = ragOpOk;
    }

    public int getIDCodeLength() {
        return IDCodeLength;
    }

    public void setIDCodeLength(int iDCodeLength) {
        // No this prefix is needed because the parameter name differs from the field name in case.
        IDCodeLength = iDCodeLength;
    }

    public int getSizeCodeLength() {
        return sizeCodeLength;
    }

    public void setSizeCodeLength(int sizeCodeLength) {
        this.sizeCodeLength = sizeCodeLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    
    /**
     * Stores and returns the position so a caller can update and use it in one expression, e.g.
     * with p = 10, setAndReturnPosition(p + 4) stores 14 and yields 14.
     */
    public int setAndReturnPosition (int position) {
        this.position = position;
        return position;
    }

    public int getDispenserNrPosition() {
        return dispenserNrPosition;
    }

    public void setDispenserNrPosition(int dispenserNrPosition) {
        this.dispenserNrPosition = dispenserNrPosition;
    }

    public int getNoWashings1Position() {
        return noWashings1Position;
    }

    public void setNoWashings1Position(int noWashings1Position) {
        this.noWashings1Position = noWashings1Position;
    }

    public boolean isLTS() {
        return isLTS;
    }

    public void setLTS(boolean isLTS) {
        this.isLTS = isLTS;
    }

    public boolean isVOS() {
        return isVOS;
    }

    public void setVOS(boolean isVOS) {
        this.isVOS = isVOS;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public boolean isBOH() {
        return isBOH;
    }

    public void setBOH(boolean isBOH) {
        this.isBOH = isBOH;
    }

    public boolean isProcessTransAsOutscan() {
        return processTransAsOutscan;
    }

    public void setProcessTransAsOutscan(boolean processTransAsOutscan) {
        this.processTransAsOutscan = processTransAsOutscan;
    }

    public boolean isNoRegularOutscan() {
        return noRegularOutscan;
    }

    public void setNoRegularOutscan(boolean noRegularOutscan) {
        this.noRegularOutscan = noRegularOutscan;
    }

    public boolean isProcessTransAsInscan() {
        return processTransAsInscan;
    }

    public void setProcessTransAsInscan(boolean processTransAsInscan) {
        this.processTransAsInscan = processTransAsInscan;
    }

    public String getFlagCode() {
        return flagCode;
    }

    public void setFlagCode(String flagCode) {
        this.flagCode = flagCode;
    }

    public String getDateReturned() {
        return dateReturned;
    }

    public void setDateReturned(String dateReturned) {
        this.dateReturned = dateReturned;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(Long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public int getNoOfImportedFlags() {
        return noOfImportedFlags;
    }

    public void setNoOfImportedFlags(int noOfImportedFlags) {
        this.noOfImportedFlags = noOfImportedFlags;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ArrayList<String> getPosibleTrans() {
        return posibleTrans;
    }

    /**
     * Replaces the list reference; null is accepted, after which getPosibleTrans returns null.
     */
    public void setPosibleTrans(ArrayList<String> posibleTrans) {
        this.posibleTrans = posibleTrans;
    }

    public String getTransNr() {
        return transNr;
    }

    public void setTransNr(String transNr) {
        this.transNr = transNr;
    }

    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getImportLine() {
        return importLine;
    }

    public void setImportLine(String importLine) {
        this.importLine = importLine;
    }
    
    /**
     * Same pattern as setAndReturnPosition: the line is stored and handed back, so a caller can
     * record it and test it in one expression; a null argument is stored and returned as null.
     */
    public String setAndReturnImportLine (String importLine) {
        this.importLine = importLine;
        return importLine;
    }

    public int getNoOfRecords() {
        return noOfRecords;
    }

    public void setNoOfRecords(int noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public BusinessUnit getCustBU() {
        return custBU;
    }

    public void setCustBU(BusinessUnit custBU) {
        this.custBU = custBU;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public Object getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(Object personalNumber) {
        this.personalNumber = personalNumber;
    }

    public boolean isLastLineOK() {
        return lastLineOK;
    }

    public void setLastLineOK(boolean lastLineOK) {
        this.lastLineOK = lastLineOK;
    }

    /**
     * @return the customerGarmentDispenser
     */
    public CustomerGarmentDispenser getCustomerGarmentDispenser() {
        return customerGarmentDispenser;
    }

    /**
     * @param customerGarmentDispenser the customerGarmentDispenser to set
     */
    public void setCustomerGarmentDispenser(CustomerGarmentDispenser customerGarmentDispenser) {
        // Accepts null, which is also the value fillDefaultValues leaves here.
        this.customerGarmentDispenser = customerGarmentDispenser;
    }

}
