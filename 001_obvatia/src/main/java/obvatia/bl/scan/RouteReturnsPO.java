/*
 * Holds the state of one route-returns scan: the scanned non-pool unique item, a selection list
 * with its current step, smart-barcode candidates, stop, customer and route transaction IDs, a
 * scanned-in-RA marker and an int result flag. Constructors set only the item and selection state;
 * everything else arrives through setters. equals compares all nine fields, and hashCode returns a
 * constant so the two stay consistent while setters keep changing those fields. toString prints
 * the item only by its ID.
 */
package obvatia.bl.scan;

import obvatia.dto.DTOCodeDouble;
import obvatia.dto.scan.DTOSmartBarcodeInfoRouteReturns;
import obvatia.util.SmartBarcodeUtils;

import java.io.Serializable;
import java.util.List;

public class RouteReturnsPO implements Serializable {
	/**
	 * Possible values for flag; an int field starts at 0, so a new instance reads as FLAG_NOT_SET
	 * until setFlag is called.
	 */
	public static final int FLAG_NOT_SET = 0;
	public static final int FLAG_NON_EXISTING_SMART_BARCODE = 1;
	public static final int FLAG_EXISTING_SMART_BARCODE_ALL_PROCESSED = 2;
	public static final int FLAG_EXISTING_SMART_BARCODE_DUPLICATES_DIFFERENT_WEARER_PROD_SIZE = 3;
	
	//constructors
	public RouteReturnsPO(){}
	
	public RouteReturnsPO(UniqueItemNonPool uniqueItemNonPool){
		// Passes null for the selection list and step, so only the item is set here.
		this(uniqueItemNonPool, null, null);
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * here and in equals.
	 */
	public RouteReturnsPO(UniqueItemNonPool uniqueItemNonPool, List<DTOCodeDouble> selectionList, SmartBarcodeUtils.SelectionSteps currentSelectionStep) {
		this.uniqueItemNonPool = uniqueItemNonPool;
		this.selectionList = selectionList;
		this.currentSelectionStep = currentSelectionStep;
	}
	
	//fields and their getter/setters
	private UniqueItemNonPool uniqueItemNonPool;
	private List<DTOCodeDouble> selectionList;
	private SmartBarcodeUtils.SelectionSteps currentSelectionStep;
	
	/**
	 * No constructor sets this list, so it stays null until its setter runs.
	 */
	private List<DTOSmartBarcodeInfoRouteReturns> smartBarcodeSelectionList;

	/**
	 * These fields default to 0 when never set, and those zeros still take part in equals.
	 */
	private long stopIdForAddingItemToRoute;
	private long customerIdForSmartBarcode;
	private long routeTransactionId;
	private boolean scannedInRA;
	
	private int flag;
	
	public UniqueItemNonPool getUniqueItemNonPool() {
		return uniqueItemNonPool;
	}
	public void setUniqueItemNonPool(UniqueItemNonPool uniqueItemNonPool) {
		this.uniqueItemNonPool = uniqueItemNonPool;
	}
	public List<DTOCodeDouble> getSelectionList() {
		return selectionList;
	}
	public void setSelectionList(List<DTOCodeDouble> selectionList) {
		this.selectionList = selectionList;
	}
	public SmartBarcodeUtils.SelectionSteps getCurrentSelectionStep() {
		return currentSelectionStep;
	}
	public void setCurrentSelectionStep(SmartBarcodeUtils.SelectionSteps currentSelectionStep) {
		this.currentSelectionStep = currentSelectionStep;
	}
	public long getStopIdForAddingItemToRoute() {
		return stopIdForAddingItemToRoute;
	}
	public void setStopIdForAddingItemToRoute(long stopIdForAddingItemToRoute) {
		this.stopIdForAddingItemToRoute = stopIdForAddingItemToRoute;
	}
	public long getRouteTransactionId() {
		return routeTransactionId;
	}
	public void setRouteTransactionId(long routeTransactionId) {
		this.routeTransactionId = routeTransactionId;
	}
	public long getCustomerIdForSmartBarcode() {
		return customerIdForSmartBarcode;
	}
	/**
	 * The parameter name differs, but the value goes into customerIdForSmartBarcode.
	 */
	public void setCustomerIdForSmartBarcode(long customerIdForAddingItemToRoute) {
		this.customerIdForSmartBarcode = customerIdForAddingItemToRoute;
	}
	public boolean isScannedInRA() {
		return scannedInRA;
	}
	public void setScannedInRA(boolean scannedInRA) {
		this.scannedInRA = scannedInRA;
	}
	public List<DTOSmartBarcodeInfoRouteReturns> getSmartBarcodeSelectionList() {
		return smartBarcodeSelectionList;
	}
	public void setSmartBarcodeSelectionList(
			List<DTOSmartBarcodeInfoRouteReturns> smartBarcodeSelectionList) {
		this.smartBarcodeSelectionList = smartBarcodeSelectionList;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * A constant stays valid after any setter changes a field that equals reads; a hash based on
	 * those fields would move a stored instance to a different bucket.
	 */
	@Override
	public int hashCode() {
		// constant hash: all instances share one bucket, equality is decided by equals()
		return 31;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a
		// RouteReturnsPO.
		if (getClass() != obj.getClass())
			return false;
		RouteReturnsPO other = (RouteReturnsPO) obj;
		// Compared by identity with != rather than through equals.
		if (currentSelectionStep != other.currentSelectionStep)
			return false;
		if (customerIdForSmartBarcode != other.customerIdForSmartBarcode)
			return false;
		if (routeTransactionId != other.routeTransactionId)
			return false;
		if (scannedInRA != other.scannedInRA)
	        return false;
	    // Null-safe comparison: two null lists match, while null against an empty list does not.
	    if (selectionList == null) {
	        if (other.selectionList != null) {
	            return false;
	        }
	    }
	    else if (!selectionList.equals(other.selectionList)) {
            return false;
        }
	    if (smartBarcodeSelectionList == null) {
            if (other.smartBarcodeSelectionList != null) {
                return false;
            }
        }
        else if (!smartBarcodeSelectionList.equals(other.smartBarcodeSelectionList)) {
            return false;
        }
		if (stopIdForAddingItemToRoute != other.stopIdForAddingItemToRoute)
			return false;
		// The same null-safe pattern; when both items are non-null, the result depends on
		// UniqueItemNonPool.equals.
		if (uniqueItemNonPool == null) {
			if (other.uniqueItemNonPool != null)
				return false;
		} else if (!uniqueItemNonPool.equals(other.uniqueItemNonPool))
			return false;
		if (flag != other.flag)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints the item's ID instead of the whole item, or the word null when it is absent; both
		// lists print through their own toString.
		return "RouteReturnsPO [uniqueItemNonPool=" + (uniqueItemNonPool == null ? "null" : uniqueItemNonPool.getID())
				+ ", selectionList=" + selectionList 
				+ ", currentSelectionStep=" + currentSelectionStep
				+ ", stopIdForAddingItemToRoute="
				+ stopIdForAddingItemToRoute
				+ ", customerIdForSmartBarcode="
				+ customerIdForSmartBarcode + ", routeTransactionId="
				+ routeTransactionId + ", scannedInRA=" + scannedInRA
				+ ", smartBarcodeSelectionList=" + smartBarcodeSelectionList
				+ ", flag=" + flag
				+ "]";
	}
	
	
	
	
	
}
