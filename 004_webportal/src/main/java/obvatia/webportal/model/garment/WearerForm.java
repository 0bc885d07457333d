/*
 * Holds the state of a dialog that moves one wearer employment, together with the choice lists for
 * where it goes. The caller hands in the employment with setCurrentWearer and then calls
 * setWearerAndEmployment; that call copies the wearer's identity into the form and proposes the
 * function, flag and way of getting garments. Called the other way round, or with no employment,
 * setWearerAndEmployment returns without changing anything. findDeliveryPointByID looks up the
 * full delivery point objects that the caller stored with setDetailedDeliveryPoints. Everything
 * else is plain state that the caller reads and writes, and most IDs start at -1.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.LockerUtility;

import java.io.Serializable;
import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * Model of the move wearer dialog: the wearer employment to move and where it
 * moves to (customer, cost center, department, consumption point, delivery
 * point, bank and locker or garment dispenser, function, flag and reason).
 */
public class WearerForm implements Serializable {

	/**
	 * Declared because the class implements Serializable, so that a stored form still deserializes
	 * while its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/* the wearer employment that is moved */
	private WearerEmployment currentWearer;
	/**
	 * Stays -1 until setWearerAndEmployment finds a wearer on the employment, so -1 here means no
	 * wearer was taken over.
	 */
	private long id = -1L;
	private long number;
	private String name;
	private String adminNumber;
	private boolean wearerWithMultipleEmployments;

	/* where the wearer employment moves to */
	private long customerId = -1L;
	private Customer customer;
	private ArrayList<SelectItem> customers;
	/**
	 * A Long rather than a long, so null can mean no target wearer number was entered, unlike
	 * number.
	 */
	private Long moveToWearerNumber;
	private boolean moveToWearerNumberEnabled;
	private String moveToAdminNumber;
	private boolean moveToAdminNumberRequired;
	private long moveToCostCenterID = -1L;
	private ArrayList<SelectItem> moveToCostcenters;
	/**
	 * -1 cannot be a list size, so it shows that the count was never set, which is different from
	 * a count of zero.
	 */
	private int moveToCostCentersCount = -1;
	private long costcenterID = -1L;
	private ArrayList<SelectItem> costcenters;
	private long departmentID = -1L;
	private ArrayList<SelectItem> departments;
	private int moveToDepartmentsCount = -1;
	private long distributionPointID = -1L;
	/**
	 * Uses AbsSelectItem rather than the SelectItem type used by the other choice lists in this
	 * form.
	 */
	private ArrayList<AbsSelectItem> distributionPoints;
	private long deliveryPointID = -1L;
	private ArrayList<SelectItem> deliveryPoints;
	/**
	 * These are the full objects behind the deliveryPoints choice list; findDeliveryPointByID
	 * searches only this list, never deliveryPoints.
	 */
	private ArrayList<DeliveryPoint> detailedDeliveryPoints;
	/**
	 * Starts true, unlike the other flags, and only the setter changes it.
	 */
	private boolean deliverGarmentsVisible = true;
	/**
	 * Holds one of the LockerUtility USES_ constants once setWearerAndEmployment has run; before
	 * that it is 0.
	 */
	private int usesType;
	private ArrayList<SelectItem> usesTypes;
	private String bank;
	private ArrayList<SelectItem> bankList;
	private long lockerID = -1L;
	private String locker;
	private ArrayList<SelectItem> lockers;
	private long garmentDispenserId = -1L;
	private ArrayList<SelectItem> dispensers;
	private long functionID = -1L;
	private ArrayList<SelectItem> functions;
	private boolean functionObligated;
	private long flagID = -1L;
	private ArrayList<SelectItem> moveToFlags;
	private long reasonCodeId = -1L;
	private ArrayList<SelectItem> reasonCodes;

	/**
	 * Takes the wearer data of the wearer employment that is moved (see
	 * {@link #setCurrentWearer(WearerEmployment)}) into the form: the wearer's
	 * ID, number, name and admin number, and the function, flag and the way the
	 * wearer gets the garments as proposals for the new employment.
	 */
	public void setWearerAndEmployment() {
		// With no employment there is nothing to take over, so every field keeps its current
		// value.
		if (currentWearer == null) {
			return;
		}
		// If the employment has no wearer, id, number, name and both admin numbers keep their
		// earlier values, but the function, flag and usesType below are still set.
		Wearer wearer = currentWearer.getWearer();
		if (wearer != null) {
			id = wearer.getID();
			number = wearer.getWearerNumber();
			name = wearer.getFullName();
			adminNumber = wearer.getCustomerEmployeeNumber();
			// The target admin number starts equal to the current one, so the dialog proposes
			// keeping it; it can then be edited without changing adminNumber.
			moveToAdminNumber = wearer.getCustomerEmployeeNumber();
		}
		// A missing function gives -1, the same value the field starts with; for example, a
		// function with ID 7 gives functionID 7, and none gives -1.
		functionID = currentWearer.getWearerFunction() != null ? currentWearer.getWearerFunction().getID() : -1L;
		flagID = currentWearer.getFlag() != null ? currentWearer.getFlag().getID() : -1L;
		// The checks run in a fixed order, so an external locker takes priority over a locker, and
		// a locker over a dispenser; an employment with both a locker and a dispenser gets
		// USES_BANK_LOCKER.
		if (currentWearer.getExternalLocker() != null) {
			usesType = LockerUtility.USES_EXTERNAL_BANK_LOCKER;
		} else if (currentWearer.getLocker() != null) {
			usesType = LockerUtility.USES_BANK_LOCKER;
		} else if (currentWearer.getGarmentDispenser() != null) {
			usesType = LockerUtility.USES_GARMENT_DISPENSER;
		} else {
			// Chosen only when the employment has no external locker, no locker and no dispenser.
			usesType = LockerUtility.USES_DELIVERY_POINT;
		}
	}

	/**
	 * Returns the delivery point with the given ID among the delivery points of
	 * the customer the wearer moves to.
	 *
	 * @param deliveryPointID
	 *          identifies the delivery point.
	 * @return the delivery point, null when the customer has none with that ID.
	 */
	public DeliveryPoint findDeliveryPointByID(Long deliveryPointID) {
		// A null ID, or a list that was never set, gives null rather than a NullPointerException.
		if (deliveryPointID == null || detailedDeliveryPoints == null) {
			return null;
		}
		for (DeliveryPoint deliveryPoint : detailedDeliveryPoints) {
			// Compares the unboxed ID with each point's primitive ID and returns the first match,
			// skipping null entries; for example, deliveryPointID 42 returns the first point whose
			// getID() is 42.
			if (deliveryPoint != null && deliveryPoint.getID() == deliveryPointID.longValue()) {
				return deliveryPoint;
			}
		}
		// Reached when the list is empty or no entry has the ID.
		return null;
	}

	public WearerEmployment getCurrentWearer() {
		return currentWearer;
	}

	/**
	 * Only stores the employment; the form fields change only after a following call to
	 * setWearerAndEmployment.
	 */
	public void setCurrentWearer(WearerEmployment currentWearer) {
		this.currentWearer = currentWearer;
	}

	public long getId() {
		return id;
	}

	/**
	 * Overwrites the ID taken from the wearer, and setWearerAndEmployment overwrites it again if
	 * it is called later.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdminNumber() {
		return adminNumber;
	}

	public void setAdminNumber(String adminNumber) {
		this.adminNumber = adminNumber;
	}

	public boolean isWearerWithMultipleEmployments() {
		return wearerWithMultipleEmployments;
	}

	public void setWearerWithMultipleEmployments(boolean wearerWithMultipleEmployments) {
		this.wearerWithMultipleEmployments = wearerWithMultipleEmployments;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public ArrayList<SelectItem> getCustomers() {
		return customers;
	}

	public void setCustomers(ArrayList<SelectItem> customers) {
		this.customers = customers;
	}

	public Long getMoveToWearerNumber() {
		return moveToWearerNumber;
	}

	/**
	 * Accepts null, which means no target wearer number was entered.
	 */
	public void setMoveToWearerNumber(Long moveToWearerNumber) {
		this.moveToWearerNumber = moveToWearerNumber;
	}

	public boolean isMoveToWearerNumberEnabled() {
		return moveToWearerNumberEnabled;
	}

	public void setMoveToWearerNumberEnabled(boolean moveToWearerNumberEnabled) {
		this.moveToWearerNumberEnabled = moveToWearerNumberEnabled;
	}

	public String getMoveToAdminNumber() {
		return moveToAdminNumber;
	}

	/**
	 * Replaces the proposal that setWearerAndEmployment copied from the current admin number.
	 */
	public void setMoveToAdminNumber(String moveToAdminNumber) {
		this.moveToAdminNumber = moveToAdminNumber;
	}

	public boolean isMoveToAdminNumberRequired() {
		return moveToAdminNumberRequired;
	}

	public void setMoveToAdminNumberRequired(boolean moveToAdminNumberRequired) {
		this.moveToAdminNumberRequired = moveToAdminNumberRequired;
	}

	public long getMoveToCostCenterID() {
		return moveToCostCenterID;
	}

	public void setMoveToCostCenterID(long moveToCostCenterID) {
		this.moveToCostCenterID = moveToCostCenterID;
	}

	public ArrayList<SelectItem> getMoveToCostcenters() {
		return moveToCostcenters;
	}

	public void setMoveToCostcenters(ArrayList<SelectItem> moveToCostcenters) {
		this.moveToCostcenters = moveToCostcenters;
	}

	public int getMoveToCostCentersCount() {
		return moveToCostCentersCount;
	}

	public void setMoveToCostCentersCount(int moveToCostCentersCount) {
		this.moveToCostCentersCount = moveToCostCentersCount;
	}

	public long getCostcenterID() {
		return costcenterID;
	}

	public void setCostcenterID(long costcenterID) {
		this.costcenterID = costcenterID;
	}

	public ArrayList<SelectItem> getCostcenters() {
		return costcenters;
	}

	public void setCostcenters(ArrayList<SelectItem> costcenters) {
		this.costcenters = costcenters;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
	}

	public ArrayList<SelectItem> getDepartments() {
		return departments;
	}

	public void setDepartments(ArrayList<SelectItem> departments) {
		this.departments = departments;
	}

	public int getMoveToDepartmentsCount() {
		return moveToDepartmentsCount;
	}

	public void setMoveToDepartmentsCount(int moveToDepartmentsCount) {
		this.moveToDepartmentsCount = moveToDepartmentsCount;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public void setDistributionPointID(long distributionPointID) {
		this.distributionPointID = distributionPointID;
	}

	public ArrayList<AbsSelectItem> getDistributionPoints() {
		return distributionPoints;
	}

	public void setDistributionPoints(ArrayList<AbsSelectItem> distributionPoints) {
		this.distributionPoints = distributionPoints;
	}

	public long getDeliveryPointID() {
		return deliveryPointID;
	}

	public void setDeliveryPointID(long deliveryPointID) {
		this.deliveryPointID = deliveryPointID;
	}

	public ArrayList<SelectItem> getDeliveryPoints() {
		return deliveryPoints;
	}

	public void setDeliveryPoints(ArrayList<SelectItem> deliveryPoints) {
		this.deliveryPoints = deliveryPoints;
	}

	public ArrayList<DeliveryPoint> getDetailedDeliveryPoints() {
		return detailedDeliveryPoints;
	}

	/**
	 * findDeliveryPointByID reads whatever list is stored here, so replacing it changes which IDs
	 * can be found, and null makes every lookup return null.
	 */
	public void setDetailedDeliveryPoints(ArrayList<DeliveryPoint> detailedDeliveryPoints) {
		this.detailedDeliveryPoints = detailedDeliveryPoints;
	}

	public boolean isDeliverGarmentsVisible() {
		return deliverGarmentsVisible;
	}

	public void setDeliverGarmentsVisible(boolean deliverGarmentsVisible) {
		this.deliverGarmentsVisible = deliverGarmentsVisible;
	}

	public int getUsesType() {
		return usesType;
	}

	/**
	 * Replaces the proposal from setWearerAndEmployment; it should hold one of the LockerUtility
	 * USES_ constants so that it matches the values that method sets.
	 */
	public void setUsesType(int usesType) {
		this.usesType = usesType;
	}

	public ArrayList<SelectItem> getUsesTypes() {
		return usesTypes;
	}

	public void setUsesTypes(ArrayList<SelectItem> usesTypes) {
		this.usesTypes = usesTypes;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public ArrayList<SelectItem> getBankList() {
		return bankList;
	}

	public void setBankList(ArrayList<SelectItem> bankList) {
		this.bankList = bankList;
	}

	public long getLockerID() {
		return lockerID;
	}

	public void setLockerID(long lockerID) {
		this.lockerID = lockerID;
	}

	public String getLocker() {
		return locker;
	}

	public void setLocker(String locker) {
		this.locker = locker;
	}

	public ArrayList<SelectItem> getLockers() {
		return lockers;
	}

	public void setLockers(ArrayList<SelectItem> lockers) {
		this.lockers = lockers;
	}

	public long getGarmentDispenserId() {
		return garmentDispenserId;
	}

	public void setGarmentDispenserId(long garmentDispenserId) {
		this.garmentDispenserId = garmentDispenserId;
	}

	public ArrayList<SelectItem> getDispensers() {
		return dispensers;
	}

	public void setDispensers(ArrayList<SelectItem> dispensers) {
		this.dispensers = dispensers;
	}

	public long getFunctionID() {
		return functionID;
	}

	/**
	 * -1 matches the value used when the employment has no function.
	 */
	public void setFunctionID(long functionID) {
		this.functionID = functionID;
	}

	public ArrayList<SelectItem> getFunctions() {
		return functions;
	}

	public void setFunctions(ArrayList<SelectItem> functions) {
		this.functions = functions;
	}

	public boolean isFunctionObligated() {
		return functionObligated;
	}

	public void setFunctionObligated(boolean functionObligated) {
		this.functionObligated = functionObligated;
	}

	public long getFlagID() {
		return flagID;
	}

	/**
	 * -1 matches the value used when the employment has no flag.
	 */
	public void setFlagID(long flagID) {
		this.flagID = flagID;
	}

	public ArrayList<SelectItem> getMoveToFlags() {
		return moveToFlags;
	}

	public void setMoveToFlags(ArrayList<SelectItem> moveToFlags) {
		this.moveToFlags = moveToFlags;
	}

	public long getReasonCodeId() {
		return reasonCodeId;
	}

	/**
	 * Starts at -1, like the other IDs, until a reason is chosen.
	 */
	public void setReasonCodeId(long reasonCodeId) {
		this.reasonCodeId = reasonCodeId;
	}

	public ArrayList<SelectItem> getReasonCodes() {
		return reasonCodes;
	}

	public void setReasonCodes(ArrayList<SelectItem> reasonCodes) {
		this.reasonCodes = reasonCodes;
	}

}
