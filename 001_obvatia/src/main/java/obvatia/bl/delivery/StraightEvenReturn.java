/*
 * Persistent record of a return expected from a distribution point. It holds the product with its
 * size and finishing method, the delivery scheme, the stop, the packing note line, the processing
 * business unit, a status, the expected quantity, an end-of-contract flag, a pick-up date and the
 * returned quantity. Most references can be read and set, but the pick-up date and status can only
 * be read.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class StraightEvenReturn extends PersistentObject {

	/**
	 * Typed as Object, so callers have to cast the value themselves; no method here assigns it.
	 */
	private Object pickUpDate;
	private int qtyExpected;
	/**
	 * Also typed as Object: setQtyReturned stores any value, including null, while the expected
	 * quantity is a plain int that defaults to 0.
	 */
	private Object qtyReturned;
	private PackingNoteLine packingNoteLine;
	private boolean endContract;
	private Stop stop;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private DeliveryScheme deliveryScheme;
	private DistributionPoint distributionPoint;
	private BusinessUnit processBusinessUnit;
	/**
	 * Read-only in this class; no method here assigns it.
	 */
	private Status status;

	public StraightEvenReturn() {
		this(-1);
	}

	public StraightEvenReturn(long ID) {
		super(ID);
	}

	public Object getPickUpDate() {
		return pickUpDate;
	}

	public int getQtyExpected() {
		return qtyExpected;
	}

	public Object getQtyReturned() {
		return qtyReturned;
	}

	public PackingNoteLine getPackingNoteLine() {
		return packingNoteLine;
	}

	public void setQtyExpected(int number) {
		this.qtyExpected = number;
	}

	public void setEndContract(boolean flag) {
		this.endContract = flag;
	}

	public void setPackingNoteLine(PackingNoteLine packingNoteLine) {
		this.packingNoteLine = packingNoteLine;
	}

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	public void setQtyReturned(Object object) {
		this.qtyReturned = object;
	}

	public Product getProduct() {
		return product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public Stop getStop() {
		return stop;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public BusinessUnit getProcessBusinessUnit() {
		return processBusinessUnit;
	}

	public boolean isEndContract() {
		return endContract;
	}

	public Status getStatus() {
		return status;
	}

	public void setProcessBusinessUnit(BusinessUnit businessUnit) {
		this.processBusinessUnit = businessUnit;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public void setDeliveryScheme(DeliveryScheme deliveryScheme) {
		this.deliveryScheme = deliveryScheme;
	}

	/**
	 * Does nothing, so references that were never set stay null and the quantities keep their
	 * current values.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

}
