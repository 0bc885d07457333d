package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.pwb.ClientResident;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.MoveClientForm;
import obvatia.webportal.model.pwbresidential.ViewClientForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

import org.omnifaces.util.Faces;

/**
 * Controller of the move client dialog of the residential client page: moves
 * the client shown to another customer of the web user.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/client/client")
public class MoveClientAction extends AbstractController {

	/** The flash attribute with the message the client search page shows after a move. */
	public static final String PARAM_MOVE_CLIENT_MESSAGE = "moveClientAction.message";

	@Inject
	private ViewClientForm clientForm;

	@Inject
	private MoveClientForm form;

	/**
	 * Fills the list of the customers the client can move to: the customers of
	 * the web user other than the current one.
	 */
	@PostConstruct
	@SuppressWarnings("unchecked")
	public void loadCustomers() {
		Customer customer = (Customer) WEBUtilities.getSessionAttribute("customer");
		List<Customer> customers = (List<Customer>) WEBUtilities.getSessionAttribute("customers");
		ArrayList<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem(Long.valueOf(0), Utils.translate("option.pleaseSelect")));
		if (customers != null) {
			for (Customer c : customers) {
				if (customer == null || c.getID() != customer.getID()) {
					items.add(new SelectItem(Long.valueOf(c.getID()), c.getNumber() + " " + c.getName()));
				}
			}
		}
		form.setCustomersTo(items);
	}

	/**
	 * Fills the list of the departments of the customer chosen to move to.
	 */
	public void refreshDepartments() {
		ArrayList<SelectItem> items = new ArrayList<SelectItem>();
		form.setSelectedDepartmentToId(0L);
		if (form.getSelectedCustomerToId() > 0) {
			try {
				List<Department> departments = ProxyAppServer.getInstance().getCustomerMgr()
						.getDepartmentsWithActiveRooms(form.getSelectedCustomerToId(), true);
				if (departments != null) {
					for (Department department : departments) {
						items.add(new SelectItem(Long.valueOf(department.getID()), department.getNumber() + " " + department.getDescription()));
					}
				}
			} catch (Exception e) {
				WEBUtilities.handleException("Error loading departments", e, FacesContext.getCurrentInstance());
			}
		}
		form.setDepartmentsTo(items);
	}

	/**
	 * Moves the client to the customer and department chosen in the dialog and
	 * goes to the client search page, which tells the user the client moved.
	 */
	public void move() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ClientResident client = clientForm.getClient();
		if (client == null) {
			return;
		}
		if (form.getSelectedCustomerToId() <= 0) {
			facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.moveClient.noCustomer"), null));
			facesContext.validationFailed();
			return;
		}
		if (form.getMoveDate() == null) {
			facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.startDateEmpty"), null));
			facesContext.validationFailed();
			return;
		}

		WEBUser webUser = (WEBUser) WEBUtilities.getSessionAttribute("webuser");
		try {
			ClientResident moved = ProxyAppServer.getInstance().getPWBMgr().moveClientToCustomerForWeb(client.getID(),
					form.getSelectedCustomerToId(), form.getSelectedDepartmentToId() > 0 ? form.getSelectedDepartmentToId() : -1L,
					ABSUtil.fromDateToLong(form.getMoveDate()), webUser.getID());

			String customerTo = "";
			for (SelectItem item : form.getCustomersTo()) {
				if (((Long) item.getValue()).longValue() == form.getSelectedCustomerToId()) {
					customerTo = item.getLabel();
				}
			}
			String message = Utils.translate("message.moveClient1") + " " + client.getClientNumber() + " " + client.getName()
					+ " " + Utils.translate("message.moveClient2") + " " + customerTo + ".";
			Faces.setFlashAttribute(PARAM_MOVE_CLIENT_MESSAGE, message);
			Faces.setFlashAttribute("movedClient", moved != null ? moved.getID() : client.getID());

			form.setSelectedCustomerToId(0);
			form.resetInputValues();
			UtilsController.navigateFromPage("/pages/pwbresidential/client/client");
		} catch (Exception e) {
			WEBUtilities.handleException("Move client", e, facesContext);
		}
	}

	public MoveClientForm getForm() {
		return form;
	}

	public void setForm(MoveClientForm form) {
		this.form = form;
	}

}
