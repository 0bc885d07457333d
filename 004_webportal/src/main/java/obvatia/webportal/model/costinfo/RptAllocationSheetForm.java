package obvatia.webportal.model.costinfo;

import java.util.ArrayList;
import java.util.Date;
import obvatia.webportal.util.AbsSelectItem;

public class RptAllocationSheetForm {

	private int print;
	private int oneCopyOption;
	private int reportType;
	private int multipleCopiesOption;
	private Object minDateIdx;
	private Object maxDateIdx;
	private boolean collate;
	private int sortBy;
	private ArrayList<AbsSelectItem> stockCountSchedulePickListModel;
	private Object departmentPickListModel;
	private int noOfCopies;
	private Object distributionPointPickListModel;
	private int pageBreak;

	public int getPrint() {
		return print;
	}

	public int getOneCopyOption() {
		return oneCopyOption;
	}

	public int getReportType() {
		return reportType;
	}

	public int getMultipleCopiesOption() {
		return multipleCopiesOption;
	}

	public Object getMinDateIdx() {
		return minDateIdx;
	}

	public Object getMaxDateIdx() {
		return maxDateIdx;
	}

	public boolean isCollate() {
		return collate;
	}

	public int getSortBy() {
		return sortBy;
	}

	public ArrayList<AbsSelectItem> getStockCountSchedulePickListModel() {
		return stockCountSchedulePickListModel;
	}

	public Object getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public int getNoOfCopies() {
		return noOfCopies;
	}

	public Object getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

	public int getPageBreak() {
		return pageBreak;
	}

	public Date findMinDate(Object object) {
		throw new UnsupportedOperationException("findMinDate");
	}

	public Date findMaxDate(Object object) {
		throw new UnsupportedOperationException("findMaxDate");
	}

}
