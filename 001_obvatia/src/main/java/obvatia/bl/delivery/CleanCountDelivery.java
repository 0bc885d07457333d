/*
 * Holds one clean-count delivery line: which distribution point, product, size and finishing
 * method it covers, the quantity, the delivery date and the packing note. It also keeps several
 * counters (delivered, soil, standard, not-soil, COG quantities, circulating inventory) and links
 * to a workstation, a cleanroom batch and a sterilization run. The delivery date is transient and
 * goes through custom serialization as a long. The counters are plain stored values; nothing in
 * the class computes one from another.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.SterilizationRun;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class CleanCountDelivery extends PersistentObject {
	/**
	 * Property name strings; except for the last, each one matches the name of a field declared
	 * below.
	 */
	public static final String				DISTRIBUTIONPOINT	= "distributionPoint";
	public static final String				PRODUCT				= "product";
	public static final String				SIZEDEFINITION		= "sizeDefinition";
	public static final String				FINISHINGMETHOD		= "finishingMethod";
	public static final String				QUANTITY			= "quantity";
	public static final String				DELIVERYDATE		= "deliveryDate";
	public static final String				PACKINGNOTE			= "packingNote";
	public static final String 				STERILIZATIONRUN_ID = "STERILIZATIONRUN_ID"; 


	private DistributionPoint				distributionPoint;
	private Product							product;
	private SizeDefinition					sizeDefinition;
	private FinishingMethod					finishingMethod;
	private int								quantity;
	/**
	 * java.sql.Date is kept out of default serialization; writeObject and readObject convert it
	 * through ABSUtil to and from a long.
	 */
	private transient Date					deliveryDate;
	private PackingNote						packingNote;
	/**
	 * These four counters default to 0 and are only changed through their setters.
	 */
	private int								delivered;
	private int								soilCount;
	private int								standardCount;
	private int								notSoilCount;
	private Workstation						workstation;
	private CleanroomBatch					cleanroomBatch;
	/**
	 * The COG quantities sit beside quantity and delivered, but no code here links or checks them
	 * against each other.
	 */
	private int								quantityCOG;
	private int 							deliveredCOG;
	private int								circulatingInventory;
	private SterilizationRun				sterilizationRun;

	public CleanCountDelivery() {
		this(-1);
	}

	public CleanCountDelivery(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * @return Returns the distributionPoint.
	 */
	public DistributionPoint getDistributionPoint() {
		return this.distributionPoint;
	}

	/**
	 * @param distributionPoint The distributionPoint to set.
	 */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	/**
	 * @return Returns the product.
	 */
	public Product getProduct() {
		return this.product;
	}

	/**
	 * @param product The Product to set.
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * @return Returns the sizeDefinition.
	 */
	public SizeDefinition getSizeDefinition() {
		return this.sizeDefinition;
	}

	/**
	 * @param sizeDefinition The SizeDefinition to set.
	 */
	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	/**
	 * @return Returns the FinishingMethod.
	 */
	public FinishingMethod getFinishingMethod() {
		return this.finishingMethod;
	}

	/**
	 * @param finishingMethod The FinishingMethod to set.
	 */
	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	/**
	 * @return Returns the quantity.
	 */
	public int getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity The quantity to set.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return Returns the delivery date.
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate The delivery date to set.
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return Returns the packing note.
	 */
	public PackingNote getPackingNote() {
		return this.packingNote;
	}

	/**
	 * @param packingNote The packing note to set.
	 */
	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	/**
	 * @param delivered The delivered to set.
	 */
	public void setDelivered(int delivered) {
		this.delivered = delivered;
	}

	/**
	 * @return Returns the delivered.
	 */
	public int getDelivered() {
		return delivered;
	}	
	
	
	
	/**
	 * @param soilCount The soilCount to set.
	 */
	public void setSoilCount(int soilCount) {
		this.soilCount = soilCount;
	}

	/**
	 * @return Returns the soilCount.
	 */
	public int getSoilCount() {
		return this.soilCount;
	}	
	
	
	/**
	 * @param standardCount The standardCount to set.
	 */
	public void setStandardCount(int standardCount) {
		this.standardCount = standardCount;
	}

	/**
	 * @return Returns the standardCount.
	 */
	public int getStandardCount() {
		return this.standardCount;
	}		
	
	/**
	 * @param notSoilCount The notSoilCount to set.
	 */
	public void setNotSoilCount(int notSoilCount) {
		this.notSoilCount = notSoilCount;
	}

	/**
	 * @return Returns the notSoilCount.
	 */
	public int getNotSoilCount() {
		return this.notSoilCount;
	}		
	
	
	/**
	 * Resets only the fields listed here. Workstation, cleanroomBatch, quantityCOG, deliveredCOG,
	 * circulatingInventory and sterilizationRun keep their values when this is called again on a
	 * used object.
	 */
	public void fillDefaultValues() {
		distributionPoint = null;
		product = null;
		sizeDefinition = null;
		finishingMethod = null;
		quantity = 0;
		deliveryDate = null;
		packingNote = null;
		delivered = 0;
		soilCount = 0;
		standardCount = 0;
		notSoilCount = 0;
	}

	/**
	 * Returns the superclass copy cast to this type and adjusts no fields of its own.
	 */
	public PersistentObject makeCopy() {
		CleanCountDelivery cleancountdelivery = (CleanCountDelivery) super.makeCopy();
		return cleancountdelivery;
	}

	public String toString() {
		// Linked objects appear by ID, or as "null", for example "CleanCountDelivery:
		// ID=12,distributionPoint=4,product=null,…". The delivery date and the counters other than
		// quantity are not shown.
		return "CleanCountDelivery: "
		+ "ID=" + getID()
		+ ",distributionPoint=" + (distributionPoint == null ? "null" : String.valueOf(distributionPoint.getID()))
		+ ",product=" + (product == null ? "null" : String.valueOf(product.getID()))
		+ ",sizeDefinition=" + (sizeDefinition == null ? "null" : String.valueOf(sizeDefinition.getID()))
		+ ",finishingMethod=" + (finishingMethod == null ? "null" : String.valueOf(finishingMethod.getID()))
		+ ",quantity=" + quantity
		+ ",packingNote=" + (packingNote == null ? "null" : String.valueOf(packingNote.getID()));
	}

	/**
	 * Synchronized on this instance while writing, but the setters are not synchronized, so the
	 * lock does not stop them from changing fields during serialization.
	 */
	private synchronized void writeObject(ObjectOutputStream s)
	throws IOException {
		s.defaultWriteObject();
		// The date is written as a long after all default fields, which is the order readObject
		// expects.
		s.writeLong(ABSUtil.fromDateToLong(deliveryDate));
	}

	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Reads the long only after defaultReadObject, which restores the other fields, because
		// the date follows them in the stream.
		deliveryDate = ABSUtil.fromLongToDate(s.readLong());
	}
	
	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}
	
	public Workstation getWorkstation() {
		return workstation;
	}

	public CleanroomBatch getCleanroomBatch() {
		return cleanroomBatch;
	}

	public void setCleanroomBatch(CleanroomBatch cleanroomBatch) {
		this.cleanroomBatch = cleanroomBatch;
	}

	public int getQuantityCOG() {
		return quantityCOG;
	}

	public void setQuantityCOG(int quantityCOG) {
		this.quantityCOG = quantityCOG;
	}

	public int getDeliveredCOG() {
		return deliveredCOG;
	}

	public void setDeliveredCOG(int deliveredCOG) {
		this.deliveredCOG = deliveredCOG;
	}

	public int getCirculatingInventory() {
		return circulatingInventory;
	}

	public void setCirculatingInventory(int circulatingInventory) {
		this.circulatingInventory = circulatingInventory;
	}

	/**
	 * Holds the sterilization run object itself; the STERILIZATIONRUN_ID constant above is only a
	 * name string and is not used in this class.
	 */
	public SterilizationRun getSterilizationRun() {
		return sterilizationRun;
	}

	public void setSterilizationRun(SterilizationRun sterilizationRun) {
		this.sterilizationRun = sterilizationRun;
	}
	
}
