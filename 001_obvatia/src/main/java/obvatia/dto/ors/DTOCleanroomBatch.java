/*
 * Holds a cleanroom wash batch as read-only data: its number and status, routes, delivery dates
 * and containers, machine and compartment, who created and closed it, and the washing process. It
 * has only getters, so nothing in this class assigns the fields, and it takes its ID from
 * PersistentObject through the constructor.
 */
package obvatia.dto.ors;

import java.util.List;
import obvatia.bl.PersistentObject;

public class DTOCleanroomBatch extends PersistentObject {

	private long batchNumber;
	/**
	 * Several fields are typed Object or List<?>, so a caller casts each value to the type it
	 * expects.
	 */
	private List<?> routeNumberList;
	private Object creationDate;
	private Object creationUserName;
	private List<?> deliveryDateList;
	private Object plantDepartmentCode;
	private int batchStatus;
	private boolean repairBatch;
	private List<?> customerContainerNumberList;
	private Object machineCode;
	private Object machineCompartmentCode;
	private Object closedUser;
	private Object closedDate;
	private int washingProcessDuration;
	private Object washingProcessDescription;
	private int internalBatchCardNumber;

	public DTOCleanroomBatch() {
		this(-1);
	}

	public DTOCleanroomBatch(long ID) {
		super(ID);
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public List<?> getRouteNumberList() {
		return routeNumberList;
	}

	public Object getCreationDate() {
		return creationDate;
	}

	public Object getCreationUserName() {
		return creationUserName;
	}

	public List<?> getDeliveryDateList() {
		return deliveryDateList;
	}

	public Object getPlantDepartmentCode() {
		return plantDepartmentCode;
	}

	public int getBatchStatus() {
		return batchStatus;
	}

	public boolean isRepairBatch() {
		return repairBatch;
	}

	public List<?> getCustomerContainerNumberList() {
		return customerContainerNumberList;
	}

	public Object getMachineCode() {
		return machineCode;
	}

	public Object getMachineCompartmentCode() {
		return machineCompartmentCode;
	}

	public Object getClosedUser() {
		return closedUser;
	}

	public Object getClosedDate() {
		return closedDate;
	}

	public int getWashingProcessDuration() {
		return washingProcessDuration;
	}

	public Object getWashingProcessDescription() {
		return washingProcessDescription;
	}

	public int getInternalBatchCardNumber() {
		return internalBatchCardNumber;
	}

	/**
	 * Assigns nothing, so unfilled fields keep Java's defaults: null references, 0 for the numbers
	 * and false for repairBatch.
	 */
	public void fillDefaultValues() {
		// nothing to default
	}

}
