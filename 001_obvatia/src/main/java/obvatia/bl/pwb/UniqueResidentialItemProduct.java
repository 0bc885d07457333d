/*
 * Persistent record linking one item to a product, finishing method, colour, size definition,
 * status, stay, business unit and client, with a price, remark, sequence number and several dates.
 * Callers fill it through setters. Getters exist only for product, finishing method, specific
 * colour, business unit, client and price. The previous status and stay are kept as untyped
 * objects, next to Timestamp fields for the status change and the last stay.
 */
package obvatia.bl.pwb;

import java.sql.Timestamp;
import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class UniqueResidentialItemProduct extends PersistentObject {

	private Product product;
	private FinishingMethod finishingMethod;
	private Color specificColor;
	private int sequenceNumber;
	private Date printDate;
	private Status status;
	private Stay stay;
	private Timestamp statusChangeDate;
	/**
	 * Typed Object, so setLastStatus accepts any value with no compile-time check; the same holds
	 * for lastStay and specificWashingProcess.
	 */
	private Object lastStatus;
	private Timestamp lastStayDate;
	private Object lastStay;
	private Date lastChangeDate;
	private SizeDefinition sizeDefinition;
	private Object specificWashingProcess;
	private Date assignDate;
	private BusinessUnit businessunit;
	private Client client;
	private double price;
	private String remark;

	/**
	 * Passes -1 to the ID constructor, so both constructors end in super(ID).
	 */
	public UniqueResidentialItemProduct() {
		this(-1);
	}

	public UniqueResidentialItemProduct(long ID) {
		super(ID);
	}

	/**
	 * Only remark gets a value here; the object references stay null, and sequenceNumber and price
	 * stay 0 until a setter runs.
	 */
	public void fillDefaultValues() {
		remark = "";
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Color getSpecificColor() {
		return specificColor;
	}

	public void setSequenceNumber(int number) {
		this.sequenceNumber = number;
	}

	public void setPrintDate(Date date) {
		this.printDate = date;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}

	public void setStatusChangeDate(Timestamp timestamp) {
		this.statusChangeDate = timestamp;
	}

	public void setLastStatus(Object object) {
		this.lastStatus = object;
	}

	public void setLastStayDate(Timestamp timestamp) {
		this.lastStayDate = timestamp;
	}

	public void setLastStay(Object object) {
		this.lastStay = object;
	}

	public void setLastChangeDate(Date date) {
		this.lastChangeDate = date;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public void setSpecificColor(Color specificColor) {
		this.specificColor = specificColor;
	}

	public void setSpecificWashingProcess(Object object) {
		this.specificWashingProcess = object;
	}

	public void setAssignDate(Date date) {
		this.assignDate = date;
	}

	public void setBusinessunit(BusinessUnit businessUnit) {
		this.businessunit = businessUnit;
	}

	public BusinessUnit getBusinessunit() {
		return businessunit;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Stored as a double, so amounts carry binary floating-point rounding; for example, 0.1 is not
	 * held exactly.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setRemark(String text) {
		this.remark = text;
	}

}
