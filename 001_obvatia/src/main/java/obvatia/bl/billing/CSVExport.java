/*
 * Holds one flat record of a CSV export as a persistent object. Invoice, customer, cost center,
 * article, client and wearer values sit side by side in plain fields, most of them strings, next
 * to a session number, a line number and an export type. The constructor picks the invoice export
 * type by default, and callers fill everything else through setters; nothing here validates,
 * converts or combines values. The three java.sql.Date fields are transient and pass through Java
 * serialization only via the private writeObject and readObject pair, which must write and read
 * them in the same order.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;

public class CSVExport extends PersistentObject {
	/**
	 * String constants whose values equal their own names; no method in this class reads them.
	 */
	public static final String CSVEXPORTSESSIONNO = "CSVEXPORTSESSIONNO";
	public static final String EXPORTED = "EXPORTED";
	public static final String CSVEXPORTTYPE = "CSVEXPORTTYPE";
	/**
	 * Export type codes stored in csvExportType. They are bytes, but the field and its setter use
	 * int, so a constant widens on assignment and setCsvExportType accepts any int without
	 * checking it against these four values.
	 */
	public static final byte CSV_EXPORT_INVOICE_TYPE = 0;
	public static final byte CSV_EXPORT_CLIENT_TYPE = 1;
	public static final byte CSV_EXPORT_COSTS_PER_WEARER_TYPE = 2;
	public static final byte CSV_EXPORT_WASH_COSTS_PER_CLIENT = 3;
	
	/**
	 * Related invoice header and business unit, null until set. The setters store the reference
	 * they are given, so later changes to those objects show through this record.
	 */
	private InvoiceHeader invoiceHeader;
	private BusinessUnit businessUnit;
	/**
	 * Unlike the Date fields below, these Timestamps are not transient, so default serialization
	 * carries them. Nothing here sets either one automatically.
	 */
	private Timestamp creationTimestamp;
	private Timestamp exportTimestamp;
	/**
	 * False on construction and changed only through setExported. Setting it does not touch
	 * exportTimestamp, and setting exportTimestamp does not touch it.
	 */
	private boolean exported;
	private String invoiceNo;
	private String billToCustomerNo;
	private String delToCustomerNo;
	private String delToCustomerName;
	private String year;
	private String week;
	private String costcenterCode;
	private String costcenterName;
	private String costspecificationCode;
	
	private String costspecificationDescription;
	
	private String invoiceLineTypeCode;
	private String invoiceLineTypeDesc;
	private String activityCode;
	private String activityDesc;
	private String code;
	private String sizeDescription;
	private String finishingmethodDescription;
	/**
	 * Quantity, price, amount and the tax and discount percentages are held as strings. Their
	 * number format and decimal separator are whatever the caller supplied, and no parsing or
	 * arithmetic happens in this class.
	 */
	private String quantity;
	private String registrationunitCode;
	private String price;
	private String amount;
	private String description;
	private String taxpercentage;
	private String discountpercentage;
	/**
	 * Number of Export session 
	 */
	private long csvExportSessionNo;
	/**
	 * Starts at 0 and is only stored here; no method in this class assigns or increments it.
	 */
	private long lineNumber;
	
	private String adminNumber;
	
	/**
	 * clientNumber, clientDeliveryNoteNumber and priceInBetweenTable are primitive longs, so an
	 * unset value reads as 0, while the unset String client fields read as null.
	 */
	private long clientNumber;
	
	private String clientName;
	
	private String clientCategoryCode;
	
	private String clientInvoiceCategoryCode;
	
	private String clientRemark;
	
	private String clientSignal;
	
	private long clientDeliveryNoteNumber;
	
	private long priceInBetweenTable;
	
	private String publicServiceNumber;
	
	/**
	 * Set to CSV_EXPORT_INVOICE_TYPE (0) by the long constructor, which the no-argument
	 * constructor also reaches.
	 */
	private int csvExportType;
	
	private String wearerNumber;
	
	private String wearerName;
	
	/**
	 * Transient, so default serialization skips startDate, endDate and deliveryDate; writeObject
	 * and readObject carry them as longs instead.
	 */
	private transient Date startDate; 
	
	private transient Date endDate;
	
	private transient Date deliveryDate;
	
	/**
	 * Held per record as given; no method in this class uses it to build or split a line.
	 */
	private String csvFileSeparator;
	/**
	 * Class constructor
	 * Creates a CSVExport.
	 */
	public CSVExport() {
		// Delegates with ID -1, so both constructors end with the same field setup.
		this(-1);
	}
	/**
	 * Class constructor
	 * Creates a CSVExport.
	 * @param ID
	 */
	public CSVExport(long ID) {
		super(ID);
		// Set explicitly even though 0 is also the int default, so the starting type stays tied to
		// the constant rather than to the default value.
		this.csvExportType = CSV_EXPORT_INVOICE_TYPE;
		fillDefaultValues();
	}
	/**
	 * Empty body. Because the constructor calls it last, every field declared here keeps its Java
	 * default apart from csvExportType.
	 */
	public void fillDefaultValues() {
	}
	/**
	 * @param invoiceHeader
	 */
	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}
	/**
	 * @return InvoiceHeader
	 */
	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}
	/**
	 * @param businessUnit
	 */
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}
	/**
	 * @return BusinessUnit
	 */
	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}
	/**
	 * @param creationTimestamp
	 */
	public void setCreationTimestamp(Timestamp creationTimestamp) {
		// creationTimestamp stays null until this setter runs; construction does not stamp it.
		this.creationTimestamp = creationTimestamp;
	}
	/**
	 * @return Timestamp
	 */
	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}
	/**
	 * @param exportTimestamp
	 */
	public void setExportTimestamp(Timestamp exportTimestamp) {
		this.exportTimestamp = exportTimestamp;
	}
	/**
	 * @return Timestamp
	 */
	public Timestamp getExportTimestamp() {
		return exportTimestamp;
	}
	/**
	 * @param exported
	 */
	public void setExported(boolean exported) {
		this.exported = exported;
	}
	/**
	 * @return boolean
	 */
	public boolean isExported() {
		return exported;
	}
	/**
	 * @param invoiceNo
	 */
	public void setInvoiceNo(String invoiceNo) {
		// invoiceNo is a plain string held apart from invoiceHeader, so setting one does not
		// update the other.
		this.invoiceNo = invoiceNo;
	}
	/**
	 * @return String
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}
	/**
	 * @param billToCustomerNo
	 */
	public void setBillToCustomerNo(String billToCustomerNo) {
		this.billToCustomerNo = billToCustomerNo;
	}
	/**
	 * @return String
	 */
	public String getBillToCustomerNo() {
		return billToCustomerNo;
	}
	/**
	 * @param delToCustomerNo
	 */
	public void setDelToCustomerNo(String delToCustomerNo) {
		this.delToCustomerNo = delToCustomerNo;
	}
	/**
	 * @return String
	 */
	public String getDelToCustomerNo() {
		return delToCustomerNo;
	}
	/**
	 * @param delToCustomerName
	 */
	public void setDelToCustomerName(String delToCustomerName) {
		this.delToCustomerName = delToCustomerName;
	}
	/**
	 * @return String
	 */
	public String getDelToCustomerName() {
		return delToCustomerName;
	}
	/**
	 * @param year
	 */
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * @return String
	 */
	public String getYear() {
		return year;
	}
	/**
	 * @param week
	 */
	public void setWeek(String week) {
		this.week = week;
	}
	/**
	 * @return String
	 */
	public String getWeek() {
		return week;
	}
	/** 
	 * @param costcenterCode
	 */
	public void setCostcenterCode(String costcenterCode) {
		this.costcenterCode = costcenterCode;
	}
	/**
	 * @return String
	 */
	public String getCostcenterCode() {
		return costcenterCode;
	}
	/**
	 * @param costcenterName
	 */
	public void setCostcenterName(String costcenterName) {
		this.costcenterName = costcenterName;
	}
	/**
	 * @return String
	 */
	public String getCostcenterName() {
		return costcenterName;
	}
	/**
	 * @param costspecificationCode
	 */
	public void setCostspecificationCode(String costspecificationCode) {
		this.costspecificationCode = costspecificationCode;
	}
	/**
	 * @return String
	 */
	public String getCostspecificationCode() {
		return costspecificationCode;
	}
	/**
	 * @param invoiceLineTypeCode
	 */
	public void setInvoiceLineTypeCode(String invoiceLineTypeCode) {
		this.invoiceLineTypeCode = invoiceLineTypeCode;
	}
	/**
	 * @return String
	 */
	public String getInvoiceLineTypeCode() {
		return invoiceLineTypeCode;
	}
	/**
	 * @param invoiceLineTypeDesc
	 */
	public void setInvoiceLineTypeDesc(String invoiceLineTypeDesc) {
		this.invoiceLineTypeDesc = invoiceLineTypeDesc;
	}
	/**
	 * @return String
	 */
	public String getInvoiceLineTypeDesc() {
		return invoiceLineTypeDesc;
	}
	/**
	 * @param activityCode
	 */
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	/**
	 * @return String
	 */
	public String getActivityCode() {
		return activityCode;
	}
	/**
	 * @param activityDesc
	 */
	public void setActivityDesc(String activityDesc) {
		this.activityDesc = activityDesc;
	}
	/**
	 * @return String
	 */
	public String getActivityDesc() {
		return activityDesc;
	}
	/**
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return String
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param sizeDescription
	 */
	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}
	/**
	 * @return String
	 */
	public String getSizeDescription() {
		return sizeDescription;
	}
	/**
	 * @param finishingmethodDescription
	 */
	public void setFinishingmethodDescription(String finishingmethodDescription) {
		this.finishingmethodDescription = finishingmethodDescription;
	}
	/**
	 * @return String
	 */
	public String getFinishingmethodDescription() {
		return finishingmethodDescription;
	}
	/**
	 * @param quantity
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	/**
	 * @return String
	 */
	public String getQuantity() {
		return quantity;
	}
	/**
	 * @param registrationunitCode
	 */
	public void setRegistrationunitCode(String registrationunitCode) {
		this.registrationunitCode = registrationunitCode;
	}
	/**
	 * @return String
	 */
	public String getRegistrationunitCode() {
		return registrationunitCode;
	}
	/**
	 * @param price
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return String
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * @return String
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return String
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param taxpercentage
	 */
	public void setTaxpercentage(String taxpercentage) {
		this.taxpercentage = taxpercentage;
	}
	/**
	 * @return String
	 */
	public String getTaxpercentage() {
		return taxpercentage;
	}
	/**
	 * @param discountpercentage
	 */
	public void setDiscountpercentage(String discountpercentage) {
		this.discountpercentage = discountpercentage;
	}
	/**
	 * @return String
	 */
	public String getDiscountpercentage() {
		return discountpercentage;
	}
	/**
	 * @param csvExportSessionNo
	 */
	public void setCsvExportSessionNo(long csvExportSessionNo) {
		// Stored as given. The class assigns no session number itself, so a new record reads 0.
		this.csvExportSessionNo = csvExportSessionNo;
	}
	/**
	 * @return long
	 */
	public long getCsvExportSessionNo() {
		return csvExportSessionNo;
	}
	/**
	 * @param lineNumber
	 */
	public void setLineNumber(long lineNumber) {
		this.lineNumber = lineNumber;
	}
	/**
	 * @return long
	 */
	public long getLineNumber() {
		return lineNumber;
	}
	/**
	 * @param costspecificationDescription
	 */
	public void setCostspecificationDescription(String costspecificationDescription) {
		this.costspecificationDescription = costspecificationDescription;
	}
	/**
	 * @return String
	 */
	public String getCostspecificationDescription() {
		return costspecificationDescription;
	}
	
	/**
	 * @param adminNumber
	 */
	public void setAdminNumber(String adminNumber) {
		this.adminNumber = adminNumber;
	}
	/**
	 * @return String
	 */
	public String getAdminNumber() {
		return adminNumber;
	}
	/**
	 * @param clientNumber
	 */
	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}
	/**
	 * @return long
	 */
	public long getClientNumber() {
		return clientNumber;
	}
	/**
	 * @param clientName
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * @return String
	 */
	public String getClientName() {
		return clientName;
	}
	/**
	 * @param clientCategoryCode
	 */
	public void setClientCategoryCode(String clientCategoryCode) {
		this.clientCategoryCode = clientCategoryCode;
	}
	/**
	 * @return String
	 */
	public String getClientCategoryCode() {
		return clientCategoryCode;
	}
	/**
	 * @param clientInvoiceCategoryCode
	 */
	public void setClientInvoiceCategoryCode(String clientInvoiceCategoryCode) {
		this.clientInvoiceCategoryCode = clientInvoiceCategoryCode;
	}
	/**
	 * @return String
	 */
	public String getClientInvoiceCategoryCode() {
		return clientInvoiceCategoryCode;
	}
	/**
	 * @param clientRemark
	 */
	public void setClientRemark(String clientRemark) {
		this.clientRemark = clientRemark;
	}
	/**
	 * @return String
	 */
	public String getClientRemark() {
		return clientRemark;
	}
	/**
	 * @param clientSignal
	 */
	public void setClientSignal(String clientSignal) {
		this.clientSignal = clientSignal;
	}
	/**
	 * @return String
	 */
	public String getClientSignal() {
		return clientSignal;
	}
	/**
	 * @param clientDeliveryNoteNumber
	 */
	public void setClientDeliveryNoteNumber(long clientDeliveryNoteNumber) {
		this.clientDeliveryNoteNumber = clientDeliveryNoteNumber;
	}
	/**
	 * @return long
	 */
	public long getClientDeliveryNoteNumber() {
		return clientDeliveryNoteNumber;
	}
	/**
	 * @param priceInBetweenTable
	 */
	public void setPriceInBetweenTable(long priceInBetweenTable) {
		this.priceInBetweenTable = priceInBetweenTable;
	}
	/**
	 * @return long
	 */
	public long getPriceInBetweenTable() {
		return priceInBetweenTable;
	}
	/**
	 * @param publicServiceNumber
	 */
	public void setPublicServiceNumber(String publicServiceNumber) {
		this.publicServiceNumber = publicServiceNumber;
	}
	/**
	 * @return String
	 */
	public String getPublicServiceNumber() {
		return publicServiceNumber;
	}
	/**
	 * @param csvExportType
	 */
	public void setCsvExportType(int csvExportType) {
		// Stores the value unchecked: passing CSV_EXPORT_CLIENT_TYPE stores 1, and values outside
		// 0 to 3 are kept as well.
		this.csvExportType = csvExportType;
	}
	/**
	 * @return int
	 */
	public int getCsvExportType() {
		return csvExportType;
	}
	/**
	 * @param wearerNumber
	 */
	public void setWearerNumber(String wearerNumber) {
		this.wearerNumber = wearerNumber;
	}
	/**
	 * @return String
	 */
	public String getWearerNumber() {
		return wearerNumber;
	}
	/**
	 * @param wearerName
	 */
	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}
	/**
	 * @return String
	 */
	public String getWearerName() {
		return wearerName;
	}
	/**
	 * @param startDate
	 */
	public void setStartDate(Date startDate) {
		// The dates are kept as given; neither setter checks that startDate comes before endDate
		// or that either is non-null.
		this.startDate = startDate;
	}
	/**
	 * @return Date
	 */
	public Date getStartDate() {
		return startDate;
	}
	/**
	 * @param endDate
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * @return Date
	 */
	public Date getEndDate() {
		return endDate;
	}
	/**
	 * @return the Date deliveryDate
	 */
	public Date getDeliveryDate() {
		// Returns the held Date object itself, and java.sql.Date is mutable, so a caller that
		// changes it alters this record.
		return deliveryDate;
	}
	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	/**
	 * @param csvFileSeparator
	 */
	public void setCsvFileSeparator(String csvFileSeparator) {
		// Stored verbatim, including null or an empty string.
		this.csvFileSeparator = csvFileSeparator;
	}
	/**
	 * @return String
	 */
	public String getCsvFileSeparator() {
		return csvFileSeparator;
	}
	/**
	 * @param s
	 * @exception IOException
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws IOException {
		// Writes the default fields first, then the three dates as longs via
		// ABSUtil.fromDateToLong in the fixed order start, end, delivery. readObject consumes them
		// in that same order, so reordering either side, or adding a date on one side only, shifts
		// the longs and loads wrong dates.
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(startDate));
		s.writeLong(ABSUtil.fromDateToLong(endDate));
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
	}
	/**
	 * @param s
	 * @exception IOException, ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Runs after defaultReadObject and restores the transient dates from the three longs in
		// the order writeObject wrote them.
		startDate = ABSUtil.fromLongToDate(s.readLong());
		endDate = ABSUtil.fromLongToDate(s.readLong());
		deliveryDate = ABSUtil.fromLongToDate(s.readLong());
	}
}
