/*
 * A serializable bean with a packing note number, its delivery date as text, its container count,
 * its loaded-container count and a loaded flag. It has only getters and setters, so unset numbers
 * read as 0 and the date as null.
 */
package obvatia.dto.tla;

import java.io.Serializable;

/**
 * A packing note of a stop and how many of its containers are loaded.
 */
public class TLAPackingNoteDTO implements Serializable {

	private long packingNoteNumber;
	/** yyyy-MM-dd */
	private String deliveryDate;
	private int numberOfContainers;
	/**
	 * This is set apart from numberOfContainers and loaded; nothing here keeps the three
	 * consistent.
	 */
	private int numberOfLoadedContainers;
	/** all its containers are loaded */
	private boolean loaded;

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(long packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public void setNumberOfContainers(int numberOfContainers) {
		this.numberOfContainers = numberOfContainers;
	}

	public int getNumberOfLoadedContainers() {
		return numberOfLoadedContainers;
	}

	public void setNumberOfLoadedContainers(int numberOfLoadedContainers) {
		this.numberOfLoadedContainers = numberOfLoadedContainers;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

}
