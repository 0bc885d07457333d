/*
 * Backs the wearer details panel: the page sets the wearer and its current employment, and the
 * bean derives display values from them. loadUsesTypeStringAndDeliveryPoint picks how the
 * employment is supplied (external locker, locker, garment dispenser or delivery point), storing a
 * translated label and the matching delivery point. The date getters treat the ABS max date as "no
 * inactive date", and the employment count drives the multiple-employment check.
 * currentWearerEmployment must be set before loading, and wearer before setDateInactive.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Utils;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * 
 * Model backing bean for the wearer details panel.
 *
 */
@Named
@ViewScoped
public class WearerDetailsForm extends AbstractBean {

	private Wearer wearer;
	private WearerEmployment currentWearerEmployment;

	/**
	 * Initialization block: keeps the flash attributes of the selected wearer
	 * available for the next request.
	 */
	@PostConstruct
	public void init() {
		Utils.getToSetFlashAttribute("selectedObject");
		Utils.getToSetFlashAttribute("wearer");
		Utils.getToSetFlashAttribute("wearerEmployment_id");
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public WearerEmployment getCurrentWearerEmployment() {
		return currentWearerEmployment;
	}

	public void setCurrentWearerEmployment(WearerEmployment currentWearerEmployment) {
		this.currentWearerEmployment = currentWearerEmployment;
	}

	/**
	 * Set only by loadUsesTypeStringAndDeliveryPoint; stays null until that runs.
	 */
	private String usesTypeString;

	private boolean allowWebPortalReleaseLockerAtQuitWearer;
	private boolean webPortalReleaseLockerAtQuitWearer;

	public String getUsesTypeString() {
		return usesTypeString;
	}

	public boolean isAllowWebPortalReleaseLockerAtQuitWearer() {
		return allowWebPortalReleaseLockerAtQuitWearer;
	}

	public void setAllowWebPortalReleaseLockerAtQuitWearer(boolean allowWebPortalReleaseLockerAtQuitWearer) {
		this.allowWebPortalReleaseLockerAtQuitWearer = allowWebPortalReleaseLockerAtQuitWearer;
	}

	public boolean isWebPortalReleaseLockerAtQuitWearer() {
		return webPortalReleaseLockerAtQuitWearer;
	}

	public void setWebPortalReleaseLockerAtQuitWearer(boolean webPortalReleaseLockerAtQuitWearer) {
		this.webPortalReleaseLockerAtQuitWearer = webPortalReleaseLockerAtQuitWearer;
	}

	/**
	 * Checks run in a fixed order: external locker, locker, garment dispenser, then delivery
	 * point, and the first non-null one decides the label. In the first three branches a delivery
	 * point is taken only when its ID is above 0; otherwise deliveryPoint keeps its earlier value.
	 */
	public void loadUsesTypeStringAndDeliveryPoint() {
		if (currentWearerEmployment.getExternalLocker() != null) {
			if (currentWearerEmployment.getDeliveryPoint() != null
					&& currentWearerEmployment.getDeliveryPoint().getID() > 0l)
				setDeliveryPoint(currentWearerEmployment.getDeliveryPoint());
			else if (currentWearerEmployment.getLocker() != null
					&& currentWearerEmployment.getLocker().getDeliveryPoint() != null
					&& currentWearerEmployment.getLocker().getDeliveryPoint().getID() > 0l)
				setDeliveryPoint(currentWearerEmployment.getLocker().getDeliveryPoint());
			// With an external locker, the employment's own delivery point wins, and the locker's
			// is the fallback.
			usesTypeString = Utils.translate("promt.inventoryform.externalbanklockeruses");
		} else if (currentWearerEmployment.getLocker() != null) {
			if (currentWearerEmployment.getLocker().getDeliveryPoint() != null
					&& currentWearerEmployment.getLocker().getDeliveryPoint().getID() > 0l)
				setDeliveryPoint(currentWearerEmployment.getLocker().getDeliveryPoint());
			usesTypeString = Utils.translate("promt.inventoryform.banklockeruses");
		} else if (currentWearerEmployment.getGarmentDispenser() != null) {
			if (currentWearerEmployment.getGarmentDispenser().getDeliveryPoint() != null
					&& currentWearerEmployment.getGarmentDispenser().getDeliveryPoint().getID() > 0l)
				setDeliveryPoint(currentWearerEmployment.getGarmentDispenser().getDeliveryPoint());
			usesTypeString = Utils.translate("promt.inventoryform.garmentdispuses");
		} else if (currentWearerEmployment.getDeliveryPoint() != null) {
			setDeliveryPoint(currentWearerEmployment.getDeliveryPoint());
			usesTypeString = Utils.translate("promt.inventoryform.delivpointuses");
		} else {
			// No supply way is set, so the label is empty and deliveryPoint is left unchanged.
			usesTypeString = "";
		}
	}

	private DeliveryPoint deliveryPoint;

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public void setDateInactive(Date dateInactive) {
		// Converts to java.sql.Date for the wearer; a null date or a null wearer throws
		// NullPointerException.
		java.sql.Date d = new java.sql.Date(dateInactive.getTime());
		wearer.setDateInactive(d);
	}

	public Date getDateInactive() {
		// A stored ABS max date means no inactive date is set, so the edit field is offered
		// today's date instead.
		if (wearer != null && !(ABSUtil.compareSQLDates(wearer.getDateInactive(), ABSUtil.getABSMaxDate()) == 0))
			return wearer.getDateInactive();
		else
			return new Date(System.currentTimeMillis());
	}

	// the special getter for display of the dateInactive value on the details form
	// without showing the ABS max date
	public Date getDateInactiveForViewMode() {
		// Same test as getDateInactive, but returns null so the view shows nothing.
		if (wearer != null && !(ABSUtil.compareSQLDates(wearer.getDateInactive(), ABSUtil.getABSMaxDate()) == 0))
			return wearer.getDateInactive();
		else
			return null;
	}

	public int getTotalNoOfEmployments() {
		// Example: a wearer with three employments gives 3 and the multiple check is true; no
		// wearer or a null list gives 1, so the check is false.
		return wearer != null && wearer.getWearerEmployments() != null ? wearer.getWearerEmployments().size() : 1;
	}

	public boolean isWearerWithMultipleEmployments() {
		return 1 < getTotalNoOfEmployments();
	}

	public Date getMinQuitDate() {
		// the wearer's active date is the earliest allowed quit date
		return (wearer != null ? java.sql.Date.valueOf(wearer.getDateActive().toLocalDate()) : null);
	}
}
