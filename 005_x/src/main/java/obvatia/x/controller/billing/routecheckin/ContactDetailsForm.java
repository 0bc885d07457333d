package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.util.ABSUtil;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * A contact of the contacts tab of the route check-in, with the system users it can be followed up by.
 */
@Named
@ViewScoped
public class ContactDetailsForm extends GenericForm<Contact> {

	private static final long serialVersionUID = 1L;

	private List<SysUserProfile> systemUserList = new ArrayList<>();

	/**
	 * @return the system users a contact can be followed up by
	 */
	public List<SysUserProfile> getSystemUserList() {
		return systemUserList;
	}

	public void setSystemUserList(List<SysUserProfile> systemUserList) {
		this.systemUserList = systemUserList == null ? new ArrayList<>() : systemUserList;
	}

	/**
	 * @return the follow up date of the contact, <code>null</code> when it has none (the ABS maximum date)
	 */
	public Date getFollowUpDate() {
		Timestamp followUp = currentObject == null ? null : currentObject.getFollowUpDate();
		if (followUp == null || !followUp.toLocalDateTime().toLocalDate().isBefore(ABSUtil.getABSMaxDate().toLocalDate())) {
			return null;
		}
		return followUp;
	}

	/**
	 * Gives the contact another follow up date; without a date it gets the ABS maximum date (no follow up).
	 */
	public void setFollowUpDate(Date followUpDate) {
		if (currentObject == null) {
			return;
		}
		LocalDate max = ABSUtil.getABSMaxDate().toLocalDate();
		currentObject.setFollowUpDate(followUpDate == null ? Timestamp.valueOf(max.atStartOfDay())
				: new Timestamp(followUpDate.getTime()));
	}

	@Override
	protected Class<?> getParentFormClass() {
		return ContactsForm.class;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
