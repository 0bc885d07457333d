package obvatia.x.model.billing.routecheckin;

import java.util.ArrayList;
import java.util.List;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.customer.GainLostReason;

public class ContractAdjustmentsBillingDetailsForm {

	private RouteTransaction billingRT;
	private RouteTransaction currentObject;
	private Boolean billingEditable;
	private Boolean logisticEditable;
	private Boolean insuranceEditable;
	private Long circInventoryContract;
	private Long circInventoryNew;
	private Long billingQtyContract;
	private Long billingQtyNew;
	private ArrayList currentObjectsList;
	private boolean valuesChanged;
	private long startDate;
	private boolean changedRowObjectSet;
	private List<RouteTransaction> objectsList;
	private ArrayList<GainLostReason> gainReasonList;
	private long contractDescription;
	private Object typeOfMerchandise;

	public RouteTransaction getBillingRT() {
		return billingRT;
	}

	public void setBillingRT(RouteTransaction routeTransaction) {
		this.billingRT = routeTransaction;
	}

	public void setCurrentObject(RouteTransaction routeTransaction) {
		this.currentObject = routeTransaction;
	}

	public void setBillingEditable(Boolean boolean0) {
		this.billingEditable = boolean0;
	}

	public void setLogisticEditable(Boolean boolean0) {
		this.logisticEditable = boolean0;
	}

	public void setInsuranceEditable(Boolean boolean0) {
		this.insuranceEditable = boolean0;
	}

	public boolean showCircInventoryPanel() {
		throw new UnsupportedOperationException("showCircInventoryPanel");
	}

	public void setCircInventoryContract(Long long0) {
		this.circInventoryContract = long0;
	}

	public void setCircInventoryNew(Long long0) {
		this.circInventoryNew = long0;
	}

	public boolean showBillingQtyPanel() {
		throw new UnsupportedOperationException("showBillingQtyPanel");
	}

	public void setBillingQtyContract(Long long0) {
		this.billingQtyContract = long0;
	}

	public void setBillingQtyNew(Long long0) {
		this.billingQtyNew = long0;
	}

	public void loadTableRecords(ArrayList<RouteTransaction> arrayList) {
		// TODO
	}

	public ArrayList getCurrentObjectsList() {
		return currentObjectsList;
	}

	public void setValuesChanged(boolean flag) {
		this.valuesChanged = flag;
	}

	public long getStartDate() {
		return startDate;
	}

	public boolean getChangedRowObjectSet() {
		return changedRowObjectSet;
	}

	public List<RouteTransaction> getObjectsList() {
		return objectsList;
	}

	public boolean hasNext() {
		throw new UnsupportedOperationException("hasNext");
	}

	public String next() {
		throw new UnsupportedOperationException("next");
	}

	public void setGainReasonList(ArrayList<GainLostReason> arrayList) {
		this.gainReasonList = arrayList;
	}

	public void setStartDate(Object object) {
		this.startDate = object;
	}

	public void setContractDescription(long id) {
		this.contractDescription = id;
	}

	public void setTypeOfMerchandise(Object object) {
		this.typeOfMerchandise = object;
	}

}
