package obvatia.webportal.model.costinfo;

public class AbstractPatientsForm {

	private boolean printReportIcon;
	private int month;
	private int year;
	private boolean adjust;
	private boolean days;
	private String exportFilename;
	private String exportTitle;

	public void setPrintReportIcon(boolean flag) {
		this.printReportIcon = flag;
	}

	public void setMonth(Integer integer) {
		this.month = integer;
	}

	public void setYear(Integer integer) {
		this.year = integer;
	}

	public int getYear() {
		return year;
	}

	public boolean isAdjust() {
		return adjust;
	}

	public int getMonth() {
		return month;
	}

	public boolean isDays() {
		return days;
	}

	public void initSearchModel() {
		// TODO
	}

	public String getExportFilename() {
		return exportFilename;
	}

	public String getExportTitle() {
		return exportTitle;
	}

}
