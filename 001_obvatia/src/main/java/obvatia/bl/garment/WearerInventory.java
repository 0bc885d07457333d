/*
 * Persistent inventory line of a wearer employment: product, size, finishing method, emblem
 * template, active and inactive dates, inventory counts, budget figures and the chosen
 * modifications. Only product, size definition, finishing method and the modification list have
 * setters. getModification picks one modification out of the list by its group sequence.
 */
package obvatia.bl.garment;

import java.util.ArrayList;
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
	private java.sql.Date dateActive;
	private java.sql.Date dateInActive;
	private int circInventory;
	private int changesPerWeek;
	private int maxInventory;
	private String remark;
	private int actualBudgetFromPLPC;
	private int toBeOrdered;
	private int qtyToBeReturnedReplacement;
	private WearerEmployment wearerEmployment;
	/**
	 * Stored as given; getModification scans it in order, so if two entries share a sequence the
	 * first one wins.
	 */
	private ArrayList<WearerInventoryModification> modifications;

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

	public java.sql.Date getDateActive() {
		return dateActive;
	}

	public java.sql.Date getDateInActive() {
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

	/**
	 * Returns the modification chosen in the modification group with the given sequence number (1 to 3).
	 *
	 * @return the modification, or null when none is chosen in that group
	 */
	public WearerInventoryModification getModification(short sequence) {
		// A null list is treated like an empty one, so the method returns null instead of
		// throwing.
		if (modifications != null) {
			for (WearerInventoryModification modification : modifications) {
				// Null entries are skipped. Example: with entries of sequences 2 and 1, asking for
				// 1 passes over the first and returns the second.
				if (modification != null && modification.getSequence() == sequence) {
					return modification;
				}
			}
		}
		// Reached when the list is null, empty, or holds no entry with the asked sequence, such as
		// 3 when only 1 and 2 exist.
		return null;
	}

	public ArrayList<WearerInventoryModification> getModifications() {
		return modifications;
	}

	public void setModifications(ArrayList<WearerInventoryModification> modifications) {
		this.modifications = modifications;
	}

	/**
	 * Only remark is defaulted; counts stay 0 and references and dates stay null.
	 */
	public void fillDefaultValues() {
		remark = "";
	}

	public int getActualBudgetFromPLPC() {
		return actualBudgetFromPLPC;
	}

	public int getToBeOrdered() {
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
