package obvatia.bl.garment;

import java.util.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class WearerInventory extends PersistentObject {

	private int circInvLease;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private EmblemTemplate emblemTemplate;
	private Date dateActive;
	private Date dateInActive;
	private int circInventory;
	private int changesPerWeek;
	private int maxInventory;
	private String remark;
	private long actualBudgetFromPLPC;
	private long toBeOrdered;
	private int qtyToBeReturnedReplacement;
	private WearerEmployment wearerEmployment;

	public WearerInventory() {
		this(-1);
	}

	public WearerInventory(long ID) {
		super(ID);
	}

	public int getCircInvLease() {
		return circInvLease;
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

	public EmblemTemplate getEmblemTemplate() {
		return emblemTemplate;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public Date getDateInActive() {
		return dateInActive;
	}

	public int getCircInventory() {
		return circInventory;
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public String getRemark() {
		return remark;
	}

	public WearerInventoryModification getModification(short number) {
		throw new UnsupportedOperationException("getModification");
	}

	public void fillDefaultValues() {
		remark = "";
	}

	public long getActualBudgetFromPLPC() {
		return actualBudgetFromPLPC;
	}

	public long getToBeOrdered() {
		return toBeOrdered;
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

	public int getQtyToBeReturnedReplacement() {
		return qtyToBeReturnedReplacement;
	}

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

}
