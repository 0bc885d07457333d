/*
 * A serializable bean for one stop of a route: its sequence, customer number and name, and how
 * many of its containers exist and are loaded. It has only getters and setters, and the two counts
 * are never checked against each other.
 */
package obvatia.dto.tla;

import java.io.Serializable;

/**
 * A stop (customer) of a route, with the containers to load for it.
 */
public class TLAStopDTO implements Serializable {

	/**
	 * This is the stop's position as a plain int, and it reads 0 until it is set.
	 */
	private int stopSequence;
	private String customerNumber;
	private String customerName;
	private int numberOfContainers;
	private int numberOfLoadedContainers;

	public int getStopSequence() {
		return stopSequence;
	}

	public void setStopSequence(int stopSequence) {
		this.stopSequence = stopSequence;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

}
