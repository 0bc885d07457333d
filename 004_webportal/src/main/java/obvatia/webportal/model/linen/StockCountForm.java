package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.StockCountScheduleWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the stock count schedule page: the count days of the customer's stock count schedules, of which the
 * web user picks one to count the stock of its departments.
 */
@Named
@ViewScoped
public class StockCountForm extends GenericForm<StockCountScheduleWeb> {

	private static final long serialVersionUID = 1L;

	private ArrayList<StockCountScheduleWeb> stockLines = new ArrayList<>();
	private StockCountScheduleWeb selectedStockLine;
	private boolean showStockSchedules = true;
	private boolean levelsSavedOK;

	/**
	 * Loads the count days of the customer's schedules from today on.
	 */
	@PostConstruct
	public void postConstruct() {
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		if (customer == null || webUser == null) {
			return;
		}
		try {
			ArrayList<StockCountScheduleWeb> lines = ProxyAppServer.getInstance().getStockCountingMgr()
					.getAllSchedulesForCustomer(customer.getID(),
							ABSUtil.fromDateToLong(new java.sql.Date(System.currentTimeMillis())), webUser.getID());
			stockLines = lines == null ? new ArrayList<>() : lines;
		} catch (Exception ex) {
			WEBUtilities.handleException("Load stock count schedule", ex, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * The line of the schedule list for a count day of a schedule.
	 *
	 * @param scheduleID the ID of the schedule
	 * @param dayID the ID of the count day
	 * @return the line, or null when the list has none for them
	 */
	public StockCountScheduleWeb getSelectedStockCountLine(long scheduleID, long dayID) {
		for (StockCountScheduleWeb line : stockLines) {
			if (line.getScheduleID() == scheduleID && line.getDayID() == dayID) {
				return line;
			}
		}
		return null;
	}

	public ArrayList<StockCountScheduleWeb> getStockLines() {
		return stockLines;
	}

	public void setStockLines(ArrayList<StockCountScheduleWeb> stockLines) {
		this.stockLines = stockLines;
	}

	public StockCountScheduleWeb getSelectedStockLine() {
		return selectedStockLine;
	}

	public void setSelectedStockLine(StockCountScheduleWeb selectedStockLine) {
		this.selectedStockLine = selectedStockLine;
	}

	public boolean isShowStockSchedules() {
		return showStockSchedules;
	}

	public void setShowStockSchedules(boolean showStockSchedules) {
		this.showStockSchedules = showStockSchedules;
	}

	public boolean isLevelsSavedOK() {
		return levelsSavedOK;
	}

	public void setLevelsSavedOK(boolean levelsSavedOK) {
		this.levelsSavedOK = levelsSavedOK;
	}

	@Override
	public String getExportFilename() {
		return "StockCountSchedule";
	}

	@Override
	public String getExportTitle() {
		return "StockCountSchedule";
	}

	@Override
	public void initSearchModel() {
		// the schedule list has no search criteria
	}

}
