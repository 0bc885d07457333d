package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the planned data entry page: the active distribution points of the customer the web user may see, of
 * which one is selected (the selected object), and then its standard deliveries, of which one is chosen to enter the
 * planned delivery quantities of its products.
 */
@Named
@ViewScoped
public class SelectDistributionPointFormPlannedData extends GenericForm<DistributionPoint> {

	private static final long serialVersionUID = 1L;

	private ArrayList<DistributionPoint> distributionPoints = new ArrayList<>();
	private boolean showStandardDeliverySchedules;
	private ArrayList<StandardDelivery> standardDeliveries = new ArrayList<>();

	@PostConstruct
	public void postConstruct() {
		Customer customer = (Customer) WEBUtilities.getSessionAttribute(Constants.KEY_CUSTOMER);
		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute(Constants.KEY_WEBUSER);
		if (customer == null || webUser == null) {
			return;
		}
		try {
			ArrayList<DistributionPoint> points = ProxyAppServer.getInstance().getCustomerMgr()
					.getAllActiveDistrPointsForCust(customer.getID(), webUser.getID());
			distributionPoints = points == null ? new ArrayList<>() : points;
		} catch (Exception ex) {
			WEBUtilities.handleException("Load distribution points", ex, FacesContext.getCurrentInstance());
		}
	}

	public ArrayList<DistributionPoint> getDistributionPoints() {
		return distributionPoints;
	}

	public void setDistributionPoints(ArrayList<DistributionPoint> distributionPoints) {
		this.distributionPoints = distributionPoints;
	}

	/**
	 * @return whether the page shows the standard delivery schedules of the selected distribution point
	 */
	public boolean isShowStandardDeliverySchedules() {
		return showStandardDeliverySchedules;
	}

	public void setShowStandardDeliverySchedules(boolean showStandardDeliverySchedules) {
		this.showStandardDeliverySchedules = showStandardDeliverySchedules;
	}

	/**
	 * @return the standard deliveries (delivery schedules) of the selected distribution point
	 */
	public ArrayList<StandardDelivery> getStandardDeliveries() {
		return standardDeliveries;
	}

	public void setStandardDeliveries(ArrayList<StandardDelivery> standardDeliveries) {
		this.standardDeliveries = standardDeliveries;
	}

	@Override
	public String getExportFilename() {
		return "PlannedDataDistributionPoints";
	}

	@Override
	public String getExportTitle() {
		return "PlannedDataDistributionPoints";
	}

	@Override
	public void initSearchModel() {
		// the distribution point list has no search criteria
	}

}
