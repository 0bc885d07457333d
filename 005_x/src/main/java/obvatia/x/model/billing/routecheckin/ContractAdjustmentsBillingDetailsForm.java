package obvatia.x.model.billing.routecheckin;

import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.customer.GainLostReason;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.UtilResources;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * A billing transaction of a contract adjustment of the route check-in (the billing route transaction) with the
 * delivery transactions of the same contract line and customer in its table. The user edits the new values of the
 * contract line and approves or rejects the adjustment.
 */
@Named
@ViewScoped
public class ContractAdjustmentsBillingDetailsForm extends GenericTableForm<RouteTransaction> {

	private static final long serialVersionUID = 1L;

	/** route transaction type of an adjustment of a contract product */
	public static final long TYPE_CONTRACT_PRODUCT = 500L;

	private RouteTransaction billingRT;
	private Date startDate;
	private String contractDescription;
	private int typeOfMerchandise;
	private boolean billingEditable;
	private boolean logisticEditable;
	private boolean insuranceEditable;
	private Long circInventoryContract;
	private Long circInventoryNew;
	private Long billingQtyContract;
	private Long billingQtyNew;
	private List<GainLostReason> gainReasonList = new ArrayList<>();

	@PostConstruct
	public void initForm() {
		setExportFileName("RouteCheckInContractAdjustmentDetails");
		setExportFileTitle("ContractAdjustmentDetails");
	}

	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "contractAdjustments.details.grid.title");
	}

	@Override
	protected Class<?> getParentFormClass() {
		return ContractAdjustmentsBillingForm.class;
	}

	/**
	 * @return <code>true</code> when the circulating inventory is shown: for an adjustment of a contract product
	 *         whose delivery transactions all belong to a distribution point
	 */
	public boolean showCircInventoryPanel() {
		return isContractProductAdjustment() && allRowsHaveDistributionPoint();
	}

	/**
	 * @return <code>true</code> when the billing quantity is shown: for an adjustment of a product of the customer's
	 *         product list whose delivery transactions all belong to a distribution point
	 */
	public boolean showBillingQtyPanel() {
		return billingRT != null && !isContractProductAdjustment() && allRowsHaveDistributionPoint();
	}

	private boolean isContractProductAdjustment() {
		return billingRT != null && billingRT.getRouteTransactionType() != null
				&& billingRT.getRouteTransactionType().getID() == TYPE_CONTRACT_PRODUCT;
	}

	private boolean allRowsHaveDistributionPoint() {
		List<RouteTransaction> rows = getObjectsList();
		return rows != null && !rows.isEmpty()
				&& rows.stream().allMatch(rt -> rt.getWearerInventory() != null
						&& rt.getWearerInventory().getWearerEmployment() != null
						&& rt.getWearerInventory().getWearerEmployment().getDistributionPoint() != null);
	}

	public RouteTransaction getBillingRT() {
		return billingRT;
	}

	public void setBillingRT(RouteTransaction billingRT) {
		this.billingRT = billingRT;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}

	public int getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	public void setTypeOfMerchandise(int typeOfMerchandise) {
		this.typeOfMerchandise = typeOfMerchandise;
	}

	public boolean isBillingEditable() {
		return billingEditable;
	}

	public void setBillingEditable(boolean billingEditable) {
		this.billingEditable = billingEditable;
	}

	public boolean isLogisticEditable() {
		return logisticEditable;
	}

	public void setLogisticEditable(boolean logisticEditable) {
		this.logisticEditable = logisticEditable;
	}

	public boolean isInsuranceEditable() {
		return insuranceEditable;
	}

	public void setInsuranceEditable(boolean insuranceEditable) {
		this.insuranceEditable = insuranceEditable;
	}

	public Long getCircInventoryContract() {
		return circInventoryContract;
	}

	public void setCircInventoryContract(Long circInventoryContract) {
		this.circInventoryContract = circInventoryContract;
	}

	public Long getCircInventoryNew() {
		return circInventoryNew;
	}

	public void setCircInventoryNew(Long circInventoryNew) {
		this.circInventoryNew = circInventoryNew;
	}

	public Long getBillingQtyContract() {
		return billingQtyContract;
	}

	public void setBillingQtyContract(Long billingQtyContract) {
		this.billingQtyContract = billingQtyContract;
	}

	public Long getBillingQtyNew() {
		return billingQtyNew;
	}

	public void setBillingQtyNew(Long billingQtyNew) {
		this.billingQtyNew = billingQtyNew;
	}

	public List<GainLostReason> getGainReasonList() {
		return gainReasonList;
	}

	public void setGainReasonList(List<GainLostReason> gainReasonList) {
		this.gainReasonList = gainReasonList;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
