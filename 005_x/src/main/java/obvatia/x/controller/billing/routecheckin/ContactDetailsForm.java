package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.x.menu.IWebDialog;
import obvatia.x.menu.WebXDialog;
import obvatia.x.model.GenericForm;

import java.util.ArrayList;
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

	@Override
	protected Class<?> getParentFormClass() {
		return ContactsForm.class;
	}

	public IWebDialog getLicenseDialogCode() {
		return WebXDialog.RouteCheckIn;
	}
}
