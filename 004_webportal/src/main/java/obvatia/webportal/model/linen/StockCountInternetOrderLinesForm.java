/*
 * Backs a view-scoped JSF page that works through an internet order's lines for a selected
 * department and stock schedule line. At construction it reads the department list, order,
 * schedule line and selected department from the session, and the next uncounted department name
 * and the mark/unmark flags from the flash scope. The page then asks it whether to show stock
 * levels and which buttons to enable, and checks the line being edited against its maximum
 * quantity.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.DepartmentStockForWeb;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.InternetOrderLine;
import obvatia.bl.delivery.StockCountScheduleWeb;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class StockCountInternetOrderLinesForm extends GenericForm<InternetOrderLine> {
	private ArrayList<InternetOrderLine> orderLines;
	private InternetOrder order;
	private InternetOrderLine currentInternetOrderLine;
	private boolean saveButtonDisabled;
	private StockCountScheduleWeb selectedStockLine;
	private DepartmentStockForWeb selectedDepartment;
	
	private boolean markAllEnabled;
	private boolean markUnmarkVisible;
	
	private String nextNotCountedDep;
	private boolean autoConfirm;
	@SaveProperty
	private boolean sendEmail;
	
	private List<DepartmentStockForWeb> departments;
	
	@PostConstruct
	public void postConstruct(){
		// A missing session attribute leaves departments null, which existNotCountedDepartments
		// treats as having no departments left.
		departments = (ArrayList<DepartmentStockForWeb>) WEBUtilities.getSessionAttribute("stockdepartments");
		order = (InternetOrder) WEBUtilities.getSessionAttribute("order");
		selectedStockLine = (StockCountScheduleWeb) WEBUtilities.getSessionAttribute("selectedStockLine");
		selectedDepartment = (DepartmentStockForWeb) WEBUtilities.getSessionAttribute("selectedDepartment");
		nextNotCountedDep = (String) Faces.getFlashAttribute("nextNotCountedDepartment");
		// Each flash flag is checked for null before unboxing, so an absent flag becomes false
		// instead of throwing.
		markAllEnabled = Faces.getFlashAttribute("MarkAllEnabled") != null ? (boolean) Faces.getFlashAttribute("MarkAllEnabled") : false;
		markUnmarkVisible = Faces.getFlashAttribute("MarkUnmarkVisible") != null ? (boolean) Faces.getFlashAttribute("MarkUnmarkVisible") : false;
		
	}
	
	public boolean existNotCountedDepartments(){
		if(departments != null && !departments.isEmpty()){
			// indexOf uses equals, so an unmatched or null selected department gives -1 and the
			// scan covers the whole list. If the selected department is at index 0 of three, only
			// indexes 1 and 2 are checked for status 1.
			int index = departments.indexOf(selectedDepartment);
			for(int i = index + 1; i < departments.size(); i++){
				DepartmentStockForWeb dep = departments.get(i);
				if(dep.getStatus() == 1)
					return true;
			}
		}
		return false;
	}
	
	public ArrayList<InternetOrderLine> getOrderLines() {
		return orderLines;
	}

	public void setOrderLines(ArrayList<InternetOrderLine> orderLines) {
		this.orderLines = orderLines;
	}

	public InternetOrder getOrder() {
		return order;
	}

	public void setOrder(InternetOrder order) {
		this.order = order;
	}

	public boolean isSaveButtonDisabled() {
		// The stored flag is ORed in, so once disabled it stays disabled for this view unless the
		// setter resets it. It is also disabled when no later department has status 1, or when
		// there is exactly one department.
		saveButtonDisabled = saveButtonDisabled || !existNotCountedDepartments() || (departments != null && departments.size() == 1);
		return saveButtonDisabled;
	}

	public void setSaveButtonDisabled(boolean saveButtonDisabled) {
		this.saveButtonDisabled = saveButtonDisabled;
	}
	
	/**
	 * True only when the order exists and has at least one line.
	 */
	public boolean isShowStockLevels(){
		if (order!= null && order.getInternetOrderLines() != null && !order.getInternetOrderLines().isEmpty()){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false only when the quantity exceeds a positive per-line maximum and the
	 * MAXORDERQTYWEBPDA session setting is 1. With max 10, quantity 12 and setting 1 the result is
	 * false, while max 0 gives true.
	 */
	public boolean verifyCurrentLineQuantities()  {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		// With no current line or no quantity, the line is accepted.
		if (currentInternetOrderLine != null && currentInternetOrderLine.getIntegerQuantity() != null){
			try {
				int systemsettingMaxOrderQtyWebPda = (int) session.getAttribute("MAXORDERQTYWEBPDA");
				Integer value = Integer.valueOf(currentInternetOrderLine.getIntegerQuantity());
				if (value> currentInternetOrderLine.getMaxOrderQty() && currentInternetOrderLine.getMaxOrderQty() > 0 && systemsettingMaxOrderQtyWebPda == 1){
					return false;
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public void initSearchModel() {
	}
	
	@Override
	public String getExportFilename() {
		return "StockCountInternetOrderLines";
	}
	
	@Override
	public String getExportTitle() {
		return "StockCountInternetOrderLines";
	}

	public InternetOrderLine getCurrentInternetOrderLine() {
		return currentInternetOrderLine;
	}

	public void setCurrentInternetOrderLine(
			InternetOrderLine currentInternetOrderLine) {
		this.currentInternetOrderLine = currentInternetOrderLine;
	}

	/**
	 * Reads the stored flag without recomputing it, so it reflects the last isSaveButtonDisabled
	 * call or setter.
	 */
	public boolean isSaveButtonEnabled() {
		return !saveButtonDisabled;
	}

	public boolean isMarkAllEnabled() {
		return markAllEnabled;
	}

	public void setMarkAllEnabled(boolean markAllEnabled) {
		this.markAllEnabled = markAllEnabled;
	}
	
	/**
	 * Always the inverse of markAllEnabled, so only one of the mark and unmark actions is enabled
	 * at a time.
	 */
	public boolean isUnmarkAllEnabled(){
		return !this.markAllEnabled;
	}

	public boolean isMarkUnmarkVisible() {
		return markUnmarkVisible;
	}

	public void setMarkUnmarkVisible(boolean markUnmarkVisible) {
		this.markUnmarkVisible = markUnmarkVisible;
	}

	public String getNextNotCountedDep() {
		return nextNotCountedDep;
	}

	public void setNextNotCountedDep(String nextNotCountedDep) {
		this.nextNotCountedDep = nextNotCountedDep;
	}

	public StockCountScheduleWeb getSelectedStockLine() {
		return selectedStockLine;
	}

	public void setSelectedStockLine(StockCountScheduleWeb selectedStockLine) {
		this.selectedStockLine = selectedStockLine;
	}

	public DepartmentStockForWeb getSelectedDepartment() {
		return selectedDepartment;
	}

	public void setSelectedDepartment(DepartmentStockForWeb selectedDepartment) {
		this.selectedDepartment = selectedDepartment;
	}

	public boolean isAutoConfirm() {
		return autoConfirm;
	}

	public void setAutoConfirm(boolean autoConfirm) {
		this.autoConfirm = autoConfirm;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}
}
