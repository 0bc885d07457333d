package obvatia.webportal.model.garment;

public class RptWearerPricesForm {

	private int periodFromYear;
	private long periodToYear;
	private int periodFromWeek;
	private long periodToWeek;
	private int customerSelection;
	private Object customerPickListModel;
	private Object costCenterPickListModel;
	private Object departmentPickListModel;
	private Object deliveryPointPickListModel;
	private Object distributionPointPickListModel;

	public int getPeriodFromYear() {
		return periodFromYear;
	}

	public long getPeriodToYear() {
		return periodToYear;
	}

	public int getPeriodFromWeek() {
		return periodFromWeek;
	}

	public long getPeriodToWeek() {
		return periodToWeek;
	}

	public int getCustomerSelection() {
		return customerSelection;
	}

	public Object getCustomerPickListModel() {
		return customerPickListModel;
	}

	public Object getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public Object getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public Object getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public Object getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

}
