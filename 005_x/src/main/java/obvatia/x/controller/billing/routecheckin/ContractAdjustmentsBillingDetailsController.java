/*
 * Backs a view-scoped screen for one billing route transaction of a contract adjustment during
 * route check-in. On init it takes the selected transaction from the conversation bean and reloads
 * it from the server using the current route control. It then loads the related delivery
 * transactions into the form's table and computes inventory and billing totals. Contract
 * description, merchandise type, gain reasons and per-section edit flags are filled from the
 * transaction. Save, discard, approve and reject actions write back through the contract and
 * billing managers, and conversation bean keys carry state to and from the neighbouring check-in
 * screens.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.customer.GainLostReason;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsBillingDetailsForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsBillingForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsDeliveryDetailsForm;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsDeliveryForm;
import obvatia.x.model.billing.routecheckin.RouteCheckInDetailsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class ContractAdjustmentsBillingDetailsController 
           extends AbstractController<RouteTransaction, ContractAdjustmentsBillingDetailsForm> {

    @Inject
    ContractAdjustmentsBillingDetailsForm form;

    /**
     * The steps after loadCurrentRouteTransaction read form.getBillingRT(), which only that step
     * sets, so it must run first. The first exception stops the remaining steps and is only
     * reported, leaving gain reasons and edit flags unset.
     */
    @PostConstruct
    @Override
    public void init() {
        super.init();
        try {
            loadCurrentRouteTransaction();
            loadInitialInfo(form.getBillingRT());
            loadGainReasonList();
            setEditableFormComponents(form.getBillingRT());
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    
    /**
     * Replaces the transaction stored by the billing list form under "currentObject" with a fresh
     * server copy and keeps it as both billingRT and currentObject, with startDate taken from
     * dateValue1. Totals are computed after the table records load because they sum the form's
     * rows. discardChanges reuses this to drop unsaved edits.
     */
    private void loadCurrentRouteTransaction() throws ServerArchipelException {
        RouteTransaction rt = (RouteTransaction) conversationBean.get(ContractAdjustmentsBillingForm.class, "currentObject");
        rt = loadRouteTransaction(rt);
        form.setBillingRT(rt);
        form.setStartDate(rt.getDateValue1());
        form.setCurrentObject(rt);
        loadTableRecords();
        setCalculatedValues();
    }

    /**
     * Chooses the edit-flag lookup by transaction type: types 500, 501 and 504 use numberValue1,
     * 505 and 506 use the PLPC lookup with numberValue3 and numberValue2, and 507 uses the PLDP
     * lookup with numberValue3. Any other type leaves the list null.
     */
    private void setEditableFormComponents(RouteTransaction rt) throws ServerArchipelException {
        ArrayList<Boolean> booleanList = null;
        if (isBillingRouteTransaction(rt)) {
            booleanList = Utils.getProxy().getContractMgr()
                            .getEditableValuesFromContractForContractAdjustmentOnRouteCheckIn( rt.getNumberValue1() );
        } else if (rt.getRouteTransactionType().getID()==505L) {
			booleanList = Utils.getProxy().getContractMgr()
							.getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn( rt.getNumberValue3() );
        } else if (rt.getRouteTransactionType().getID()==506L) {
			booleanList = Utils.getProxy().getContractMgr()
							.getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn( rt.getNumberValue2() );
        } else if (rt.getRouteTransactionType().getID()==507L) {
			booleanList = Utils.getProxy().getContractMgr()
							.getEditableValuesFromPLDPForContractAdjustmentOnRouteCheckIn( rt.getNumberValue3() );
        }
        // Expected order: billing, logistic, insurance
        if (booleanList == null || booleanList.size() < 3) {
            return;
        }
        form.setBillingEditable( booleanList.get(0) );
        form.setLogisticEditable( booleanList.get(1) );
        form.setInsuranceEditable( booleanList.get(2) );
    }

    /**
     * True only for type IDs 500, 501 and 504, which share the numberValue1 lookup above.
     */
    private boolean isBillingRouteTransaction(RouteTransaction rt) {
        return rt.getRouteTransactionType().getID()==500L ||
               rt.getRouteTransactionType().getID()==501L ||
			   rt.getRouteTransactionType().getID()==504L;
    }

    /**
     * The server lookup needs both the route control held for the check-in screen and this
     * transaction's ID.
     */
    private RouteTransaction loadRouteTransaction(RouteTransaction rt) throws ServerArchipelException {
        return Utils.getProxy().getBillingMgr()
                .getContractAdjustmentsTransaction(
                        ( (RouteControl) getConversationBean().get(RouteCheckInForm.class,"currentObject") ).getID(),
                        rt.getID() );
    }

    /**
     * TYPE_CONTRACT_PRODUCT picks the product-contract lookups, and every other type uses the PLPC
     * lookups, with numberValue1 as the key in both branches. Errors are reported here and not
     * rethrown, so init goes on.
     */
    private void loadInitialInfo(RouteTransaction rt) {
        try {
            if (rt.getRouteTransactionType().getID()==ContractAdjustmentsBillingDetailsForm.TYPE_CONTRACT_PRODUCT) {
                form.setContractDescription(
                        Utils.getProxy().getContractMgr().getContractDescriptionFromProductContractID(
                             rt.getNumberValue1()
                        ));
                form.setTypeOfMerchandise(
                        Utils.getProxy().getProductMgr().getTypeOfMerchandiseForContractProduct(
                             rt.getNumberValue1()
                        ));
            } else {
                form.setContractDescription(
                        Utils.getProxy().getContractMgr().getContractDescriptionFromProductPLPC_ID(
                             rt.getNumberValue1()
                        ));
                form.setTypeOfMerchandise(
                        Utils.getProxy().getProductMgr().getTypeOfMerchandiseFromPLPC(
                             rt.getNumberValue1()
                        ));                
            }
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex.getMessage(),ex);
        }
    }

    /**
     * Each pair of totals is computed only when its panel is shown, so a hidden panel keeps its
     * earlier values.
     */
    private void setCalculatedValues() {
        if (form.showCircInventoryPanel()) {
            form.setCircInventoryContract(calculateContractCircInventory());
            form.setCircInventoryNew(calculateNewCircInventory());
        }
        if (form.showBillingQtyPanel()) {
            form.setBillingQtyContract(calculateContractBillingQty());
            form.setBillingQtyNew(calculateNewBillingQty());
        }
    }

	/**
	 * On failure the error is reported and the form keeps its previous rows.
	 */
	public void loadTableRecords() {
		SelectionCriteria conditions = buildSelectionCriteria();
		try {
			ArrayList<RouteTransaction> data = Utils.getProxy().getBillingMgr()
                             .getContractAdjustmentsTransactionsForCheckInScreen(conditions);
			form.loadTableRecords(data);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
    }

    /**
     * Matches rows with the same route control, the same numberValue1 as the billing transaction,
     * and the same customer as its stop. The type condition uses operator 17 with the list of IDs
     * 505, 507 and 506.
     */
    private SelectionCriteria buildSelectionCriteria() {
        SelectionCriteria conditions = new SelectionCriteria();
		conditions.addCondition("ROUTECONTROL_ID", 1, 
				                          ( (RouteControl) getConversationBean().get(RouteCheckInForm.class,"currentObject") ).getID(),
				                          9);
        conditions.addCondition("numberValue1", 1, form.getBillingRT().getNumberValue1(), 9);
        conditions.addCondition("customer_link_id", 1, form.getBillingRT().getStop().getCustomer().getID(), 9);
        ArrayList<Integer> transactionsIDs = new ArrayList<>(3);
		transactionsIDs.add(505);
		transactionsIDs.add(507);
		transactionsIDs.add(506);
        conditions.addCondition("routeTransactionType", 17, transactionsIDs, 9);
        return conditions;
    }

    @Override
    public ContractAdjustmentsBillingDetailsForm getForm() {
        return form;
    }

    @Override
    public void setForm(ContractAdjustmentsBillingDetailsForm form) {
        this.form = form;
    }

    /**
     * Passes the current list, the selected row's position in it (-1 if absent) and the row itself
     * to the delivery form. It also sets a flag marking arrival from the billing screen, then
     * redirects to delivery details.
     */
    public String modifyAction(Object selectedObject) {
        
        conversationBean.set(ContractAdjustmentsDeliveryForm.class, "parentTableFilteredList", form.getCurrentObjectsList());
        conversationBean.set(ContractAdjustmentsDeliveryForm.class, "indexOfCurrentObject", form.getCurrentObjectsList().indexOf(selectedObject));
        conversationBean.set(ContractAdjustmentsDeliveryForm.class, "currentObject", selectedObject);
        conversationBean.set(ContractAdjustmentsDeliveryDetailsForm.class, "comingFromBillingScreen",Boolean.TRUE);
        return WebXPage.ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_DELIVERY.getNameRedirect();
    }

    /**
     * Approval status is reset to 0 before the update so the saved transaction carries it.
     * valuesChanged is cleared even when the update fails, because updateRouteTransaction only
     * reports its errors.
     */
    public String saveAction() {
        clearApprovalStatus();
        updateRouteTransaction();
        form.setValuesChanged(false);
        return WebXPage.ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_BILLING.getNameRedirect();
    }

    private void clearApprovalStatus() {
        form.getBillingRT().setApprovalStatus( 0 );
    }

    /**
     * If the reload throws, the change flag is still cleared and the table is still reloaded.
     */
    public void discardChanges() {
        try {
            loadCurrentRouteTransaction();
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        form.setValuesChanged(false);
        loadTableRecords();        
    }
    
    /**
     * A null start date leaves dateValue1 unchanged, and a set one is copied in as a
     * java.sql.Date. Approval statuses of changed rows are saved only when the set is non-empty,
     * passed as a new list.
     */
    private void updateRouteTransaction() {
        try {
            if (form.getStartDate() != null) {
                form.getBillingRT().setDateValue1( new Date(form.getStartDate().getTime()));
            }
            Utils.getProxy().getContractMgr()
                 .updateContractAdjustmentsTransactionsForCheckInScreen(form.getBillingRT());
            if (!form.getChangedRowObjectSet().isEmpty()) {
                Utils.getProxy().getBillingMgr().saveApprovalStatusForRouteTransactions( new ArrayList<>(form.getChangedRowObjectSet()) );
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }

    public String approveAction() {
        return approveRejectAction(true);
    }

   public String rejectAction() {
        return approveRejectAction(false);
    }

   /**
    * Saving comes first so approval sees stored values. A failed save is only reported, and
    * approval still runs.
    */
   public String saveAndApproveAction() {
       updateRouteTransaction();
       return approveAction();
   }

    /**
     * Sends the table rows together with the billing transaction as one batch to approve or
     * reject. It then moves to the form's next record if there is one, otherwise back to the
     * contract-adjustments tab of check-in details.
     */
    public String approveRejectAction(boolean approve) {
        try {
            List<RouteTransaction> routeTransactions = form.getObjectsList();
            routeTransactions.add(form.getBillingRT());
            if (approve) {
                Utils.getProxy().getContractMgr().approveRouteTransactions(routeTransactions);
            } else {
                Utils.getProxy().getContractMgr().rejectRouteTransactions(routeTransactions);
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        if (form.hasNext()) {
            return form.next();
        }
        return WebXPage.ROUTE_CHECK_IN_DETAILS_CONTRACT_ADJUSTMENTS.getNameRedirect() + getTabIndexParam();
    }

    /**
     * Reads tabIndexID once and clears it, so it is appended to a single redirect. A stored value
     * 2 gives "&tabIndexID=2", and no value gives an empty string.
     */
    private String getTabIndexParam() {
        if (conversationBean.get(RouteCheckInDetailsForm.class, "tabIndexID")!=null) {
            String tabIndexID = String.valueOf( (Object) conversationBean.get(RouteCheckInDetailsForm.class, "tabIndexID") );
            conversationBean.set(RouteCheckInDetailsForm.class, "tabIndexID", null);
            return "&tabIndexID="+tabIndexID;
        }
        return "";
    }
    
    /**
     * Sums numberValue10 over rows filtered by Utils.distinctByKey on distribution point ID. If
     * one row is kept per point, rows A=4, A=4 and B=3 give 7.
     */
    public Long calculateContractCircInventory() { 
        return form.getObjectsList().stream()
                .filter( Utils.distinctByKey(rt->rt.getWearerInventory().getWearerEmployment().getDistributionPoint().getID())  )
                .mapToLong( RouteTransaction::getNumberValue10 ).sum();
    }
    
    /**
     * Uses the same filter and the same numberValue10 as calculateContractCircInventory, so both
     * contract totals come out equal.
     */
    public Long calculateContractBillingQty() { 
        return form.getObjectsList().stream()
                .filter( Utils.distinctByKey(rt->rt.getWearerInventory().getWearerEmployment().getDistributionPoint().getID())  )
                .mapToLong( RouteTransaction::getNumberValue10 ).sum();
    }

    /**
     * Same per-distribution-point filter, summing numberValue11.
     */
    public Long calculateNewCircInventory() { 
        return form.getObjectsList().stream()
                .filter( Utils.distinctByKey(rt->rt.getWearerInventory().getWearerEmployment().getDistributionPoint().getID())  )
                .mapToLong( RouteTransaction::getNumberValue11 ).sum();
    }
    
    /**
     * Same per-distribution-point filter, summing numberValue13.
     */
    public Long calculateNewBillingQty() { 
        return form.getObjectsList().stream()
                .filter( Utils.distinctByKey(rt->rt.getWearerInventory().getWearerEmployment().getDistributionPoint().getID())  )
                .mapToLong( RouteTransaction::getNumberValue13 ).sum();
    }

    /**
     * Keeps only reasons whose gainreason column equals "Y". On failure the form's list is left
     * unchanged.
     */
    private void loadGainReasonList() {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("gainreason", 1, "Y", 9);
            ArrayList<GainLostReason> list = Utils.getProxy().getBillingMgr().genericGetAll(sc, GainLostReason.class);
            form.setGainReasonList( list );
        } catch (Exception ex) {
            ExceptionHandler.handleException(ex);
        }        
    }
    
    /**
     * Case-sensitive match, and null gives false.
     */
    public boolean isMMP(String insuranceType) {
        return "MMP".equals(insuranceType);
    }
    
    /**
     * selectedObject is not used, and every call redirects back to the billing details page,
     * rebuilding the view.
     */
    public String nextPreviousAction(Object selectedObject) {
        return WebXPage.ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_BILLING.getNameRedirect();
    }
}
