/*
 * Holds one delivery line for a PersistentObject: product and size definition code, delivered
 * amount, note number and ID, process BU code, delivery date, and customer, department and
 * distribution point numbers with their names. Java serialization writes the default fields and
 * then the transient delivery date as a long through ABSUtil; readObject reads both back in the
 * same order. equals and hashCode combine the superclass result with every field except
 * deliveryDate, so both ignore it consistently.
 */
package obvatia.dto;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class DTOPnl extends PersistentObject {

	private String productCode;
	private String sizeDefinitionCode;
	private int deliveredAmount;
	private long noteNumber;
	private long noteID;

	private String processBuCode;
	/**
	 * Transient, so defaultWriteObject skips it; writeObject and readObject carry it separately as
	 * a long.
	 */
	private transient Date deliveryDate;

	private long customerNumber;
	private long departmentNumber;
	private long distributionPointNumber;

	private String customerName;
	private String departmentDesc;
	private String distributionPointDesc;

	public DTOPnl(long id) {
		super(id);
	}

	/**
	 * Passes id -1L to PersistentObject; the other constructor takes any id.
	 */
	public DTOPnl() {
		super(-1L);
	}

	public long getCustomerNumber() {
		return this.customerNumber;
	}

	public int getDeliveredAmount() {
		return this.deliveredAmount;
	}

	public void setDeliveredAmount(int deliveredAmount) {
		this.deliveredAmount = deliveredAmount;
	}

	/**
	 * Must read in exactly the order writeObject wrote: default fields first, then the single
	 * long; reading the long first would misalign the stream.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.deliveryDate = ABSUtil.fromLongToDate(s.readLong());
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.deliveryDate));
	}

	/**
	 * Left empty, so calling it changes no field.
	 */
	@Override
	public void fillDefaultValues() {

	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public void setSizeDefinitionCode(String sizeDefinitionCode) {
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setProcessBUCode(String processBuCode) {
		this.processBuCode = processBuCode;
	}

	public String getProcessBuCode() {
		return processBuCode;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public long getNoteID() {
		return noteID;
	}

	public void setNoteID(long noteID) {
		this.noteID = noteID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDepartmentDesc(String departmentDesc) {
		this.departmentDesc = departmentDesc;
	}

	public String getDepartmentDesc() {
		return departmentDesc;
	}

	public void setDistributionPointDesc(String distributionPointDesc) {
		this.distributionPointDesc = distributionPointDesc;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	/**
	 * Each step multiplies by 31 and adds one field; null strings add 0, and longs are folded to
	 * int by XORing their high and low halves, so customerNumber 4294967297 gives 1 XOR 4294967297
	 * = 4294967296, which casts to 0, the same contribution as 0.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = super.hashCode();
		result = PRIME * result + ((customerName == null) ? 0 : customerName.hashCode());
		result = PRIME * result + (int) (customerNumber ^ (customerNumber >>> 32));
		result = PRIME * result + deliveredAmount;
		result = PRIME * result + ((departmentDesc == null) ? 0 : departmentDesc.hashCode());
		result = PRIME * result + (int) (departmentNumber ^ (departmentNumber >>> 32));
		result = PRIME * result + ((distributionPointDesc == null) ? 0 : distributionPointDesc.hashCode());
		result = PRIME * result + (int) (distributionPointNumber ^ (distributionPointNumber >>> 32));
		result = PRIME * result + (int) (noteID ^ (noteID >>> 32));
		result = PRIME * result + (int) (noteNumber ^ (noteNumber >>> 32));
		result = PRIME * result + ((processBuCode == null) ? 0 : processBuCode.hashCode());
		result = PRIME * result + ((productCode == null) ? 0 : productCode.hashCode());
		result = PRIME * result + ((sizeDefinitionCode == null) ? 0 : sizeDefinitionCode.hashCode());
		return result;
	}

	/**
	 * super.equals runs first, then the classes must match exactly, so an instance of a subclass
	 * never equals a DTOPnl; the string fields are compared null-safely, two nulls counting as
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		final DTOPnl other = (DTOPnl) obj;
		if (customerName == null) {
			if (other.customerName != null)
				return false;
		} else if (!customerName.equals(other.customerName))
			return false;
		if (customerNumber != other.customerNumber)
			return false;
		if (deliveredAmount != other.deliveredAmount)
			return false;
		if (departmentDesc == null) {
			if (other.departmentDesc != null)
				return false;
		} else if (!departmentDesc.equals(other.departmentDesc))
			return false;
		if (departmentNumber != other.departmentNumber)
			return false;
		if (distributionPointDesc == null) {
			if (other.distributionPointDesc != null)
				return false;
		} else if (!distributionPointDesc.equals(other.distributionPointDesc))
			return false;
		if (distributionPointNumber != other.distributionPointNumber)
			return false;
		if (noteID != other.noteID)
			return false;
		if (noteNumber != other.noteNumber)
			return false;
		if (processBuCode == null) {
			if (other.processBuCode != null)
				return false;
		} else if (!processBuCode.equals(other.processBuCode))
			return false;
		if (productCode == null) {
			if (other.productCode != null)
				return false;
		} else if (!productCode.equals(other.productCode))
			return false;
		if (sizeDefinitionCode == null) {
			if (other.sizeDefinitionCode != null)
				return false;
		} else if (!sizeDefinitionCode.equals(other.sizeDefinitionCode))
			return false;
		return true;
	}

}
