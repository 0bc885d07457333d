package obvatia.webportal.model.pwbresidential;

import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;
import java.util.Date;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Model backing bean of the move client dialog: the customer and the
 * department a residential client moves to, and the day of the move.
 */
@Named
@ViewScoped
public class MoveClientForm extends AbstractBean {

	private ArrayList<SelectItem> customersTo = new ArrayList<SelectItem>();
	private long selectedCustomerToId;
	private ArrayList<SelectItem> departmentsTo = new ArrayList<SelectItem>();
	private long selectedDepartmentToId;
	private Date moveDate = new Date(System.currentTimeMillis());

	/**
	 * Empties the input of the dialog: no department chosen and the move
	 * today. The customer chosen is reset by the caller.
	 */
	public void resetInputValues() {
		departmentsTo = new ArrayList<SelectItem>();
		selectedDepartmentToId = 0L;
		moveDate = new Date(System.currentTimeMillis());
	}

	public ArrayList<SelectItem> getCustomersTo() {
		return customersTo;
	}

	public void setCustomersTo(ArrayList<SelectItem> customersTo) {
		this.customersTo = customersTo;
	}

	public long getSelectedCustomerToId() {
		return selectedCustomerToId;
	}

	public void setSelectedCustomerToId(long selectedCustomerToId) {
		this.selectedCustomerToId = selectedCustomerToId;
	}

	public ArrayList<SelectItem> getDepartmentsTo() {
		return departmentsTo;
	}

	public void setDepartmentsTo(ArrayList<SelectItem> departmentsTo) {
		this.departmentsTo = departmentsTo;
	}

	public long getSelectedDepartmentToId() {
		return selectedDepartmentToId;
	}

	public void setSelectedDepartmentToId(long selectedDepartmentToId) {
		this.selectedDepartmentToId = selectedDepartmentToId;
	}

	public Date getMoveDate() {
		return moveDate;
	}

	public void setMoveDate(Date moveDate) {
		this.moveDate = moveDate;
	}

}
