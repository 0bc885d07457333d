/*
 * Persistent employment of a wearer, linking it to a locker and an external locker, a delivery
 * point, a distribution point, a garment dispenser, a function and a flag, plus card, detail and
 * sequence numbers, a budget and a dispense credit. Each link is a plain reference that setters
 * overwrite. No method here checks the pairing with Locker's connected employment or with Wearer's
 * employment list, so callers set both sides when they need them to agree.
 */
package obvatia.bl.garment;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;

public class WearerEmployment extends PersistentObject {

	private Locker locker;
	private String detailedNumber;
	private Wearer wearer;
	/**
	 * A second Locker reference, kept apart from locker; the two are set independently.
	 */
	private Locker externalLocker;
	private DeliveryPoint deliveryPoint;
	private GarmentDispenser garmentDispenser;
	private short sequenceNumber;
	private Flag flag;
	private WearerFunction wearerFunction;
	/**
	 * actualBudget and flag have getters only, while webUserID and garmentsBudgetChangeDate have
	 * setters only.
	 */
	private int actualBudget;
	private long webUserID;
	/**
	 * java.util.Date here, unlike the java.sql.Date fields used by Wearer and WorkOrder.
	 */
	private Date garmentsBudgetChangeDate;
	private DistributionPoint distributionPoint;
	private String cardNumber;
	private int dispenseCredit;
	private boolean existUniqueItemNonPool;

	public WearerEmployment() {
		this(-1);
	}

	public WearerEmployment(long ID) {
		super(ID);
	}

	public Locker getLocker() {
		return locker;
	}

	public String getDetailedNumber() {
		return detailedNumber;
	}

	public Wearer getWearer() {
		return wearer;
	}

	/**
	 * Only the detailed and card numbers get empty strings; every reference stays null and the
	 * numeric fields stay 0.
	 */
	public void fillDefaultValues() {
		detailedNumber = "";
		cardNumber = "";
	}

	public Locker getExternalLocker() {
		return externalLocker;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public GarmentDispenser getGarmentDispenser() {
		return garmentDispenser;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public Flag getFlag() {
		return flag;
	}

	public WearerFunction getWearerFunction() {
		return wearerFunction;
	}

	public int getActualBudget() {
		return actualBudget;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public void setSequenceNumber(short number) {
		this.sequenceNumber = number;
	}

	public void setWebUserID(long id) {
		this.webUserID = id;
	}

	public void setGarmentsBudgetChangeDate(Date date) {
		this.garmentsBudgetChangeDate = date;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public void setWearerFunction(WearerFunction wearerFunction) {
		this.wearerFunction = wearerFunction;
	}

	public void setLocker(Locker locker) {
		this.locker = locker;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public void setGarmentDispenser(GarmentDispenser garmentDispenser) {
		this.garmentDispenser = garmentDispenser;
	}

	public void setCardNumber(String text) {
		this.cardNumber = text;
	}

	public void setDispenseCredit(int number) {
		this.dispenseCredit = number;
	}

	public void setExternalLocker(Locker locker) {
		this.externalLocker = locker;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public int getDispenseCredit() {
		return dispenseCredit;
	}

	public void setExistUniqueItemNonPool(boolean flag) {
		this.existUniqueItemNonPool = flag;
	}

	public boolean isExistUniqueItemNonPool() {
		return existUniqueItemNonPool;
	}

}
