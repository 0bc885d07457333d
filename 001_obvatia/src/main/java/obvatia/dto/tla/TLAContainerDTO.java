/*
 * A serializable bean with a container's ID, its customer number, the numbers of its packing notes
 * and a loaded flag. It has only getters and setters, so every field holds what was last set.
 */
package obvatia.dto.tla;

import java.io.Serializable;
import java.util.List;

/**
 * A container to load into the truck and the packing notes it holds.
 */
public class TLAContainerDTO implements Serializable {

	private String containerID;
	private String customerNumber;
	/**
	 * Stored and returned by reference, so later changes to the caller's list show through here.
	 */
	private List<Long> packingNoteNumbers;
	private boolean loaded;

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public List<Long> getPackingNoteNumbers() {
		return packingNoteNumbers;
	}

	public void setPackingNoteNumbers(List<Long> packingNoteNumbers) {
		this.packingNoteNumbers = packingNoteNumbers;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

}
