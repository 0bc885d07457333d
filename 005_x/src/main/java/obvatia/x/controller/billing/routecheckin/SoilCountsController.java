/*
 * Backs the soil-count grid for the route control held in the check-in conversation. Rows are
 * loaded for the route's driving date and can be filtered. The user edits count, ruin or loss
 * values. statusChanged decides whether an edit needs a confirmation dialog. actionYes then
 * records the row as changed, and clear blanks the edited field. Saving sends only the changed
 * rows and reloads them, unless the server already reports status 3. changedDTO and currentValue
 * are shared state written by statusChanged, so it must run before actionYes or clear.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteControl;
import obvatia.dto.billing.DTOSoilCount;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;
import obvatia.x.controller.AbstractController;
import obvatia.x.model.billing.RouteCheckInForm;
import obvatia.x.model.billing.routecheckin.SoilCountsForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;
import obvatia.x.util.UtilsLocale;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.PrimeFaces;

@Named
@ViewScoped
public class SoilCountsController extends AbstractController<DTOSoilCount, SoilCountsForm> {

	/**
	 * Set on each load from whether the route's soil count status equals 3.
	 */
	private boolean isSoilCountCompleted;
	private int soilDeviationPercentage;
	public static final String COUNT = "Count";
	/**
	 * Never passed to execute; it is only matched by hideDialog and clear, for the dialog that
	 * execute opens when a COUNT exceeds inventory.
	 */
	public static final String COUNT_EXCEEDS_INVENTORY = "CountBigger";
	public static final String RUIN = "Ruin";
	public static final String LOSS = "Loss";
	/**
	 * Row from the most recent statusChanged call; actionYes and clear act on it, so it stays null
	 * until that call has happened.
	 */
	private DTOSoilCount changedDTO;
	/**
	 * Value of the edited field as read by getValue, with null counted as zero.
	 */
	private int currentValue = 0;
	public static final Integer GRIDROWS = 100;

	@Inject
	private SoilCountsForm form;

	@Override
	@PostConstruct
	public void init() {
		super.init();
		loadTableRecords();
	}

	@Override
	public SoilCountsForm getForm() {
		return form;
	}

	@Override
	public void setForm(SoilCountsForm form) {
		this.form = form;
	}

	public void loadTableRecords() {
		RouteControl routeControl = getCurrentRouteControl();
		if (routeControl == null) {
			return;
		}
		// The setting is read as a float and truncated, so 12.7 becomes 12.
		soilDeviationPercentage = Utils.getProxy().getFloatSettingValue("SOILDEVIATIONPERCENTAGE").intValue();
		isSoilCountCompleted = (routeControl.getSoilcountstatus() == 3);
		try {
			Long soilInvoiceDate = ABSUtil.fromDateToLong(routeControl.getDrivingDate());
			List<DTOSoilCount> data = Utils.getProxy().getSoilCountMgr().getSoilCountsForRouteControl(soilInvoiceDate,
					routeControl.getID());
			// With the AUSCUSTOM module and includeOW unset, rows are dropped when billing method
			// is 4, soil count method is above 0 and merchandise type is 3.
			if (hasAUSCustom() && !form.isIncludeOW()) {
				data.removeIf(e -> e.getProductListPerCustomer().getBillingMethod() == 4
						&& e.getProductListPerCustomer().getSoilCountMethod() > 0
						&& e.getProductListPerCustomer().getProduct().getTypeOfMerchandise() == 3);
			}
			form.setObjectsList(data);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	public boolean hasAUSCustom() throws ServerArchipelException {
		return Utils.getProxy().hasModule("AUSCUSTOM");
	}

	public boolean hasUNFCustom() throws ServerArchipelException {

		return Utils.getProxy().hasModule("UNFCUSTOM");
	}

	public boolean hasSoilCountLoss() throws ServerArchipelException {
		return Utils.getProxy().hasModule("SOILCOUNTLOSS") && Utils.getProxy().getBooleanSettingValue("SOILCOUNTLOSS");
	}

	public boolean isSoilCountCompleted() {
		return isSoilCountCompleted;
	}

	public String saveSoilCounts() throws ServerArchipelException {
		RouteControl currentRouteControl = getCurrentRouteControl();
		if (currentRouteControl == null) {
			return null;
		}
		
		// Re-reads the status from the server so a count completed since the page loaded is caught
		// before saving.
		int currentSoilCountStatus = Utils.getProxy().getSoilCountMgr().retrieveCurentSoilCountStatus(currentRouteControl);
		if (currentSoilCountStatus != currentRouteControl.getSoilcountstatus()
				&& currentSoilCountStatus == 3) {
			// The cached route control is updated before discardChanges, so the reload sees status
			// 3 and sets isSoilCountCompleted.
			currentRouteControl.setSoilcountstatus(currentSoilCountStatus);
			String soilCountComplete = UtilResources.getMessageResourceString("WebClientX_RouteCheckIn_Res",
					"soilCounts.soilCountCompleted", null, UtilsLocale.getLocale());
			FacesMessage message = new FacesMessage(soilCountComplete);
			message.setSeverity(FacesMessage.SEVERITY_WARN);
			FacesContext.getCurrentInstance().addMessage(null, message);
			discardChanges();
			conversationBean.set(RouteCheckInForm.class, "currentObject", currentRouteControl);
			return null;
		}
		
		form.setObjectsList(form.getCurrentObjectsList());
		try {
			List<DTOSoilCount> changedList = new ArrayList<>(form.getChangedRowObjectSet());
			// Only rows collected through setChangedForm are sent; on failure discardChanges is
			// skipped, so edits and the changed flag remain.
			Utils.getProxy().getSoilCountMgr().updateSoilCountsValues(changedList);
			discardChanges();
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}

		return null;
	}

	public void discardChanges() {
		form.setValuesChanged(false);
		form.resetDataTable();
		loadTableRecords();
	}

	public void statusChanged(DTOSoilCount dtoSoilCount, String type) {
		// getValue must run before the check below, which reads currentValue.
		int inventory = dtoSoilCount.getSoilTicketLine().getInventory();
		getValue(dtoSoilCount, type);
		dtoSoilCount.setStatusChanged(true);
		changedDTO = dtoSoilCount;
		// Large deviations wait for a dialog answer; only small ones are marked changed
		// immediately.
		if (isPercentageHigherThanDeviation(currentValue, inventory)) {
			// Only COUNT uses this flag, to pick the count-bigger dialog instead of the plain
			// count dialog.
			boolean isValueGreaterThanInventory = currentValue > inventory;
			execute(type, isValueGreaterThanInventory);
		} else {
			setChangedForm(dtoSoilCount);
		}
	}
	
	public void setChangedForm(DTOSoilCount dtoSoilCount) {
		form.setValuesChanged(true);
		form.updateChangedRowObjects(dtoSoilCount);
	}

	public void execute(String type, boolean isValueGreaterThanInventory) {
		switch (type) {
		case COUNT:
			if(isValueGreaterThanInventory) {
				PrimeFaces.current().executeScript("PF('countBiggerDialog').show();"); 
			} else {
				PrimeFaces.current().executeScript("PF('countDialog').show();");
			}
			break;
		case RUIN:
			PrimeFaces.current().executeScript("PF('ruinDialog').show();");
			break;
		case LOSS:
			PrimeFaces.current().executeScript("PF('lossDialog').show();");
			break;
		default:
			return;
		}
	}

	public boolean isPercentageHigherThanDeviation(int value, int inventory) {
		// A zero setting or zero inventory never triggers; with 20 percent, a value of 3 on
		// inventory 10 gives 30.0, which is at least 20, so it triggers.
		return soilDeviationPercentage != 0 && (inventory != 0 && (value * 100.0 / inventory) >= soilDeviationPercentage);
	}

	public String generateMessage(String type) {
		String message = "";

		switch (type) {
		case COUNT:
			message = UtilResources.getMessageResourceString("WebClientX_RouteCheckIn_Res",
					"soilCounts.soilCountExceeds", null, UtilsLocale.getLocale());
			break;
		case RUIN:
			message = UtilResources.getMessageResourceString("WebClientX_RouteCheckIn_Res", "soilCounts.ruinExceeds",
					null, UtilsLocale.getLocale());
			break;
		case LOSS:
			message = UtilResources.getMessageResourceString("WebClientX_RouteCheckIn_Res", "soilCounts.lossExceeds",
					null, UtilsLocale.getLocale());
			break;
		default:
			return "";
		}
		// The text is the type message, a space, the percentage number and the areYouSure text,
		// with no space between the last two.
		message += " " + soilDeviationPercentage
				+ UtilResources.getMessageResourceString("WebClientX_RouteCheckIn_Res", "soilCounts.areYouSure", null,
						UtilsLocale.getLocale());

		return message;
	}

	public int getSoilDeviationPercentage() {
		return soilDeviationPercentage;
	}

	public void actionYes(String type) {
		// Confirms the edit held back by statusChanged, then closes the dialog for the same type.
		setChangedForm(changedDTO);
		hideDialog(type);
	}

	public void hideDialog(String type) {
		switch (type) {
		case COUNT:
			PrimeFaces.current().executeScript("PF('countDialog').hide()");
			break;
		case COUNT_EXCEEDS_INVENTORY:
			PrimeFaces.current().executeScript("PF('countBiggerDialog').hide()");
			break;
		case RUIN:
			PrimeFaces.current().executeScript("PF('ruinDialog').hide()");
			break;
		case LOSS:
			PrimeFaces.current().executeScript("PF('lossDialog').hide()");
			break;
		default:
			return;
		}
	}

	public void clear(String type) {
		List<DTOSoilCount> objectList = form.getObjectsList();
		for(DTOSoilCount dtoSoilCount : objectList) {
			// Finds the pending row in the grid by soil ticket line ID and blanks only the field
			// named by type.
			if(dtoSoilCount.getSoilTicketLine().getID() == changedDTO.getSoilTicketLine().getID()) {
				switch(type) {
				case COUNT:
				case COUNT_EXCEEDS_INVENTORY:
					dtoSoilCount.setCount(null);
					break;
				case RUIN:
					dtoSoilCount.setRuin(null);
					break;
				case LOSS:
					dtoSoilCount.setLoss(null);
					break;
				default:
					// An unknown type returns here, so no dialog is hidden.
					return;
				}
			}
		}
		hideDialog(type);
	}

	private RouteControl getCurrentRouteControl() {
		Object currentObject = getConversationBean().get(RouteCheckInForm.class, "currentObject");
		// Null when the conversation holds nothing or another type; callers then return without
		// doing anything.
		return currentObject instanceof RouteControl ? (RouteControl) currentObject : null;
	}

	public void getValue(DTOSoilCount dtoSoilCount, String type) {

		// An unknown type leaves currentValue at its previous value.
		switch (type) {
		case COUNT:
			currentValue = null != dtoSoilCount.getCount() ? dtoSoilCount.getCount().intValue() : 0;
			break;
		case RUIN:
			currentValue = null != dtoSoilCount.getRuin() ? dtoSoilCount.getRuin().intValue() : 0;
			break;
		case LOSS:
			currentValue = null != dtoSoilCount.getLoss() ? dtoSoilCount.getLoss().intValue() : 0;
			break;
		default:
			return;
		}
	}

}
