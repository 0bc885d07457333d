package obvatia.webportal.model.garment;

import java.util.ArrayList;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.garment.WearerEmployment;
import obvatia.webportal.model.costinfo.SelectItem;

public class WearerForm {

	private long customerId;
	private long departmentID;
	private long distributionPointID;
	private long number;
	private String name;
	private int usesType;
	private long lockerID;
	private long garmentDispenserId;
	private long reasonCodeId;
	private long id;
	private WearerEmployment currentWearer;
	private long moveToWearerNumber;
	private String adminNumber;
	private long functionID;
	private long deliveryPointID;
	private long flagID;
	private ArrayList customers;
	private boolean moveToAdminNumberRequired;
	private String moveToAdminNumber;
	private ArrayList moveToCostcenters;
	private long moveToCostCenterID;
	private ArrayList<SelectItem> departments;
	private ArrayList distributionPoints;
	private ArrayList deliveryPoints;
	private ArrayList<SelectItem> bankList;
	private String bank;
	private ArrayList<SelectItem> lockers;
	private ArrayList functions;
	private ArrayList<SelectItem> reasonCodes;
	private Customer customer;
	private ArrayList<SelectItem> dispensers;
	private int moveToCostCentersCount;
	private long costcenterID;
	private Object costcenters;
	private boolean deliverGarmentsVisible;
	private ArrayList<SelectItem> usesTypes;
	private int moveToDepartmentsCount;
	private boolean moveToWearerNumberEnabled;
	private boolean functionObligated;
	private String locker;
	private ArrayList<DeliveryPoint> detailedDeliveryPoints;
	private ArrayList<SelectItem> moveToFlags;
	private boolean wearerWithMultipleEmployments;

	public long getCustomerId() {
		return customerId;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public long getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public int getUsesType() {
		return usesType;
	}

	public long getLockerID() {
		return lockerID;
	}

	public long getGarmentDispenserId() {
		return garmentDispenserId;
	}

	public long getReasonCodeId() {
		return reasonCodeId;
	}

	public long getId() {
		return id;
	}

	public WearerEmployment getCurrentWearer() {
		return currentWearer;
	}

	public long getMoveToWearerNumber() {
		return moveToWearerNumber;
	}

	public String getAdminNumber() {
		return adminNumber;
	}

	public long getFunctionID() {
		return functionID;
	}

	public long getDeliveryPointID() {
		return deliveryPointID;
	}

	public long getFlagID() {
		return flagID;
	}

	public ArrayList getCustomers() {
		return customers;
	}

	public boolean isMoveToAdminNumberRequired() {
		return moveToAdminNumberRequired;
	}

	public String getMoveToAdminNumber() {
		return moveToAdminNumber;
	}

	public ArrayList getMoveToCostcenters() {
		return moveToCostcenters;
	}

	public long getMoveToCostCenterID() {
		return moveToCostCenterID;
	}

	public ArrayList<SelectItem> getDepartments() {
		return departments;
	}

	public ArrayList getDistributionPoints() {
		return distributionPoints;
	}

	public ArrayList getDeliveryPoints() {
		return deliveryPoints;
	}

	public ArrayList<SelectItem> getBankList() {
		return bankList;
	}

	public String getBank() {
		return bank;
	}

	public ArrayList<SelectItem> getLockers() {
		return lockers;
	}

	public ArrayList getFunctions() {
		return functions;
	}

	public ArrayList<SelectItem> getReasonCodes() {
		return reasonCodes;
	}

	public void setDepartments(ArrayList<SelectItem> arrayList) {
		this.departments = arrayList;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setBankList(ArrayList<SelectItem> arrayList) {
		this.bankList = arrayList;
	}

	public void setDispensers(ArrayList<SelectItem> arrayList) {
		this.dispensers = arrayList;
	}

	public void setLockers(ArrayList<SelectItem> arrayList) {
		this.lockers = arrayList;
	}

	public DeliveryPoint findDeliveryPointByID(Long long0) {
		throw new UnsupportedOperationException("findDeliveryPointByID");
	}

	public void setBank(String text) {
		this.bank = text;
	}

	public void setGarmentDispenserId(long id) {
		this.garmentDispenserId = id;
	}

	public void setMoveToCostCenterID(long id) {
		this.moveToCostCenterID = id;
	}

	public void setMoveToCostcenters(Object object) {
		this.moveToCostcenters = object;
	}

	public void setMoveToCostCentersCount(int number) {
		this.moveToCostCentersCount = number;
	}

	public void setCostcenterID(long id) {
		this.costcenterID = id;
	}

	public void setCostcenters(Object object) {
		this.costcenters = object;
	}

	public void setDepartmentID(long id) {
		this.departmentID = id;
	}

	public void setDistributionPointID(long id) {
		this.distributionPointID = id;
	}

	public void setDistributionPoints(Object object) {
		this.distributionPoints = object;
	}

	public void setDeliveryPoints(Object object) {
		this.deliveryPoints = object;
	}

	public void setDeliveryPointID(long id) {
		this.deliveryPointID = id;
	}

	public void setDeliverGarmentsVisible(boolean flag) {
		this.deliverGarmentsVisible = flag;
	}

	public void setUsesTypes(ArrayList<SelectItem> arrayList) {
		this.usesTypes = arrayList;
	}

	public void setReasonCodes(ArrayList<SelectItem> arrayList) {
		this.reasonCodes = arrayList;
	}

	public void setMoveToDepartmentsCount(int number) {
		this.moveToDepartmentsCount = number;
	}

	public void setMoveToWearerNumberEnabled(boolean flag) {
		this.moveToWearerNumberEnabled = flag;
	}

	public void setMoveToWearerNumber(Object object) {
		this.moveToWearerNumber = object;
	}

	public boolean isFunctionObligated() {
		return functionObligated;
	}

	public void setFunctionID(long id) {
		this.functionID = id;
	}

	public void setFunctions(Object object) {
		this.functions = object;
	}

	public void setLockerID(long id) {
		this.lockerID = id;
	}

	public void setLocker(String text) {
		this.locker = text;
	}

	public void setDetailedDeliveryPoints(ArrayList<DeliveryPoint> arrayList) {
		this.detailedDeliveryPoints = arrayList;
	}

	public void setCustomers(Object object) {
		this.customers = object;
	}

	public void setCustomerId(long id) {
		this.customerId = id;
	}

	public void setMoveToFlags(ArrayList<SelectItem> arrayList) {
		this.moveToFlags = arrayList;
	}

	public void setCurrentWearer(WearerEmployment wearerEmployment) {
		this.currentWearer = wearerEmployment;
	}

	public void setWearerAndEmployment() {
		// TODO
	}

	public void setWearerWithMultipleEmployments(boolean flag) {
		this.wearerWithMultipleEmployments = flag;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setFunctionObligated(boolean flag) {
		this.functionObligated = flag;
	}

}
