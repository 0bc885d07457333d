package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the reallocation sheet report: what to print (one copy or several), for which stock count schedules,
 * departments and distribution points, and for which dates.
 * <p>
 * Options: print 1 = one copy, 2 = multiple copies; one copy option 1 = without date, 2 = today, 3 = tomorrow
 * (next week for the weekly report); multiple copies option 1 = a number of copies, 2 = one copy per date of a
 * range; report type 1 = daily, 2 = weekly; sort by 1 = date, 2 = distribution point; page break 1 = a page per
 * distribution point.
 */
@Named
@ViewScoped
public class RptAllocationSheetForm extends AbstractBean {

	private static final long serialVersionUID = 1L;

	/** Report type of the daily reallocation sheet. */
	public static final int REPORT_TYPE_DAILY = 1;
	/** Report type of the weekly reallocation sheet. */
	public static final int REPORT_TYPE_WEEKLY = 2;

	/** How many dates (days or weeks) from today on the date range offers. */
	private static final int NUMBER_OF_DATES = 14;

	private int print = 1;
	private int oneCopyOption = 1;
	private int multipleCopiesOption = 1;
	private int reportType = REPORT_TYPE_DAILY;
	private int noOfCopies = 1;
	private boolean collate = true;
	private int sortBy = 1;
	private int pageBreak;
	private int minDateIdx;
	private int maxDateIdx;
	private ArrayList<Date> dates = new ArrayList<>();
	private ArrayList<SelectItem> dateItems = new ArrayList<>();

	private PickListModel<StockCountSchedule> stockCountSchedulePickListModel = new PickListModel<>();
	private PickListModel<Department> departmentPickListModel = new PickListModel<>();
	private PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<>();

	@PostConstruct
	public void postConstruct() {
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		buildDates();
		if (customer == null || webUser == null) {
			return;
		}
		try {
			ArrayList<StockCountSchedule> schedules = ProxyAppServer.getInstance().getStockCountingMgr()
					.getAllStockCountSchedulePerCustomerForWeb(customer.getID());
			stockCountSchedulePickListModel.initialize(schedules == null ? new ArrayList<>() : schedules);

			@SuppressWarnings("unchecked")
			ArrayList<Department> departments = (ArrayList<Department>) WEBUtilities
					.getSessionAttribute(Constants.KEY_DEPARTMENTS);
			departmentPickListModel.initialize(departments == null ? new ArrayList<>() : departments);

			ArrayList<DistributionPoint> distributionPoints = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllActiveDistrPointsForCust(customer.getID(), webUser.getID());
			distributionPointPickListModel.initialize(distributionPoints == null ? new ArrayList<>() : distributionPoints);
		} catch (Exception ex) {
			WEBUtilities.handleException("Load reallocation sheet selections", ex, FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Fills the dates of the date range: from today on, one per day for the daily report and one per week for the
	 * weekly report.
	 */
	public void buildDates() {
		Locale locale = (Locale) WEBUtilities.getSessionAttribute(Constants.KEY_CURRENT_LOCALE);
		dates = new ArrayList<>();
		dateItems = new ArrayList<>();
		Date today = new Date(System.currentTimeMillis());
		for (int i = 0; i < NUMBER_OF_DATES; i++) {
			Date date = reportType == REPORT_TYPE_WEEKLY ? ABSUtil.getDatePlusWeeks(today, i) : ABSUtil.getDatePlusDays(today, i);
			dates.add(date);
			String label = reportType == REPORT_TYPE_WEEKLY
					? ABSUtil.getYearNumberOfWeek(date, locale) + " / " + ABSUtil.getWeekNumber(date, locale)
					: WEBUtilities.formatDate(locale == null ? Locale.getDefault() : locale, date);
			dateItems.add(new SelectItem(Integer.valueOf(i), label));
		}
		minDateIdx = 0;
		maxDateIdx = 0;
	}

	/**
	 * The first date of the chosen range.
	 *
	 * @param index the index of the date in the range
	 * @return the date, today when the index is outside the range
	 */
	public Date findMinDate(int index) {
		return findDate(index);
	}

	/**
	 * The last date of the chosen range.
	 *
	 * @param index the index of the date in the range
	 * @return the date, today when the index is outside the range
	 */
	public Date findMaxDate(int index) {
		return findDate(index);
	}

	private Date findDate(int index) {
		if (index >= 0 && index < dates.size()) {
			return dates.get(index);
		}
		return new Date(System.currentTimeMillis());
	}

	public int getPrint() {
		return print;
	}

	public void setPrint(int print) {
		this.print = print;
	}

	public int getOneCopyOption() {
		return oneCopyOption;
	}

	public void setOneCopyOption(int oneCopyOption) {
		this.oneCopyOption = oneCopyOption;
	}

	public int getMultipleCopiesOption() {
		return multipleCopiesOption;
	}

	public void setMultipleCopiesOption(int multipleCopiesOption) {
		this.multipleCopiesOption = multipleCopiesOption;
	}

	public int getReportType() {
		return reportType;
	}

	/**
	 * Sets the report type; the date range follows it.
	 *
	 * @param reportType {@link #REPORT_TYPE_DAILY} or {@link #REPORT_TYPE_WEEKLY}
	 */
	public void setReportType(int reportType) {
		boolean changed = this.reportType != reportType;
		this.reportType = reportType;
		if (changed) {
			buildDates();
		}
	}

	public int getNoOfCopies() {
		return noOfCopies;
	}

	public void setNoOfCopies(int noOfCopies) {
		this.noOfCopies = noOfCopies;
	}

	public boolean isCollate() {
		return collate;
	}

	public void setCollate(boolean collate) {
		this.collate = collate;
	}

	public int getSortBy() {
		return sortBy;
	}

	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}

	public int getPageBreak() {
		return pageBreak;
	}

	public void setPageBreak(int pageBreak) {
		this.pageBreak = pageBreak;
	}

	public int getMinDateIdx() {
		return minDateIdx;
	}

	public void setMinDateIdx(int minDateIdx) {
		this.minDateIdx = minDateIdx;
	}

	public int getMaxDateIdx() {
		return maxDateIdx;
	}

	public void setMaxDateIdx(int maxDateIdx) {
		this.maxDateIdx = maxDateIdx;
	}

	/**
	 * @return the dates of the range, value the index, label the date (or year / week)
	 */
	public ArrayList<SelectItem> getDateItems() {
		return dateItems;
	}

	public PickListModel<StockCountSchedule> getStockCountSchedulePickListModel() {
		return stockCountSchedulePickListModel;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

}
