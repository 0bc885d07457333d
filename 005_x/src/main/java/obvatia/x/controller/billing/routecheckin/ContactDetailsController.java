package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.Contact;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.util.SelectionCriteria;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.GenericForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.Utils;

import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows and saves the contact selected in the contacts tab of the route check-in: its status, priority, follow up
 * date, the system user who follows it up and the follow up notes.
 */
@Named
@ViewScoped
public class ContactDetailsController extends AbstractController<Contact, ContactDetailsForm> {

	private static final long serialVersionUID = 1L;

	@Inject
	private ContactDetailsForm form;

	@PostConstruct
	@Override
	public void init() {
		super.init();
		loadSystemUsers();
		loadContact();
	}

	private void loadContact() {
		Contact selected = conversationBean.get(ContactsForm.class, GenericForm.CURRENT_OBJECT);
		if (selected == null) {
			return;
		}
		try {
			Contact loaded = Utils.getProxy().getHelperMgr().genericLoad(selected.getID(), Contact.class);
			form.setCurrentObject(loaded != null ? loaded : selected);
		} catch (Exception ex) {
			form.setCurrentObject(selected);
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
		form.setValuesChanged(false);
	}

	private void loadSystemUsers() {
		try {
			SelectionCriteria conditions = new SelectionCriteria();
			conditions.addCondition(SysUserProfile.ACTIVE, 1, true, 9);
			List<SysUserProfile> users = Utils.getProxy().getHelperMgr().genericGetAll(conditions,
					SysUserProfile.class);
			form.setSystemUserList(users);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
		}
	}

	/**
	 * The system users whose full name contains the typed text, for the follow up by field.
	 */
	public List<SysUserProfile> completeFollowUpByUser(String query) {
		String text = query == null ? "" : query.toLowerCase(Locale.ROOT);
		return form.getSystemUserList().stream()
				.filter(su -> su.getFullName() != null && su.getFullName().toLowerCase(Locale.ROOT).contains(text))
				.collect(Collectors.toList());
	}

	public void valuesChanged() {
		form.setValuesChanged(true);
	}

	/**
	 * Saves the contact: the follow up user name follows the chosen follow up user, and a status the contact gets
	 * now is stamped with the current user and time.
	 *
	 * @return the contacts tab; <code>null</code> (stay) when saving fails
	 */
	public String saveAction() {
		Contact contact = form.getCurrentObject();
		if (contact == null) {
			return WebXPage.ROUTE_CHECK_IN_CONTACTS_TAB.getNameRedirect();
		}
		SysUserProfile followUpBy = contact.getFollowUpByUser();
		contact.setFollowUpByUserName(followUpBy != null ? followUpBy.getName() : null);
		stampStatus(contact);
		try {
			Utils.getProxy().getHelperMgr().genericUpdate(contact);
		} catch (Exception ex) {
			ExceptionHandler.handleException(ex.getMessage(), ex);
			return null;
		}
		form.setValuesChanged(false);
		return WebXPage.ROUTE_CHECK_IN_CONTACTS_TAB.getNameRedirect();
	}

	private void stampStatus(Contact contact) {
		SysUserProfile user = Utils.getProxy().getSysUserProfile();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		switch (contact.getStatus()) {
		case Contact.STATUS_IN_PROGRESS:
			if (contact.getInProgressDate() == null) {
				contact.setInProgressDate(now);
				contact.setInProgressByUser(user);
				contact.setInProgressByUserName(user.getName());
			}
			break;
		case Contact.STATUS_COMPLETED:
			if (contact.getCompletedDate() == null) {
				contact.setCompletedDate(now);
				contact.setCompletedByUser(user);
				contact.setCompletedByUserName(user.getName());
			}
			break;
		case Contact.STATUS_REVIEWED:
			if (contact.getReviewedDate() == null) {
				contact.setReviewedDate(now);
				contact.setReviewedByUser(user);
				contact.setReviewedByUserName(user.getName());
			}
			break;
		case Contact.STATUS_CLOSED:
			if (contact.getCloseDate() == null) {
				contact.setCloseDate(now);
				contact.setClosedByUser(user);
				contact.setClosedByUserName(user.getName());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Leaves the contact without saving.
	 *
	 * @return the contacts tab
	 */
	public String cancelAction() {
		form.setValuesChanged(false);
		return WebXPage.ROUTE_CHECK_IN_CONTACTS_TAB.getNameRedirect();
	}

	@Override
	public String nextPreviousAction(Object selectedObject) {
		return WebXPage.ROUTE_CHECK_IN_CONTACT_DETAILS.getNameRedirect();
	}

	@Override
	public ContactDetailsForm getForm() {
		return form;
	}

	@Override
	public void setForm(ContactDetailsForm form) {
		this.form = form;
	}
}
