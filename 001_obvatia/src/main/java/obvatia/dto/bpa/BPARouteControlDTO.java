/*
 * Holds one route control as the handheld sees it: ID, route number and description, delivery date
 * as text, status code, packer and totals. Fields are plain properties with no checks. The totals
 * are stored values rather than sums over lines, since this bean holds no lines.
 */
package obvatia.dto.bpa;

import java.io.Serializable;

/**
 * A route control to bulk-pack, its status (RouteControlExtraInfo.STATUS_*) and quantities.
 */
public class BPARouteControlDTO implements Serializable {

	/**
	 * The same long key that the request beans send back as routeControlID.
	 */
	private long routeControlID;
	private String routeNumber;
	private String routeDescription;
	/** yyyy-MM-dd */
	private String deliveryDate;
	/** RouteControlExtraInfo.STATUS_NOT_STARTED, _IN_PROGRESS, _COMPLETED or _COMPLETED_SHORT */
	private int bulkPackingStatus;
	/** the system user who packs or packed it */
	private String packedBy;
	/**
	 * A stored count set by the caller, 0 until set.
	 */
	private int numberOfLines;
	/**
	 * Totals across the lines, each any int and 0 until set; nothing here keeps packed plus short
	 * within the amount to pack.
	 */
	private int quantityToBePacked;
	private int quantityPacked;
	private int quantityShort;

	public long getRouteControlID() {
		return routeControlID;
	}

	public void setRouteControlID(long routeControlID) {
		this.routeControlID = routeControlID;
	}

	public String getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(String routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public void setRouteDescription(String routeDescription) {
		this.routeDescription = routeDescription;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getBulkPackingStatus() {
		return bulkPackingStatus;
	}

	public void setBulkPackingStatus(int bulkPackingStatus) {
		this.bulkPackingStatus = bulkPackingStatus;
	}

	public String getPackedBy() {
		return packedBy;
	}

	public void setPackedBy(String packedBy) {
		this.packedBy = packedBy;
	}

	public int getNumberOfLines() {
		return numberOfLines;
	}

	public void setNumberOfLines(int numberOfLines) {
		this.numberOfLines = numberOfLines;
	}

	public int getQuantityToBePacked() {
		return quantityToBePacked;
	}

	public void setQuantityToBePacked(int quantityToBePacked) {
		this.quantityToBePacked = quantityToBePacked;
	}

	public int getQuantityPacked() {
		return quantityPacked;
	}

	public void setQuantityPacked(int quantityPacked) {
		this.quantityPacked = quantityPacked;
	}

	public int getQuantityShort() {
		return quantityShort;
	}

	public void setQuantityShort(int quantityShort) {
		this.quantityShort = quantityShort;
	}

}
