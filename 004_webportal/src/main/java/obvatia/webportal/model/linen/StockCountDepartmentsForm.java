/*
 * A view-scoped JSF bean that lists the departments of a stock count and tracks which of them the
 * user has selected. On construction it reads the stock ID, count day, order, selected stock line
 * and department list from the session. When both the ID and the day are present, it passes the
 * order to the injected order-lines form, then works out which buttons are enabled. Each selection
 * change recomputes those flags, so they match the list. The chosen department is written back to
 * the session.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.DepartmentStockForWeb;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.StockCountScheduleWeb;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class StockCountDepartmentsForm extends GenericForm<DepartmentStockForWeb> {
	/**
	 * Read from the session attribute "stockdepartments" and may be null;
	 * getSelectedDepartmentLine and calculateEnabled check for that.
	 */
	private ArrayList<DepartmentStockForWeb> departments;
	private boolean showDepartments;
	private String nextNotCountedDep;
	private DepartmentStockForWeb selectedDepartment;
	private StockCountScheduleWeb selectedStockLine;
	private String selectedIDS;
	private String selectedDayS;
	private String error1;
	private String error2;
	private String errorDeadline;
	private String pfForErrror1;

	// enable or disable the markall or unmarkall buttons
	private boolean markAllEnabled;
	private boolean unmarkAllEnabled;
	/**
	 * True only when the user is not read-only, at least one department is selected and every
	 * selected department has status 1.
	 */
	private boolean skipOrdersEnabled;
	
	@Inject
	private UtilsController utilsController;
	
	@Inject
	private StockCountInternetOrderLinesForm stockCountInternetOrderLinesForm;
	
	@PostConstruct
	public void postConstruct(){
		// The session values are read first because getDepartmentsToBeDisplayed needs the ID, day
		// and order; calculateEnabled runs last because it reads the department list loaded there.
		selectedIDS = (String) WEBUtilities.getSessionAttribute("stockID");
		selectedDayS = (String) WEBUtilities.getSessionAttribute("countDay");
		InternetOrder order = (InternetOrder) WEBUtilities.getSessionAttribute("order");
		selectedStockLine = (StockCountScheduleWeb) WEBUtilities.getSessionAttribute("selectedStockLine");
		getDepartmentsToBeDisplayed(selectedIDS, selectedDayS, order);
		calculateEnabled();
	}
	
	/**
	 * Linear search that needs both the department ID and the distribution point ID to match, e.g.
	 * (5, 2) does not match a line with (5, 3); it returns the first match, or null if none
	 * matches or the list is absent.
	 */
	public DepartmentStockForWeb getSelectedDepartmentLine(long depID, long distribID){
		if (departments == null){
			return null;
		}
		for (int i=0; i<departments.size(); i++){
			DepartmentStockForWeb stock = departments.get(i);
			if (stock.getDepartmentID() == depID && stock.getDistributionPointID() == distribID){
				return stock;
			}
		}
		return null;
	}
	
	/**
	 * Returns nothing; it loads the department list from the session and passes the order on only
	 * when both strings are non-null, so a null ID or day leaves the order-lines form untouched.
	 */
	public void getDepartmentsToBeDisplayed(String selectedIDS, String selectedDayS, InternetOrder order){
		FacesContext facesContext = FacesContext.getCurrentInstance();
		departments = (ArrayList<DepartmentStockForWeb>) WEBUtilities.getSessionAttribute("stockdepartments");
		try{
			if (selectedIDS != null && selectedDayS != null){
				stockCountInternetOrderLinesForm.setOrder(order);
			}
		}catch (Exception ex) {
			// An exception from setOrder is reported here instead of propagating, so postConstruct
			// still goes on to calculateEnabled.
			WEBUtilities.handleException("Show Count Schedule action", ex, facesContext);
		}

	}

	public ArrayList<DepartmentStockForWeb> getDepartments() {
		return departments;
	}

	public void setDepartments(ArrayList<DepartmentStockForWeb> departments) {
		this.departments = departments;
	}

	public DepartmentStockForWeb getSelectedDepartment() {
		return selectedDepartment;
	}

	public void setSelectedDepartment(DepartmentStockForWeb selectedDepartment) {
		this.selectedDepartment = selectedDepartment;
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		// The selection is also kept in the session under "selectedDepartment", so it is available
		// beyond this view-scoped bean.
		session.setAttribute("selectedDepartment", selectedDepartment);
	}

	public boolean isShowDepartments() {
		return showDepartments;
	}

	public void setShowDepartments(boolean showDepartments) {
		this.showDepartments = showDepartments;
	}

	public String getNextNotCountedDep() {
		return nextNotCountedDep;
	}

	public void setNextNotCountedDep(String nextNotCountedDep) {
		this.nextNotCountedDep = nextNotCountedDep;
	}
	
	public UtilsController getUtilsController() {
		return utilsController;
	}

	public void setUtilsController(UtilsController utilsController) {
		this.utilsController = utilsController;
	}

	public String getSelectedIDS() {
		return selectedIDS;
	}

	public void setSelectedIDS(String selectedIDS) {
		this.selectedIDS = selectedIDS;
	}

	public String getSelectedDayS() {
		return selectedDayS;
	}

	public void setSelectedDayS(String selectedDayS) {
		this.selectedDayS = selectedDayS;
	}

	@Override
	public void initSearchModel() {
		
	}
	
	@Override
	public String getExportFilename() {
		return "StockCountDepartments";
	}
	
	@Override
	public String getExportTitle() {
		return "StockCountDepartments";
	}

	public StockCountInternetOrderLinesForm getStockCountInternetOrderLinesForm() {
		return stockCountInternetOrderLinesForm;
	}

	public void setStockCountInternetOrderLinesForm(
			StockCountInternetOrderLinesForm stockCountInternetOrderLinesForm) {
		this.stockCountInternetOrderLinesForm = stockCountInternetOrderLinesForm;
	}

	public String getError1() {
		return error1;
	}

	public void setError1(String error1) {
		this.error1 = error1;
	}

	public String getError2() {
		return error2;
	}

	public void setError2(String error2) {
		this.error2 = error2;
	}

	public String getPfForErrror1() {
		return pfForErrror1;
	}

	public void setPfForErrror1(String pfForErrror1) {
		this.pfForErrror1 = pfForErrror1;
	}

	public StockCountScheduleWeb getSelectedStockLine() {
		return selectedStockLine;
	}

	public void setSelectedStockLine(StockCountScheduleWeb selectedStockLine) {
		this.selectedStockLine = selectedStockLine;
	}

	public String getErrorDeadline() {
		return errorDeadline;
	}

	public void setErrorDeadline(String errorDeadline) {
		this.errorDeadline = errorDeadline;
	}
	
	/**
	 * All three flags are reset and the session user is read before the list, so flags from an
	 * earlier call never survive a recomputation.
	 */
	public void calculateEnabled(){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		
		setMarkAllEnabled(false);
		setUnmarkAllEnabled(false);
		setSkipOrdersEnabled(false);
		
		if (!webUser.isReadOnly()){
			// Skip is turned on here before the loop and can only be turned off afterwards, e.g. a
			// writable user with one selected department of status 1 and two unselected ones ends
			// with markAll, unmarkAll and skip all true.
			setSkipOrdersEnabled(true);
		}

		
		int selectedLines = 0;
		
		if (getDepartments() == null){
			return;
		}
		Iterator<DepartmentStockForWeb> it = getDepartments().iterator();
		while (it.hasNext()){
			DepartmentStockForWeb dsw = it.next();
			if (!dsw.isSelected()){
				setMarkAllEnabled(true);
			}
			if (dsw.isSelected()){
				selectedLines++;
				setUnmarkAllEnabled(true);
				// A selected department with any status other than 1 turns skip off, and no later
				// department can turn it back on.
				if (dsw.isSelected() && dsw.getStatus() != 1){
					setSkipOrdersEnabled(false);
				}
			}
		}
		
		// With nothing selected there is nothing to skip, even for a writable user.
		if(selectedLines == 0){
			setSkipOrdersEnabled(false);
		}
	}

	public int getSystemsettingSTOCKCOUNTSKIPORDER() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		// The session attribute "STOCKCOUNTSKIPORDER" must be present as an Integer; a missing
		// value fails when it is unboxed to int.
		return (int) session.getAttribute("STOCKCOUNTSKIPORDER");
	}

	public boolean isSystemsettingSTOCKCOUNTSKIPORDER() {
		// Only the value 1 counts as enabled; 0 or 2 both give false.
		return getSystemsettingSTOCKCOUNTSKIPORDER() == 1 ? true : false;
	}
	
	/**
	 * Recomputes the flags after every single change so the buttons follow the new selection.
	 */
	public void setSelectedState(DepartmentStockForWeb dsw, boolean selected){
		dsw.setSelected(selected);
		calculateEnabled();
	}
	
	/**
	 * Departments already counted are left untouched, so selectAll only adds uncounted ones and
	 * never clears a selection.
	 */
	public void selectAll(){
		Iterator<DepartmentStockForWeb> it = getDepartments().iterator();
		while (it.hasNext()){
			DepartmentStockForWeb dsw = it.next();
			if (!isCounted(dsw)){
				dsw.setSelected(true);
			}
		}
		calculateEnabled();
	}
	
	/**
	 * Unlike selectAll, this clears every department, counted or not.
	 */
	public void selectNone(){
		Iterator<DepartmentStockForWeb> it = getDepartments().iterator();
		while (it.hasNext()){
			DepartmentStockForWeb dsw = it.next();
			dsw.setSelected(false);
		}
		calculateEnabled();
	}

	public boolean isMarkAllEnabled() {
		return markAllEnabled;
	}

	public void setMarkAllEnabled(boolean markAllEnabled) {
		this.markAllEnabled = markAllEnabled;
	}

	public boolean isUnmarkAllEnabled() {
		return unmarkAllEnabled;
	}

	public void setUnmarkAllEnabled(boolean unmarkAllEnabled) {
		this.unmarkAllEnabled = unmarkAllEnabled;
	}

	public boolean isSkipOrdersEnabled() {
		return skipOrdersEnabled;
	}

	public void setSkipOrdersEnabled(boolean skipOrdersEnabled) {
		this.skipOrdersEnabled = skipOrdersEnabled;
	}
	
	public boolean isCounted(DepartmentStockForWeb dsw){
		// A department is counted when its status is not 1 or it was skipped: status 1 and not
		// skipped gives false, status 1 and skipped gives true, status 2 gives true.
		return dsw.getStatus() != 1 || dsw.isSkipped() ? true : false;
	}
	
}
