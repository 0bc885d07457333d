/*
 * Backs a view-scoped table of RouteControl rows for route check-in. The filter values, driving
 * date, route manager id and hide-processed flag, sit in annotated fields whose defaults the
 * constructor sets, and initForm names the export once injection is done. Integer status codes for
 * the pocket PC, settlement and return columns are turned into translated labels, icon class
 * strings and a grey or black color. Per-row helpers compute adjustments, expenses and miles, and
 * the sumOf methods fold the same values over getCurrentObjectsList into totals, with cash-delay
 * and paid-in-advance figures fetched through one billing manager call per row.
 */
package obvatia.x.model.billing;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.plant.Employee;
import obvatia.dto.billing.DTOCashInSummary;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.annotations.SaveProperty;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class RouteCheckInForm extends GenericTableForm<RouteControl> {

	@SaveProperty
	private Date selectedDrivingDate;
	/**
	 * Set to -1 by the constructor rather than left at the default 0.
	 */
	@SaveProperty
	private long selectedRouteManagerId;
	@SaveProperty
	private boolean hideProcessedRoutes;

	/**
	 * Null until setRouteManagerList is called, since neither the constructor nor initForm fills
	 * it.
	 */
	private List<Employee> routeManagerList;

	/**
	 * Defaults are today's date and time, a manager id of -1 and processed routes shown.
	 */
	public RouteCheckInForm() {
		super();
		this.selectedDrivingDate = new Date(System.currentTimeMillis());
		this.selectedRouteManagerId = -1;
		this.hideProcessedRoutes = false;
	}

	/**
	 * Runs after construction and injection, so the inherited export settings are set before the
	 * page uses the bean.
	 */
	@PostConstruct
	public void initForm() {
		setExportFileName("RouteCheckIn");
		setExportFileTitle("Routes");
	}

	public String getTableFormTitle() {
		return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.title");
	}

	public Date getSelectedDrivingDate() {
		return selectedDrivingDate;
	}

	public void setSelectedDrivingDate(Date selectedDrivingDate) {
		this.selectedDrivingDate = selectedDrivingDate;
	}

	/**
	 * Codes 0 to 3 map to their own resource keys; any other value, such as 4 or -1, falls through
	 * to the general not-implemented text.
	 */
	public String getLabelPocketPCStatus(final int status) {
		switch (status) {
		case 0:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSyncStatus.notReady");
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSyncStatus.transfered");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSyncStatus.completed");
		case 3:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSyncStatus.ready");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}

	/**
	 * The first word of each class string is the same color getColorPocketPCStatus returns for
	 * that code; an unknown code gives an empty string, so no icon classes are applied.
	 */
	public String getIconPocketPCStatus(final int status) {
		switch (status) {
		case 0:
			return "black statusIcon ui-icon ui-c ui-icon-phonelink-erase";
		case 1:
			return "black statusIcon ui-icon ui-c ui-icon-phone-android";
		case 2:
			return "grey statusIcon ui-icon ui-c ui-icon-check-circle";
		case 3:
			return "black statusIcon ui-icon ui-c ui-icon-phonelink-ring";
		default:
			return "";
		}
	}

	/**
	 * Only code 2 is grey; every other value, unknown codes included, is black.
	 */
	public String getColorPocketPCStatus(final int status) {
		if (status == 2) {
			return "grey";
		}
		return "black";
	}

	/**
	 * Settlement codes run from 1 to 3, so 0, unlike for the pocket PC status, gets the
	 * not-implemented text.
	 */
	public String getLabelSettlementStatus(final int status) {
		switch (status) {
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSettlementStatus.notStarted");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSettlementStatus.inProgress");
		case 3:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblSettlementStatus.completed");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}

	/**
	 * Unknown codes, including 0, yield an empty class string.
	 */
	public String getIconSettlementStatus(final int status) {
		switch (status) {
		case 1:
			return "black statusIcon ui-icon ui-c ui-icon-stop";
		case 2:
			return "black statusIcon ui-icon ui-c ui-icon-play-arrow";
		case 3:
			return "black statusIcon ui-icon ui-c ui-icon-check-circle";
		default:
			return "";
		}
	}

	/**
	 * Grey marks only the completed code 3; all others are black.
	 */
	public String getColorSettlementStatus(final int status) {
		if (status == 3) {
			return "grey";
		}
		return "black";
	}

	/**
	 * Uses the same 1 to 3 code scheme as the settlement status, with its own resource keys.
	 */
	public String getLabelReturnStatus(final int status) {
		switch (status) {
		case 1:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblReturnStatus.notStarted");
		case 2:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblReturnStatus.inProgress");
		case 3:
			return UtilResources.translate("WebClientX_RouteCheckIn_Res", "routeCheckIn.grid.lblReturnStatus.completed");
		default:
			return UtilResources.translate("WebClientX_General_Res", "grid.notImplemented");
		}
	}

	public String getIconReturnStatus(final int status) {
		switch (status) {
		case 1:
			return "black statusIcon ui-icon ui-c ui-icon-stop";
		case 2:
			return "black statusIcon ui-icon ui-c ui-icon-play-arrow";
		case 3:
			return "black statusIcon ui-icon ui-c ui-icon-check-circle";
		default:
			return "";
		}
	}

	/**
	 * Grey only for code 3, matching the grey completed icon class.
	 */
	public String getColorReturnStatus(final int status) {
		if (status == 3) {
			return "grey";
		}
		return "black";
	}

	/**
	 * Arrays.asList returns a fixed-size list of these three ids, so callers cannot add or remove
	 * entries.
	 */
	public List<String> getListOfComponentsIDsAlwaysEnabled() {
		return Arrays.asList("calDrivingDate", "idRouteManagerCmb", "idProcessRoutesSwitch");
	}

	public boolean isHideProcessedRoutes() {
		return hideProcessedRoutes;
	}

	public void setHideProcessedRoutes(boolean hideProcessedRoutes) {
		this.hideProcessedRoutes = hideProcessedRoutes;
	}

	public long getSelectedRouteManagerId() {
		return selectedRouteManagerId;
	}

	public void setSelectedRouteManagerId(long selectedRouteManagerId) {
		this.selectedRouteManagerId = selectedRouteManagerId;
	}

	public List<Employee> getRouteManagerList() {
		return routeManagerList;
	}

	public void setRouteManagerList(List<Employee> routeManagerList) {
		this.routeManagerList = routeManagerList;
	}

	/**
	 * Net adjustment: COD plus minus COD minus, then charge plus minus charge minus; for 10, 4, 3
	 * and 1 the result is 10 - 4 + 3 - 1 = 8.
	 */
	public double getTotalAdjustments(final RouteControl rc) {
		return rc.getTotalCodPlusAdj() - rc.getTotalCodMinusAdj() + rc.getTotalChargePlusAdj()
				- rc.getTotalChargeMinusAdj();
	}

	/**
	 * True when any of the four adjustments is nonzero, even if they cancel; COD plus 5 and COD
	 * minus 5 give a net of 0 yet still render.
	 */
	public boolean renderTotalAdjustments(final RouteControl rc) {
		return rc.getTotalCodPlusAdj() != 0 || rc.getTotalCodMinusAdj() != 0 || rc.getTotalChargePlusAdj() != 0
				|| rc.getTotalChargeMinusAdj() != 0;
	}

	/**
	 * Adds the six expense fields and the voucher amount, so the voucher counts as an expense
	 * here.
	 */
	public double getTotalExpenses(final RouteControl rc) {
		return rc.getExpenseparking() + rc.getExpensetolls() + rc.getExpensefuel() + rc.getExpenserepair()
				+ rc.getExpensefood() + rc.getExpenselodging() + rc.getVoucherAmount();
	}

	/**
	 * Math.round rounds halves up, so a start of 100.4 and an end of 112.9 give 12.5 and then 13;
	 * an end below the start gives a negative count.
	 */
	public int getMiles(final RouteControl rc) {
		return (int) Math.round(rc.getEndMileage() - rc.getStartMileage());
	}

	/**
	 * Each sumOf method streams getCurrentObjectsList and adds one value per row, so an empty list
	 * yields 0.
	 */
	public double sumOfPreBillAmounts() {
		return getCurrentObjectsList().stream().mapToDouble(
				rc -> rc.getTotalCodPreBilled() + rc.getTotalChargePreBilled()).sum();
	}

	public double sumOfTotalAdjustments() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> getTotalAdjustments(rc)).sum();
	}

	/**
	 * Unlike renderTotalAdjustments, this tests each row's net value, so a row whose adjustments
	 * cancel does not count; an empty list gives false.
	 */
	public boolean renderSumOfTotalAdjustments() {
		return getCurrentObjectsList().stream().anyMatch(rc -> getTotalAdjustments(rc) != 0);
	}

	public double sumOfTotalAmounts() {
		return getCurrentObjectsList().stream().mapToDouble(
				rc -> rc.getTotalCodPayThisAmnt() + rc.getTotalChargePayThisAmnt()).sum();
	}

	public double sumOfLossRuin() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getLossAndRuinAmnt()).sum();
	}

	public double sumOfCashCollected() {
		return getCurrentObjectsList().stream().mapToDouble(
				rc -> rc.getTotalCashCollected() + rc.getTotalChargeCollections()).sum();
	}

	public double sumOfTotalAmountUndelivered() {
		return getCurrentObjectsList().stream().mapToDouble(
				rc -> rc.getTotalCodUndelivered() + rc.getTotalChargeUndelivered()).sum();
	}

	public double sumOfVoucherAmount() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getVoucherAmount()).sum();
	}

	/**
	 * Long sums add exact counts, without the rounding that the double totals can carry.
	 */
	public long sumOfNoOfTotalTransactions() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfTotalTransactions()).sum();
	}

	public long sumOfNoOfTransactionsForAproval() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfTransactionsForApproval()).sum();
	}

	public long sumOfRejectedTransactions() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfRejectedTransactions()).sum();
	}

	public long sumOfInvoiceLineAdjustments() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfInvoiceLineAdjTransactions()).sum();
	}

	/**
	 * Same lookup that sumOfCashDelays runs for each row.
	 */
	public double getCashDelayCOD(final RouteControl rc) {
		return getCashDelayCODfromDTOCashInSummary(rc);
	}

	/**
	 * Asks the billing manager for the row's cash-in summary by its ID; a ServerArchipelException
	 * is passed to ExceptionHandler and leaves dto null, so a failure and a missing summary both
	 * give 0.
	 */
	private double getCashDelayCODfromDTOCashInSummary(final RouteControl rc) {
		DTOCashInSummary dto = null;
		try {
			dto = Utils.getProxy().getBillingMgr().getDTOCashInSummary(rc.getID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
		if (dto == null) {
			return 0;
		}
		return dto.getCashDelayCOD();
	}

	/**
	 * Makes one billing manager call per row, so the cost grows with the number of listed routes.
	 */
	public double sumOfCashDelays() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> getCashDelayCODfromDTOCashInSummary(rc)).sum();
	}

	/**
	 * Repeats the lookup of getPaidInAdvanceCODperRouteControl inline; a row whose call fails or
	 * returns null adds 0 to the total.
	 */
	public double sumOfPaidInAdvanceCOD() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> {
			DTOCashInSummary dto = null;
			try {
				dto = Utils.getProxy().getBillingMgr().getDTOCashInSummary(rc.getID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleException(e.getMessage(), e);
			}
			if (dto == null) {
				return 0;
			}
			return dto.getPaidInAdvanceCOD();
		}).sum();
	}

	public long sumOfUndeliverableStops() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfUndeliveredStops()).sum();
	}

	/**
	 * Sums the order transaction counts, not the total transaction counts that
	 * sumOfNoOfTotalTransactions adds.
	 */
	public long sumOfNoOfTransaction() {
		return getCurrentObjectsList().stream().mapToLong(rc -> rc.getNoOfOrderTransactions()).sum();
	}

	public double sumOfTotalCODPreBilled() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCodPreBilled()).sum();
	}

	public double sumOfChargePreBilled() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargePreBilled()).sum();
	}

	public double sumOfTotalCODPlusAdj() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCodPlusAdj()).sum();
	}

	public double sumOfTotalCODMinAdj() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCodMinusAdj()).sum();
	}

	public double sumOfTotalChargePlusAdj() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargePlusAdj()).sum();
	}

	public double sumOfTotalChargeMinusAdj() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargeMinusAdj()).sum();
	}

	public double sumOfTotalCODPayThisAmnt() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCodPayThisAmnt()).sum();
	}

	public double sumOfTotalChargePayThisAmnt() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargePayThisAmnt()).sum();
	}

	public double sumOfTotalCashCollected() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCashCollected()).sum();
	}

	public double sumOfTotalChargeCollections() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargeCollections()).sum();
	}

	public double sumOfTotalCodUndelivered() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalCodUndelivered()).sum();
	}

	public double sumOfTotalChargeUndelivered() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getTotalChargeUndelivered()).sum();
	}

	public double sumOfExpenseparking() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpenseparking()).sum();
	}

	public double sumOfExpenseTolls() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpensetolls()).sum();
	}

	public double sumOfExpenseFuel() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpensefuel()).sum();
	}

	public double sumOfExpenseRepair() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpenserepair()).sum();
	}

	public double sumOfExpenseFood() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpensefood()).sum();
	}

	public double sumOfExpenseLodging() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> rc.getExpenselodging()).sum();
	}

	/**
	 * Goes through getTotalExpenses, so the result equals the six expense column totals plus
	 * sumOfVoucherAmount.
	 */
	public double sumOfTotalExpenses() {
		return getCurrentObjectsList().stream().mapToDouble(rc -> getTotalExpenses(rc)).sum();
	}

	/**
	 * Same fallback as the cash-delay lookup: exceptions are handled and give 0, as does a null
	 * summary.
	 */
	public double getPaidInAdvanceCODperRouteControl(final RouteControl rc) {
		DTOCashInSummary dto = null;
		try {
			dto = Utils.getProxy().getBillingMgr().getDTOCashInSummary(rc.getID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
		if (dto == null) {
			return 0;
		}
		return dto.getPaidInAdvanceCOD();
	}

	/**
	 * Returns the RouteCheckIn dialog, tied to the ROUTE_CHECK_IN page, where the dashboard and
	 * settings forms return Full_Access_Dialog.
	 */
	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
