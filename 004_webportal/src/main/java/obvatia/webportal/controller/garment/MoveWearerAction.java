/*
 * Moves a wearer employment to another customer from a view-scoped page. Choosing a destination
 * customer starts a cascade through cost centers, departments, consumption (distribution) points
 * and delivery points. Each level clears the levels below it and fills its select list on the
 * shared WearerForm; when exactly one option exists, it selects that option and triggers the next
 * level. Banks, lockers and garment dispensers are then derived from the chosen delivery point. On
 * submit, actionMoveWearer builds an audit text and runs validateMoveWearerForm; only when that
 * passes does it call the garment manager's moveWearer, set a flash flag and return to the wearer
 * search page. Most back-end failures are logged and leave defaults such as -1 or null in place
 * rather than stopping the flow.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.plant.Plant;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.garment.WearerForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.LockerUtility;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Controller for moving a wearer employment to another customer.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class MoveWearerAction extends AbstractController {

	
	/**
	 * Holds every selection and select list of the page, and nearly every method reads or writes
	 * it without a null check, so it must be set before any action or listener runs.
	 */
	private WearerForm form;
		
	/**
	 * Holds the inventory list from checkWearerInventoriesForMoveWearer when that list is
	 * non-empty and none of its items has a circulation lease of 1; moveWearer passes it to the
	 * back end. It is assigned only in that branch of validateMoveWearerForm and otherwise keeps
	 * its earlier value, which is null at first.
	 */
	private ArrayList investoryDontMatchFm;
	/**
	 * Flash key set to true after a successful move, so the value survives the navigation to the
	 * search page for one request.
	 */
	public static final String MOVE_SUCCESSFULL = "move_successfull";
	
	
	/**
	 * The destination customer, department and distribution point are loaded only to build the
	 * audit text. Each load has its own try, so a failed lookup just puts a "No ..." placeholder
	 * into the text. Validation runs after the text is built, and both the move and the web-user
	 * log entry happen only when validation returns true.
	 */
	public void actionMoveWearer() throws Exception {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		
		// The proxy comes from the servlet-context attribute "KEY_PROXYAPPSERVER", the same lookup
		// most methods here repeat; moveWearer and the locker and customer loads use
		// ProxyAppServer.getInstance() instead.
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = null;
		Department department = null;
		DistributionPoint dp = null;
		
		try{
			customer = (Customer)proxyAppServer.getCustomerMgr().getCustomerInfo(form.getCustomerId());
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		try{
			department = (Department)proxyAppServer.getCustomerMgr().genericLoad(form.getDepartmentID(), Department.class);
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		try{
			dp = (DistributionPoint)proxyAppServer.getCustomerMgr().genericLoad(form.getDistributionPointID(), DistributionPoint.class);
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		

		// Example: wearer number 120 and name N, destination customer number 77, a department that
		// failed to load and consumption point 3 give "120 N moved to customer 77, department: No
		// department, Consump. Point 3".
		String details = form.getNumber()+" "+form.getName()+
				" moved to customer "+ ((customer != null) ? customer.getNumber():"No customer") + 
				", department: "+ ((department != null) ? department.getNumber():"No department") + 
				", Consump. Point "+ ((dp != null) ? dp.getDistributionPointNumber():"No consumption point");

		// moveWearer catches its own exceptions, so once validation passes the log call after it
		// runs whether or not the back-end move succeeded.
		boolean isFormOk = validateMoveWearerForm();
		
		if (isFormOk){
			this.moveWearer();
			Utils.logWebUserAction(WebEventType.MOVEWEAREREMPLOYMENT,details);
		}
	}

	/**
	 * Turns the form's uses type into the resource handed to the back end. Types 1 and 4 send the
	 * selected locker as the external locker id, and type 3 sends a GarmentDispenser built from
	 * the selected dispenser id. Any other type sends neither, leaving the locker ids at 0 and the
	 * dispenser null. The new wearer id and the cupboard locker id are always passed as 0.
	 */
	private void moveWearer() {
		DistributionPoint dp= new DistributionPoint(this.form.getDistributionPointID());
		GarmentDispenser gd = null;
		long newWearerID = 0;
		long newCupBoardLockerId = 0;
		long newExternalLockerId = 0;


		if(this.form.getUsesType() ==4){
			newExternalLockerId =this.form.getLockerID();
		}
		if(this.form.getUsesType() ==1){
			newExternalLockerId =this.form.getLockerID();

		}
		if(this.form.getUsesType() ==3){
			gd =new GarmentDispenser(this.form.getGarmentDispenserId());
		}
		try {
			// A function id of -1 is sent as a null function. The delivery point id becomes -1
			// whenever a dispenser is sent; for example, uses type 3 with delivery point 12 sends
			// -1. The last two arguments are always -1 and a new empty list.
			ProxyAppServer.getInstance().getGarmentMgr().moveWearer(this.form.getId(),this.form.getCurrentWearer().getID(), this.form.getCustomerId(), this.form.getMoveToWearerNumber(),
					this.form.getMoveToAdminNumber(), newWearerID, dp, this.form.getFunctionID() ==-1 ? null:new WearerFunction(this.form.getFunctionID()), 
					newCupBoardLockerId, newExternalLockerId, gd, gd!=null?-1:this.form.getDeliveryPointID(), this.form.getReasonCodeId(), this.form.getFlagID(), this.investoryDontMatchFm, -1,new ArrayList<>());

			// Reached only when the back-end move returned normally; the flash flag and the
			// navigation both depend on that.
			Faces.setFlashAttribute(MOVE_SUCCESSFULL, true); 
			UtilsController.navigateFromPage("/pages/garment/searchWearer");
			
		} catch (Exception e) {
			
			MainServlet.logStackTrace(e);
			// On failure the exception text becomes a fatal message on the
			// "moveWearerErrorMessage" component and the page stays open, with the form unchanged.
			FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, e.getMessage(), null);
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", messages);
		}

		
	}
	
	/*
	 * Function does render form validation on form submit event
	 * on failure error messages will be added to message box
	 */
	private boolean validateMoveWearerForm() {
		
		// Works in two phases. In the first, the field checks all write to the same FacesMessage,
		// so each failing check overwrites the summary of the one before and only the last failing
		// check's text is shown. In the second, each back-end check adds its message and returns
		// false at the first failure. Every shown message goes through reformulateMessage.
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
		
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpSession session = request.getSession();
		// The summary starts as an empty string; a non-empty summary after the field checks is
		// what signals that a field check failed.
		FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, "", null);
		// Starts as an object holding only the id, so if getCustomerInfo throws, the later calls
		// on customer (getID, isUsesGarmentDispenser, isWearerGarmentsBudget) still have an object
		// to work on.
		Customer customer = new Customer(this.form.getCustomerId());
		
		
		try {
			customer = (Customer)proxyAppServer.getCustomerMgr().getCustomerInfo(this.form.getCustomerId());
		} catch (Exception e1) {
			MainServlet.logStackTrace(e1);
		}
		
		// A value of 0 passes true to the inventory check and adds the finishing method code to
		// each listed item; any other value does neither.
		int settingMoveWearerProductCheck = proxyAppServer.getIntegerSettingValue("MOVEWEARERPRODUCTCHECK");
		// -1 means no wearer with the requested number exists at the destination. It also stays -1
		// when the lookup throws, so a failed lookup does not block the move here.
		long destinationCustomerWearerNumber = -1;
		try {
			destinationCustomerWearerNumber = proxyAppServer.getGarmentMgr().getWearerByNumber(customer.getID(), this.form.getMoveToWearerNumber());
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
		
		if ("".equals(String.valueOf(this.form.getCustomerId()))) {
			messages.setSummary(Utils.translate("error.moveEmployment.NoCustomer"));
		}
		
		// A null move-to wearer number fails this check. That guarantees the later unboxing into
		// wearernr only happens for a non-null value, because a failure here makes the method
		// return false before that point.
		if ("".equals(String.valueOf(this.form.getMoveToWearerNumber())) || this.form.getMoveToWearerNumber() == null) {
			messages.setSummary(Utils.translate("error.moveEmployment.NoWearerNo"));
		}
		if(destinationCustomerWearerNumber != -1){
			messages.setSummary(Utils.translate("error.moveEmployment.WearerAlreadyExists"));
		}
		
		if (this.form.getCustomers().isEmpty()){
			messages.setSummary(Utils.translate("error.moveEmployment.NoDestinationCustomers"));
		}
		
		if (this.form.isMoveToAdminNumberRequired()) {
			if ("".equals(String.valueOf(this.form.getMoveToAdminNumber())) || this.form.getMoveToAdminNumber() == null) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoAdminNumber"));
			}
		}
		
		// The same rule applies to each list below: a choice is required only when more than one
		// option is offered. With one option the cascade has already selected it, and with none
		// nothing is required. Example: two cost centers and a cost center id of -1 give
		// NoCostCenter.
		if (this.form.getMoveToCostcenters().size() > 1) {
			if (this.form.getMoveToCostCenterID() == 0 || this.form.getMoveToCostCenterID() == -1 || "".equals(String.valueOf(this.form.getMoveToCostCenterID()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoCostCenter"));
			}
		}
		
		if (this.form.getDepartments().size() > 1) {
			if (this.form.getDepartmentID() == 0 || this.form.getDepartmentID() == -1 || "".equals(String.valueOf(this.form.getDepartmentID()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoDepartmentNo"));
			}
		}
		
		
		// Distribution points, delivery points and functions are null-checked here. Cost centers,
		// departments, customers, reason codes, banks and lockers are read directly and must be
		// non-null lists by the time the form is submitted.
		if(this.form.getDistributionPoints()!= null && this.form.getDistributionPoints().size() > 1){
			if(this.form.getDistributionPointID() == 0 || this.form.getDistributionPointID() == -1 || "".equals(String.valueOf(this.form.getDistributionPointID()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoDistributionPointNo"));
			}
		}
		
		
		// A dispenser choice is demanded only when the destination customer uses garment
		// dispensers and uses type 3 is selected.
		if (customer.isUsesGarmentDispenser()) {
			if ((this.form.getUsesType() == 3)) { 
				if (this.form.getGarmentDispenserId() == 0 || this.form.getGarmentDispenserId() == -1 
						|| "".equals(String.valueOf(this.form.getGarmentDispenserId()))) {
					messages.setSummary(Utils.translate("error.moveEmployment.NoGarmentDispenserId"));
				}
			}
		}
		// Uses type 0 or -1 counts as no choice made.
		if (this.form.getUsesType() == 0 || this.form.getUsesType() == -1 
				|| "".equals(String.valueOf(this.form.getUsesType()))) {
			messages.setSummary(Utils.translate("error.moveEmployment.setNoUsesType"));
		}
		
		if(this.form.getDeliveryPoints()!=null && this.form.getDeliveryPoints().size() > 1) {
			if (this.form.getDeliveryPointID() == 0 || this.form.getDeliveryPointID() == -1 
					|| "".equals(String.valueOf(this.form.getDeliveryPointID()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoDeliveryPoint"));
			}
		}
		
		// Uses types 1 and 4 are the ones for which moveWearer sends a locker id, so only for
		// these are a bank and a locker required, and only when more than one is offered.
		if (((this.form.getUsesType() == 1)
				||	(this.form.getUsesType() == 4))) { 
			if (this.form.getBankList().size() > 1) {
				if (this.form.getBank() == null || "".equals(String.valueOf(this.form.getBank()))) {
					messages.setSummary(Utils.translate("error.moveEmployment.NoBank"));
				}
			}
			if (this.form.getLockers().size() > 1) {
				if (this.form.getLockerID() == 0 || this.form.getLockerID() == -1 
						|| "".equals(String.valueOf(this.form.getLockerID()))) {
					messages.setSummary(Utils.translate("error.moveEmployment.NoLockerId"));
				}
			}
		}
		
		if(this.form.getFunctions() != null &&  this.form.getFunctions().size() > 1){
			if (this.form.getFunctionID() == 0 || this.form.getFunctionID() == -1 
					|| "".equals(String.valueOf(this.form.getFunctionID()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoFunctionID"));
			}
		}
		
		if(this.form.getReasonCodes().size() > 1){
			if (this.form.getReasonCodeId() == 0 || this.form.getReasonCodeId() == -1 
					|| "".equals(String.valueOf(this.form.getReasonCodeId()))) {
				messages.setSummary(Utils.translate("error.moveEmployment.NoReasonCodeId"));
			}
		}
		
		// At least one field check failed; only the last failing check's text is shown, with the
		// "move not possible" prefix added.
		if (messages.getSummary().length() > 0) {
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		
		
		// From here each back-end check stops at its first failure. The session attribute
		// "customer" is treated as the source customer for the budget check and for the
		// change-of-customer test.
		WearerEmployment we = this.form.getCurrentWearer();
		Customer oldCustomer = (Customer)session.getAttribute("customer");
		ArrayList inventories = null;
		try{
			// Returns inventories of the employment that do not fit the destination customer; the
			// third argument comes from MOVEWEARERPRODUCTCHECK.
			inventories = proxyAppServer.getGarmentMgr().checkWearerInventoriesForMoveWearer(we.getID(), this.form.getCustomerId(), (settingMoveWearerProductCheck == 0));
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		// Only items whose circulation lease equals 1 go into the list, as product/size or
		// product/size/finishing codes, separated by " , ". listLength counts the items already
		// listed, so a line break goes in front of the 6th, 11th and later items. Example with the
		// setting non-zero: "P1/M , P2/L".
		if(inventories != null && !inventories.isEmpty()){
			String list = "";
			int listLength =0;
			Iterator it = inventories.iterator();
			while(it.hasNext()){
				WearerInventory wi = (WearerInventory)it.next();
				if(wi.getCircInvLease() == 1){
					if(!"".equals(list)){
						list += " , ";
						if(listLength %5 ==0){
							list += "\r\n";
						}
					}
					list += wi.getProduct().getCode()+"/"+wi.getSizeDefinition().getCode()+
							((settingMoveWearerProductCheck == 0)?"/"+wi.getFinishingMethod().getCode():"");
					listLength ++;
				}
			}
			// Any leased item blocks the move. If there are none, the whole list is kept for
			// moveWearer to pass on.
			if(!"".equals(list)){
				messages.setSummary(Utils.translate("error.moveEmployment.Plpc")+"\r\n" + list);
				FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
				return false;
			}
			else{investoryDontMatchFm = inventories;}
		}
		
		// Unboxing is safe here because a null number already caused an early return at the
		// summary check.
		long wearernr=form.getMoveToWearerNumber();
		long id = -1;
		
		try {
			id = proxyAppServer.getGarmentMgr().getWearerByNumber(this.form.getCustomerId(), wearernr);
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
		
		// A positive id means the number is taken at the destination; this message comes from the
		// Wearer_Res bundle rather than from Utils.translate.
		if (id > 0) {
			messages.setSummary(res.getString("msgWearerNr"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		
		// Stays -1 if counting the budget transaction records fails; -1 is neither above 0 nor
		// equal to 0, so in that case both budget checks below let the move through.
		int no = -1;
		try {
			no = proxyAppServer.getGarmentMgr().getNumberWearerBudgetTransRecords(we.getID());
		} catch (Exception ex) {
			MainServlet.logStackTrace(ex);
		}
		// Example: the source customer has wearer budgets and the employment has 3 budget records,
		// so the move is refused. If the destination has wearer budgets and the employment has 0
		// records, it is refused by the next check.
		if (no > 0 && oldCustomer.isWearerGarmentsBudget()) {
			messages.setSummary(Utils.translate("error.msgBudget_for_wearer"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		
		if (customer.isWearerGarmentsBudget() && no == 0) {
			messages.setSummary(Utils.translate("error.msgEmployment_does_not_have_budget"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		// Customer-owned garments block the move only when the employment changes customer; a
		// failed lookup counts as none.
		if(oldCustomer.getID() != this.form.getCustomerId()){
			boolean existCustomerOwnedItems = false;
			try {
				existCustomerOwnedItems = proxyAppServer.getGarmentMgr().existsCustomerOwnedGarmentsPerWearer(we.getWearer().getID(), we.getSequenceNumber());
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
			
			if(existCustomerOwnedItems){
				messages.setSummary(Utils.translate("error.moveEmploymentExistCustomerOwnedItems"));
				FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
				return false;
			}
		}
		
		// Looks up the employment's inventory rows with conditions on the employment id and on
		// emblemTemplate. Any result blocks the move, and the product/size/finishing/emblem codes
		// are put in the request attribute "productList" for the page to show.
		ArrayList emblems = null;
		try{
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("weareremployment_id", 1, we.getID(), 9);
			sc.addCondition("emblemTemplate", 3, 0L, 9);
			emblems = proxyAppServer.getGarmentMgr().getAllWearerInventorys(sc);
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		if(emblems!=null && !emblems.isEmpty()){
			StringBuilder list = new StringBuilder();
			
			Iterator it = emblems.iterator();
			while (it.hasNext()) {
				WearerInventory wi = (WearerInventory)it.next();
				if(!"".equals(list.toString())){
					list.append(" , ");
				}
				list.append(wi.getProduct().getCode()+"/"+
							wi.getSizeDefinition().getCode()+"/"+
							wi.getFinishingMethod().getCode()+"/"+
							wi.getEmblemTemplate().getCode());
			}
			
			request.setAttribute("productList", list);
			messages.setSummary(Utils.translate("moveEmploymentEmblemTemplateDefined"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		
		boolean checkProductConversionForMoveWearerEmployment = false;
		try{
			// A true result from the product manager blocks the move; a failed call leaves false
			// and lets it through.
			checkProductConversionForMoveWearerEmployment = proxyAppServer.getProductMgr().checkProductConversionForMoveWearerEmployment(
					this.form.getCustomerId(), we.getID());
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		
		if(checkProductConversionForMoveWearerEmployment){
			messages.setSummary(Utils.translate("productConversionForMoveWearerEmployment"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}
		
		// Both loads share one try, so if the automatic flag lookup throws, the Flag is not loaded
		// either and no flag rule below applies. Once the Flag is loaded, a transfer value of 0 or
		// 3 always blocks. A non-transferable automatic flag blocks regardless of the Flag.
		// Example: an automatic flag that can be transferred and a Flag with transfer 1 pass.
		AutomaticFlag automaticFlag = null;
		Flag flag = null;
		if(we.getFlag() != null){
			try{
				automaticFlag = (AutomaticFlag)proxyAppServer.getScanMgr().getAutomaticFlagForFlagID(we.getFlag().getID());
				flag = (Flag)proxyAppServer.getGarmentMgr().genericLoad(we.getFlag().getID(), Flag.class);
			}catch(Exception e){MainServlet.logStackTrace(e);}
			
			if(automaticFlag != null){
				if(!automaticFlag.isTransferable()){
					messages.setSummary(Utils.translate("moveEmploymentAutomaticFlagError"));
					FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
					return false;
				}else if(flag !=null && automaticFlag.isTransferable() && (flag.getTransfer() == 0 || flag.getTransfer() == 3)){  
					messages.setSummary(Utils.translate("moveEmploymentAutomaticFlagError"));
					FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
					return false;
				}
			}
			
			if( flag != null && automaticFlag == null && (flag.getTransfer() == 0 || flag.getTransfer() == 3)){
				messages.setSummary(Utils.translate("moveEmploymentAutomaticFlagError"));
				FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
				return false;
			}
		}
		
		// Any garment of the employment still in circulation blocks the move; a failed lookup
		// leaves null and passes.
		ArrayList garmentsInCirc = null;
		try{
			garmentsInCirc = proxyAppServer.getGarmentMgr().getGarmentsInCirc(we.getID());
		}catch(Exception e){
			MainServlet.logStackTrace(e);
		}
		
		if(garmentsInCirc != null && !garmentsInCirc.isEmpty()){
			messages.setSummary(Utils.translate("moveEmploymentFlagInGarmentInCirc"));
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", reformulateMessage(messages));
			return false;
		}

		// Reached only when every field and back-end check has passed.
		return true;
		
	}

	
	/**
	 * Fills the form's department list for a cost center, reading the customer from
	 * form.getCustomerId() and the web user from the session. Duplicates are dropped by id. The
	 * returned id is the only department when exactly one distinct department exists, and -1
	 * otherwise. On failure the error is logged and the department list is left untouched.
	 */
	private long loadDepartmentsByCostCenterMove(long costCenterID, long customerID) {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		
		HttpSession session = request.getSession();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		long ID = -1;
		
		try {
            ArrayList<Department> departmentsAjax = proxyAppServer.getCustomerMgr().getDepartmentsByCostCenterForWeb(form.getCustomerId(), webUser.getID(), costCenterID);
            WEBUtilities.sortCollection(departmentsAjax, "number");
            if(departmentsAjax == null){
            	departmentsAjax = new ArrayList<Department>();
            }

            ArrayList<SelectItem> departments = new ArrayList<SelectItem>();
            StringBuilder labels = new StringBuilder();
            SelectItem selectItem = null;

            for (int i = 0; i < departmentsAjax.size(); i++) {
                Department department = (Department)departmentsAjax.get(i);
                // labels collects "___" plus each id already added. Example with ids 12, 34, 12:
                // labels becomes "___12___34", and for the third entry "___12___34___" contains
                // "___12___", so it is skipped.
                if (!(labels.toString() + "___").contains("___" + department.getID() + "___")) {
                    selectItem = new SelectItem(String.valueOf(department.getID()), department.getDescription());
                    departments.add(selectItem);
                    labels.append("___");
                    labels.append(department.getID());
                }
                // Checked on the last source element, so repeated copies of one department still
                // count as one. Example: ids 7 and 7 give one item and return 7.
                if (departments.size() == 1 && i == departmentsAjax.size() - 1) {
                	ID = department.getID();
                }
            }
            
            MainServlet.logInfo("Wearer Departments Count per cost center: " + departments.size());
            this.form.setDepartments(departments);
            
        } 
		catch (Exception e) {
            MainServlet.logInfo("error in renderDepartmentsForCostCenter:"+e);
        }
		
		
		return ID;
	}

	/**
	 * The order matters: getBankListForCombobox sets the form's bank to the first bank it finds,
	 * and refreshLockers then filters lockers by that bank. Dispensers are filled last for the
	 * same delivery point. The bank list includes the bank of the employment's current locker.
	 */
	public void refreshBanksAndDispensersMoveTo() {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		
    	
        Customer customer = this.form.getCustomer();        
        
        WearerEmployment wEmp = null;
        
        try{
        	wEmp = this.form.getCurrentWearer();
        	
        	ArrayList<SelectItem> wearerBanks = this.getBankListForCombobox(servletContext, customer, true, 
					this.form.getDeliveryPointID(), wEmp);
			
			this.form.setBankList(wearerBanks);
			MainServlet.logInfo("Refreshed Bank Count : " + wearerBanks.size());
			
			this.refreshLockers();             
			
			ArrayList<SelectItem> garmentDispenser = this.getDispenserListForCombobox(servletContext, customer, this.form.getDeliveryPointID());
			this.form.setDispensers(garmentDispenser);
			
			MainServlet.logInfo("Refreshed Dispensers Count : " + garmentDispenser.size());
    	}
    	catch(Exception ex){            			
			// On failure the error goes to standard error, and any list already replaced before
			// the failure keeps its new value.
			System.err.println("Error In WearerDetail.refreshLockersAndDispensers()" + ex.getMessage());			
		}
    }
	
	/**
	 * Always asks for lockers with status 1 and filters them by the form's current bank and
	 * delivery point.
	 */
	public void refreshLockers()
	{   
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		
		
		
		try {
	        	
	        	ArrayList<SelectItem> wearerLockers = this.getLockerListForCombobox(servletContext, this.form.getCustomer(), 1, 
					this.form.getDeliveryPointID(), this.form.getBank(), this.form.getCurrentWearer());
    			this.form.setLockers(wearerLockers);
    			
    			MainServlet.logInfo("Refreshed Lockers Count : " + this.form.getLockers().size());
	    		
	      
	    } catch (Exception e) {
	       e.printStackTrace();
	    }
	}
	
	/**
	 * Returns select items whose value is the locker id and whose label is the locker text, or
	 * null if the lookup throws. With a delivery point, a customer of main type 3 with locker
	 * management gets external lockers looked up under its sort customer. The customer id and
	 * wearer id are passed only when the employment has a saved wearer (id above 0); otherwise -1
	 * is passed. All other cases use the customer's own lockers.
	 */
	public ArrayList<SelectItem> getLockerListForCombobox(ServletContext servletContext, Customer c, int lockerStatus, Long deliveryPointId, String bank, WearerEmployment wEmp) {

		ArrayList<Locker> lockers;
		ArrayList<SelectItem> wearerLockers = null;
		boolean existWearer = false;
		
		if(wEmp != null && wEmp.getWearer() != null && wEmp.getWearer().getID() > 0){
			existWearer = true;
		}
		
	    try {
	    	if (deliveryPointId != -1) {
	    		if (c.getMainCustomerType() == 3 
    					&& c.isLockerManagement()) {
	    			lockers = ProxyAppServer.getInstance().getGarmentMgr().getAllExternalLockersForDeliveryPointAndCustomer(
	    					c.getSortCustomer().getID(), deliveryPointId, (existWearer ?c.getID():-1), lockerStatus, (existWearer ? wEmp.getWearer().getID():-1));
	    		} else {
	    			lockers = ProxyAppServer.getInstance().getGarmentMgr().getAllLockersForDeliveryPointAndCustomer(c.getID(), deliveryPointId, lockerStatus);
	    		}
			} else {
				lockers = ProxyAppServer.getInstance().getGarmentMgr().getAllLockersForDeliveryPointAndCustomer(c.getID(), deliveryPointId, lockerStatus);
			}
	    	
	        wearerLockers = new ArrayList<SelectItem>();
	        String id = null;
	        
	        for (Locker locker : lockers) {
	        	// A locker is kept when its bank equals the requested bank, or when it has no bank
	        	// and the request is null or "-1". Example: bank "A" keeps only lockers in bank
	        	// "A", while "-1" keeps only lockers without a bank.
	        	if (locker != null && bank != null && locker.getBank() != null && locker.getBank().equals(bank)) {
	        		id = String.valueOf(locker.getID());
	                wearerLockers.add((new SelectItem(id, "" + locker.getLocker())));
				} else if (locker != null && locker.getBank() == null && (bank == null || "-1".equals(bank))) {
					id = String.valueOf(locker.getID());
	                wearerLockers.add((new SelectItem(id, "" + locker.getLocker())));
				}
			}
	        
	        
	      
	    } catch (Exception e) {
	       e.printStackTrace();
	    }

	    return wearerLockers;
	    
	  }
	
	/**
	 * Banks come from the sort customer at the delivery point's main-customer delivery point when
	 * the customer is of main type 3, manages lockers and that main delivery point exists;
	 * otherwise they come from the customer itself. Null and blank bank names are dropped. Returns
	 * an empty list on failure.
	 */
	public ArrayList<SelectItem> getBankListForCombobox(ServletContext servletContext, Customer c, boolean lockerStatus, Long deliveryPointId, WearerEmployment wEmp)
  {

		
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		
		List<String> banks = new ArrayList<String>();
		ArrayList<SelectItem> wearerBanks = new ArrayList<SelectItem>();
		
	     try {
	    	 DeliveryPoint dp = null;
	    	 if (deliveryPointId != -1) {
				dp = this.form.findDeliveryPointByID(deliveryPointId);
				if (c.getMainCustomerType() == 3 
						&& c.isLockerManagement() 
						&& dp.getMainCustomerDeliveryPoint() != null) {
					banks = proxyAppServer.getGarmentMgr().getAllBanksForCustomer(c.getSortCustomer().getID(), false, 
						dp.getMainCustomerDeliveryPoint().getID());
				} else {
					banks = proxyAppServer.getGarmentMgr().getAllBanksForCustomer(c.getID(), false, deliveryPointId);
				}
			} else {
				banks = proxyAppServer.getGarmentMgr().getAllBanksForCustomer(c.getID(), false, deliveryPointId);
			}
	    	
	        wearerBanks = new ArrayList<SelectItem>();
	        String bank = null;
	        
	        for (Iterator<String> bankIter = banks.iterator(); bankIter.hasNext(); ) {
	        	bank = (String)bankIter.next();
	        	
	        	if (bank != null && !("".equals(bank.trim())))
	        		wearerBanks.add((new SelectItem(bank, "" + bank)));
	        }
	        
	        // Adds the bank of the employment's current locker when the lookup did not return it,
	        // but only if that locker sits at the requested delivery point, so the wearer's
	        // present bank stays selectable.
	        if (wEmp != null && wEmp.getLocker() != null) {
	        	Locker locker = (Locker) proxyAppServer.getGarmentMgr().getLocker(wEmp.getLocker().getID());
	        	if (locker != null && locker.getBank() != null && !banks.contains(locker.getBank()) && locker.getDeliveryPoint().getID() == deliveryPointId) {
	        		wearerBanks.add((new SelectItem(locker.getBank(), "" + locker.getBank())));
				}
	        }
	        
	        // Side effect: the first bank becomes the form's selected bank. Label and value are
	        // the same string here.
	        if(!wearerBanks.isEmpty()){
	        	this.form.setBank(wearerBanks.get(0).getLabel());
	    	}
	      
	    } catch (Exception e) {
	       e.printStackTrace();
	    }

	    return wearerBanks;
	    
	 }
	
	/**
	 * Returns null when no delivery point is chosen (-1), when the lookup returns null or when it
	 * throws. Otherwise it lists the dispensers of the customer at that delivery point.
	 */
	public ArrayList<SelectItem> getDispenserListForCombobox(ServletContext servletContext,Customer c, Long deliveryPointId) {

		
		ArrayList<SelectItem> wdispensers = null;
		
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		
	    try {
	    	if (deliveryPointId == -1)
	    		return wdispensers;
	    	
	    	SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer_id", 1, c.getID(), 9);
			sc.addCondition("deliveryPoint", 1, deliveryPointId, 9);
			
			List<GarmentDispenser> dispensers = proxyAppServer.getGarmentMgr().genericGetAll(sc, GarmentDispenser.class);
	      
	        if (dispensers != null){
	        	wdispensers = new ArrayList<SelectItem>();
	            String ID = null;
	            
	            for (int i = 0; i < dispensers.size(); i++) {
	            	GarmentDispenser gd = (GarmentDispenser)dispensers.get(i);
	            	ID = String.valueOf(gd.getID());
	            	// Set on every pass, so the form ends up with the last dispenser's id
	            	// selected. Example: dispensers 5 and 9 leave 9 selected.
	            	this.form.setGarmentDispenserId(Long.parseLong(ID));
	            	wdispensers.add((new SelectItem(ID, "" + gd.getDescription())));
	            }
	        }
	      
	    } catch (Exception e) {
	       e.printStackTrace();
	    }

	    return wdispensers;
	 }
	
	/**
	 * Reason codes for moving an employment, in the web user's language. When a code's plain
	 * description is null, the description for that language is used instead. If the call fails
	 * partway, the items built so far are returned.
	 */
	public ArrayList<SelectItem> getReasonCodesForComboBox(ServletContext servletContext, HttpSession session) {

		ArrayList<ReasonCode> reasonCodesAll = null;
		ArrayList<SelectItem> reasonCodes = new ArrayList<SelectItem>();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webuser = (WEBUser)session.getAttribute("webuser");
	    try {
	        
	        reasonCodesAll = proxyAppServer.getCustomerMgr().getReasonCodesForWebMoveToEmployment(webuser.getLanguage().getID());           

	        for (int i = 0; i < reasonCodesAll.size(); i++) {
	            ReasonCode rc = (ReasonCode)reasonCodesAll.get(i);
	            String description = rc.getDescription();
	            if (description == null && rc.getDescription(webuser.getLanguage()) != null) {
	                description = rc.getDescription(webuser.getLanguage()).getDescription();
	            }
	            String ID = String.valueOf(rc.getID());
	            reasonCodes.add(new SelectItem(ID, description));
	        }
	    } catch (Exception e) {
	       e.printStackTrace();
	    }

	    return reasonCodes;
	 }
	
	
	/**
	 * Runs when a destination customer is chosen. It resets the cost center, department,
	 * distribution point and delivery point selections to -1 and their lists to null, and then
	 * reloads the customer. If the reload throws, the previous form customer stays. When exactly
	 * one cost center exists, it is selected and the department cascade starts; the remaining
	 * lists are loaded last.
	 */
	@SuppressWarnings("unchecked")
	public void renderCostCenterByCustomer() {
		
		this.form.setMoveToCostCenterID(-1L);
		this.form.setMoveToCostcenters(null);
		this.form.setMoveToCostCentersCount(-1);
		this.form.setCostcenterID(-1L);
		this.form.setCostcenters(null);
		this.form.setDepartmentID(-1L);
		this.form.setDepartments(null);
		this.form.setDistributionPointID(-1L);
		this.form.setDistributionPoints(null);
		this.form.setDeliveryPoints(null);
		this.form.setDeliveryPointID(-1L);
		
		//setting customer object for the respective id
		try {
			form.setCustomer(  ProxyAppServer.getInstance().getWebPortalMgr().loadCustomerForMoveWearer(this.form.getCustomerId())  );
		} catch (ServerArchipelException e) {
			e.printStackTrace();
		}

		long ID = this.loadCostCenterByCustomer(form.getCustomerId());
		
		if(this.form.getMoveToCostcenters().size() == 1){
			this.form.setMoveToCostCenterID(ID);
			this.renderDepartmentsForCostCenterMove();
		}

		loadListsforMoveToWearer();
	}

	/**
	 * Loads the lists that depend only on the destination customer: uses types, functions, flags,
	 * the proposed wearer number, reason codes and the count of departments the web user can
	 * choose. The plant comes from the web user and is used for the flags and for the wearer
	 * number setting.
	 */
	private void loadListsforMoveToWearer() {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		
		HttpSession session = request.getSession();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		int moveToDepartmentsCount = -1;
		
		// When the customer makes dispensers or lockers mandatory, the delivery-garments option is
		// hidden and the delivery point is cleared.
		if(  this.form.getCustomer().isUseDispenserObligated()  || 
				(this.form.getCustomer().getCustomerLockerManagement() != null && this.form.getCustomer().getCustomerLockerManagement().isUseLockerObligated())  ){
			
			this.form.setDeliverGarmentsVisible(false);
			
			this.form.setDeliveryPointID(-1L);
			this.form.setDeliveryPoints(null);
			
			if( this.form.getCustomer().getCustomerLockerManagement() != null && this.form.getCustomer().getCustomerLockerManagement().isUseLockerObligated() ) {
				this.form.setUsesTypes(new ArrayList<SelectItem>( 1 ));
				
				WearerEmployment wEmp = this.form.getCurrentWearer();
				// With the delivery point just set to -1, the customer's own locker lookup is
				// used, and bank "-1" keeps only lockers without a bank. The bank list built next
				// also selects its first bank on the form.
				ArrayList<SelectItem> wearerLockers = this.getLockerListForCombobox(servletContext, this.form.getCustomer(), 1, 
						this.form.getDeliveryPointID(), "-1", wEmp);
				
				this.form.setLockers(wearerLockers);
				MainServlet.logInfo("Refreshed Lockers Count : " + wearerLockers.size());
				ArrayList<SelectItem> wearerBanks = this.getBankListForCombobox(servletContext, this.form.getCustomer(), true, 
					this.form.getDeliveryPointID(), wEmp);
			
				this.form.setBankList(wearerBanks);
			}
			
			if( this.form.getCustomer().isUseDispenserObligated() && this.form.getCurrentWearer().getGarmentDispenser()==null )				
    			this.form.setUsesTypes(new ArrayList<SelectItem>( 3 ));
    	
		}
		
		loadUsesTypesForNewCustomer(this.form.getCustomer(), proxyAppServer);

		loadFunctionsForNewCustomer(form.getCustomer(), proxyAppServer);
		
		Plant plant = null;
		
		try {
			plant = proxyAppServer.getPlantMgr().genericLoad(webUser.getPlant().getID(), Plant.class);
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
		
		populateMoveToFlags(plant);
		
		calculateWearerNumber(proxyAppServer, plant, this.form.getCustomer());
		
		ArrayList<SelectItem> reasonCodes = this.getReasonCodesForComboBox(servletContext, session);
		
		this.form.setReasonCodes(reasonCodes);
	
		
		try {
			// Stays -1 if counting fails; the value is stored on the form as it is.
			moveToDepartmentsCount = proxyAppServer.getCustomerMgr().countDepartmentsForWebMoveEmployment(webUser.getID(), this.form.getCustomerId());
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
		this.form.setMoveToDepartmentsCount(moveToDepartmentsCount);
		
		
	}

	/**
	 * The plant setting DEFAULTWEARERNR picks the proposal. With 0, the current wearer number is
	 * kept and locked when it is free at the destination; otherwise the field is cleared and left
	 * editable. With 1, the first free number is proposed and stays editable. With 2, the maximum
	 * wearer number is proposed and locked. Any other value leaves the form as it is, as does a
	 * failed lookup under 1 or 2.
	 */
	public void calculateWearerNumber(ProxyAppServer proxyAppServer, Plant plant, Customer customer) {
		int systemSettingForWearerNumber = (int) proxyAppServer.getSettingValue(plant, "DEFAULTWEARERNR");
		long wearerNumber = -1;
		
		if (systemSettingForWearerNumber == 0) {
			
			long destinationCustomerWearerNumber = -1;
			try {
				destinationCustomerWearerNumber = proxyAppServer.getGarmentMgr().getWearerByNumber(customer.getID(), this.form.getNumber());
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
			
			if(destinationCustomerWearerNumber == -1){
				this.form.setMoveToWearerNumber(this.form.getNumber());
				this.form.setMoveToWearerNumberEnabled(false);
			}
			else{
				this.form.setMoveToWearerNumber(null);
				this.form.setMoveToWearerNumberEnabled(true);
			}
		} else if (systemSettingForWearerNumber == 1) {
			try {
				wearerNumber = proxyAppServer.getGarmentMgr().getFirstFreeWearerNumber(customer.getID());
				this.form.setMoveToWearerNumber(wearerNumber);
				this.form.setMoveToWearerNumberEnabled(true);
			} catch (Exception e1) {
				MainServlet.logStackTrace(e1);
			}
		} else if (systemSettingForWearerNumber == 2) {
			try {
				wearerNumber = proxyAppServer.getGarmentMgr().getMaxWearerNumber(customer.getID());
				this.form.setMoveToWearerNumber(wearerNumber);
				this.form.setMoveToWearerNumberEnabled(false);
			} catch (Exception e1) {
				MainServlet.logStackTrace(e1);
			}
		}
	}

	/**
	 * Lists the destination customer's wearer functions sorted by code. A function becomes
	 * obligatory when the customer's internet options use garment functions or its rent
	 * specification is 6. It is also obligatory when the employment's dispenser has an id above 0
	 * and interface type 6. An empty result clears the selected function to -1, and the list ends
	 * up empty.
	 */
	public void loadFunctionsForNewCustomer(Customer customer, ProxyAppServer proxyAppServer) {
		SelectionCriteria sc = new SelectionCriteria();            	
    	sc.addCondition("customer", 1, customer.getID(), 9);
		
		ArrayList<WearerFunction> wearerFunctions = null;
		try {
			wearerFunctions = proxyAppServer.getGarmentMgr().genericGetAll(sc, WearerFunction.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	    if (wearerFunctions == null) {
	        wearerFunctions = new ArrayList<WearerFunction>();
	    }

	    WEBUtilities.sortCollection(wearerFunctions, "code");

	    ArrayList<SelectItem> functions = new ArrayList<SelectItem>();
	    
	    if(this.form.getCurrentWearer().getGarmentDispenser() !=null)
	    	this.form.setFunctionObligated(customer.getCustomerInternetOptions().isGarmentsUseFunctions()||
	    			customer.getGarmentRentSpecification() == 6 ||
	    			(this.form.getCurrentWearer().getGarmentDispenser().getID() >0 &&
	    					this.form.getCurrentWearer().getGarmentDispenser().getInterfaceType() == 6));
	    else
	    	this.form.setFunctionObligated(customer.getCustomerInternetOptions().isGarmentsUseFunctions()||
				customer.getGarmentRentSpecification() == 6);
	    
	    if (!wearerFunctions.isEmpty()) {
	        for (int i = 0; i < wearerFunctions.size(); i++) {
	        	WearerFunction function = (WearerFunction)wearerFunctions.get(i);
	            String ID = String.valueOf(function.getID());
	            functions.add((new SelectItem(ID, "" + function.getDescription())));
	            // True only on the last pass with a single item, so a lone function is
	            // preselected, and only when functions are obligatory.
	            if ((i == wearerFunctions.size() - 1) && (functions.size() == 1) && this.form.isFunctionObligated())
	                this.form.setFunctionID(function.getID());          
	        }
	    } else{
	        this.form.setFunctionID(-1L);
	        this.form.setFunctions(null);
	    }
	    this.form.setFunctions(functions);        
	    
	    MainServlet.logInfo("Wearer Functions Count : " + functions.size());
	}

	/**
	 * Fills the uses-type list first and then lets LockerUtility choose the selected type for this
	 * customer; a failure is printed and may leave the list set but no type chosen.
	 */
	public void loadUsesTypesForNewCustomer(Customer customer,
			ProxyAppServer proxyAppServer) {
			try {
				ArrayList<SelectItem> usesTypeList = LockerUtility.fillUsesTypeCombo(customer, this.form);
				this.form.setUsesTypes(usesTypeList);
				LockerUtility.setSelectedUsesType(customer, this.form, proxyAppServer);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Clears every selection below the cost center, loads that cost center's departments, and when
	 * exactly one department exists, selects it and continues to its consumption points.
	 */
	public void renderDepartmentsForCostCenterMove() {
		
		this.form.setDepartmentID(-1L);
		this.form.setDepartments(null);
		this.form.setDistributionPointID(-1L);
		this.form.setDistributionPoints(null);
		this.form.setDeliveryPoints(null);
		this.form.setDeliveryPointID(-1L);
		this.form.setMoveToDepartmentsCount(-1);
		
		long ID = this.loadDepartmentsByCostCenterMove(this.form.getMoveToCostCenterID(),this.form.getCustomerId());	

		if(this.form.getDepartments().size() == 1){
			this.form.setDepartmentID(ID);
			renderConsumptionPointsForDeptMoveTo();
		}

	}

	/**
	 * The distribution point and delivery point are reset before loading. When exactly one
	 * consumption point results, the cascade continues to delivery points.
	 */
	public void renderConsumptionPointsForDeptMoveTo() {
				
		this.form.setDistributionPointID(-1L);
		this.form.setDeliveryPointID(-1L);
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	

		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		
		HttpSession session = request.getSession();
		
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		
		
		long ID = this.loadDistributionPointsForDepartmentMoveTo(this.form.getDepartmentID(), webUser.getID(), this.form.getCustomerId(), this.form.getMoveToCostCenterID()); 
		
		if(this.form.getDistributionPoints().size() == 1){
			this.form.setDistributionPointID(ID);
			renderDeliveryPointsForDistributionPointMoveTo();
		}

	}
	
	/**
	 * Clears the delivery point, bank, dispenser and locker before the delivery points are
	 * reloaded. With exactly one delivery point it is selected. With several, and a distribution
	 * point chosen, the delivery point linked to that distribution point is selected. In both
	 * cases banks, lockers and dispensers are refreshed; with none, the lists are left as the
	 * loader set them.
	 */
	public void renderDeliveryPointsForDistributionPointMoveTo() {
		
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		
		this.form.setDeliveryPointID(-1L);
		this.form.setBank("");
		this.form.setGarmentDispenserId(-1L);
		this.form.setLockerID(-1L);
		this.form.setLocker("");
		
		
		long ID = this.loadDeliveryPointsMoveTo(this.form.getCustomerId());
		if(this.form.getDeliveryPoints().size() == 1){
			this.form.setDeliveryPointID(ID);
			refreshBanksAndDispensersMoveTo();
		}
		else if(this.form.getDeliveryPoints().size() > 1  && this.form.getDistributionPointID() > 0){
			DeliveryPoint dp = null;
			try {
				dp = proxyAppServer.getCustomerMgr().getDeliveryPointForDistribPoint(this.form.getDistributionPointID());
				this.form.setDeliveryPointID(dp.getID());
			} catch (Exception e) {
				MainServlet.logStackTrace(e);
			}
			// Runs even if the linked delivery point could not be found, in which case the refresh
			// uses the -1 set above.
			refreshBanksAndDispensersMoveTo();
		}

	}
	
	
	/**
	 * Fills the delivery point list for the web user, sorted by description, and stores the full
	 * objects on the form. It then fills banks, lockers and dispensers for the only delivery point
	 * when there is exactly one, or for the form's current delivery point otherwise. Returns the
	 * only delivery point's id, or -1.
	 */
	private long loadDeliveryPointsMoveTo(long customerId) {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		
		HttpSession session = request.getSession();
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		WearerEmployment wEmp = null;
		
		ArrayList<DeliveryPoint> deliveryPoints = new ArrayList<DeliveryPoint>();
		long ID = -1;
		
		// An empty Customer is used when no customer is selected (-1) or when loading fails, and
		// it is passed on to the bank, locker and dispenser lookups.
		Customer customer = new Customer();
		if (this.form.getCustomerId() != -1) {
			try {
				customer = (Customer)proxyAppServer.getCustomerMgr().getCustomerInfo(this.form.getCustomerId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		try {
            deliveryPoints = proxyAppServer.getCustomerMgr().getDeliveryPointForWebCustomer(customerId, webUser.getID());
            form.setDetailedDeliveryPoints(deliveryPoints);
        } 
		catch (Exception e) {
            // On failure deliveryPoints is still the empty list created above, so the log shows 0
            // and the detailed list on the form is not updated.
            MainServlet.logInfo(" Exception generated: " + deliveryPoints.size());
        }

        if (deliveryPoints == null) {
        	deliveryPoints = new ArrayList<DeliveryPoint>();
        }
        WEBUtilities.sortCollection(deliveryPoints, "description");

        ArrayList<SelectItem> deliverypoints = new ArrayList<SelectItem>();

        DeliveryPoint deliverypoint = null;
        for(Iterator<DeliveryPoint> iter = deliveryPoints.iterator(); iter.hasNext();) {
            deliverypoint = (DeliveryPoint)iter.next();
            deliverypoints.add(new SelectItem(String.valueOf(deliverypoint.getID()), deliverypoint.getDescription()));
            if (deliveryPoints.size() == 1) {
            	ID = deliverypoint.getID();
            }
        }

        this.form.setDeliveryPoints(deliverypoints);
        
        try{
        	wEmp = this.form.getCurrentWearer();
        	long delivID = this.form.getDeliveryPointID();
        	if (ID > -1) {
        		delivID = ID;
			}
        	// No employment is passed, so the current locker's bank is not added. The first bank
        	// becomes the form's bank, which then filters the lockers, with "-1" used when no bank
        	// is set.
        	ArrayList<SelectItem> wearerBanks = this.getBankListForCombobox(servletContext, customer, true, 
					delivID, null);
			
			this.form.setBankList(wearerBanks);
			
			ArrayList<SelectItem> wearerLockers = this.getLockerListForCombobox(servletContext, customer, 1, 
					delivID, (this.form.getBank()!=null?this.form.getBank():"-1"), wEmp);
    		this.form.setLockers(wearerLockers);
    		     	
			ArrayList<SelectItem> garmentDispenser = this.getDispenserListForCombobox(servletContext, customer, delivID);
			this.form.setDispensers(garmentDispenser);
    	}
    	catch(Exception ex){            			
			ex.printStackTrace();			
		}
        MainServlet.logInfo("Wearer Delivery Points Size : " + deliveryPoints.size());
        return ID;
	}

	/**
	 * Fills the consumption point list for the department, cost center, customer and web user,
	 * sorted by description. It sets the form's distribution point to the only point's id, or to
	 * -1 when there are zero or several. On failure the form is left unchanged.
	 */
	private long loadDistributionPointsForDepartmentMoveTo(long departMentID, long webUserId, long customerId, long costCenterId) {
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		long ID = -1;
		try {
            ArrayList<DistributionPoint> consumptionpointssal = proxyAppServer.getCustomerMgr().getAllDistrPontsForCustomerAndDepartmentForWeb(customerId, departMentID, webUserId, costCenterId);
            WEBUtilities.sortCollection(consumptionpointssal, "description");
            if (consumptionpointssal == null) {
                consumptionpointssal = new ArrayList<DistributionPoint>();
            }
            ArrayList<AbsSelectItem> consumptionpoints = new ArrayList<AbsSelectItem>();
            for (int i = 0; i < consumptionpointssal.size(); i++) {
                DistributionPoint distPoint = (DistributionPoint)consumptionpointssal.get(i);
                consumptionpoints.add(new AbsSelectItem(distPoint.getID(), distPoint.getID(), distPoint.getDescription()));
                if (i == consumptionpointssal.size() - 1 && consumptionpointssal.size() == 1) {
                	ID = distPoint.getID();
                }
            }
            this.form.setDistributionPointID(ID);
            this.form.setDistributionPoints(consumptionpoints);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return ID;
	}
	
	/**
	 * Fills the move-to cost center list for the customer and web user, dropping duplicate ids the
	 * same way as for departments. The form's move-to cost center is set to the only distinct cost
	 * center's id, or to -1. The separately counted number of move-to cost centers is also stored
	 * on the form. On failure only a log line is written.
	 */
	@SuppressWarnings("unchecked")
	public long loadCostCenterByCustomer(long customerID) {
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();	
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = request.getSession();	
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		long ID = -1;
		try {
			ArrayList<CostCenter> costCenters = proxyAppServer.getCustomerMgr().getAllCostCentersForCustomerForWeb(customerID, webUser.getID());
		
        	
        	int moveToCostCentersForCustomerWebUserCount = proxyAppServer.getCustomerMgr().countMoveToCostCentersForCustomerWebUserCount(customerID, webUser.getID());
        			
            ArrayList<SelectItem> costCentersItems = new ArrayList<SelectItem>();
            
            StringBuilder labels = new StringBuilder();
            SelectItem selectItem = null;
           
            CostCenter costCenter = null;
            for (int i = 0; i < costCenters.size(); i++) {
            	costCenter = (CostCenter)costCenters.get(i);
                if (!(labels.toString() + "___").contains("___" + costCenter.getID() + "___")) {
                    selectItem = new SelectItem(String.valueOf(costCenter.getID()), costCenter.getDescription());
                    costCentersItems.add(selectItem);
                    labels.append("___");
                    labels.append(costCenter.getID());
                }
                if (costCentersItems.size() == 1 && i == costCenters.size() - 1) {
                	ID = costCenter.getID();
                }
            }
            MainServlet.logInfo("Wearer CostCenters Count per customer: " + costCentersItems.size());
            this.form.setMoveToCostCenterID(ID);
            this.form.setMoveToCostcenters(costCentersItems);
            this.form.setMoveToCostCentersCount(moveToCostCentersForCustomerWebUserCount);
        } 
		catch (Exception e) {
            MainServlet.logInfo("error in renderDepartmentsForCostCenter:" + e);
        }
        return ID;
    }

	/**
	 * Builds "number name" items whose value is the customer id. A single customer is selected
	 * immediately and starts the cost center cascade through renderCostCenterByCustomer; with
	 * several, the user has to choose.
	 */
	public void loadListForCustomers(ArrayList<Customer> customerList) {
        this.form.setCustomers(null);
        ArrayList<SelectItem> customerListSelectItems = new ArrayList<SelectItem>();

        for (int i = 0; i < customerList.size(); i++) {
            Customer c = (Customer)customerList.get(i);
            customerListSelectItems.add(new SelectItem(c.getID(), c.getNumber() + " " + c.getName()));
            if (customerList.size() == 1) {
            	this.form.setCustomerId(c.getID());
            }
        }
        this.form.setCustomers(customerListSelectItems);
        if(customerListSelectItems.size() ==1){
        	this.form.setCustomerId((Long)customerListSelectItems.get(0).getValue());
        	this.renderCostCenterByCustomer();
        }
    }
	
	/**
	 * Lists flags for the move in the web user's language, sorted by description. The label comes
	 * from the language-specific description if it is non-empty, otherwise from the flag's own
	 * description, otherwise from its first description. The raw flag list is also stored in the
	 * session attribute "flags".
	 */
	public void populateMoveToFlags(Plant plant) {
		
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		
		HttpSession session = request.getSession();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		ArrayList<Flag> flags = null;

	    try {
	            
	    	flags = proxyAppServer.getGarmentMgr().getAllFlagsForWeb(1, webUser.getLanguage().getID(), true);
	    } catch (Exception e) {
	    	MainServlet.logStackTrace(e);
	    }

	    if (flags == null) {
	        flags = new ArrayList<Flag>();
	    }

	    WEBUtilities.sortCollection(flags, "strDescription");

	    ArrayList<SelectItem> wflags = new ArrayList<SelectItem>();
	    
	    Flag flag = null;

	    for (int i = 0; i < flags.size(); i++) {
	    	flag = (Flag)flags.get(i);
	        String ID = String.valueOf(flag.getID());
	        DescriptionObject descObject = flag.getDescription(webUser.getLanguage());
	        String description = null;
	        if (descObject != null && descObject.getDescription() != null && !descObject.getDescription().isEmpty()) {
	            description = descObject.getDescription();
	        }
	        
	        if (description == null && flag.getDescription() != null) {
	            description = flag.getDescription();
	        }
	        if (description == null && flag.getFirstDescription() != null) {
	            description = flag.getFirstDescription().getDescription();
	        }
	        wflags.add(new SelectItem(ID, "" + description));
	    }
	    
	    this.form.setMoveToFlags(wflags);
		
	    MainServlet.logInfo("Wearer Move To Flags Count : " + flags.size());
	    	
	    session.setAttribute("flags", flags);
	}
	
	public WearerForm getForm() {
		return form;
	}

	public void setForm(WearerForm form) {
		this.form = form;
	}
	
	/**
	 * Checks the typed wearer number as it changes, but only once a destination customer id of 1
	 * or more is set. The lookup uses the session's "customer" attribute. A number already in use
	 * produces only a warning, and the submit-time validation is what actually blocks the move.
	 */
	public void verifyWearerNumber() {
		if (this.form != null && this.form.getCustomerId() < 1) {
			return;
		}
		
		ExternalContext  externalContext =FacesContext.getCurrentInstance().getExternalContext();	
		
		ServletContext servletContext =  (ServletContext)externalContext.getContext();
		ProxyAppServer	proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		HttpSession session = request.getSession();	
		
		Customer customer = (Customer)session.getAttribute("customer");
		
		long destinationCustomerWearerNumber = -1;
		try {
			destinationCustomerWearerNumber = proxyAppServer.getGarmentMgr().getWearerByNumber(customer.getID(), this.form.getMoveToWearerNumber());
		} catch (Exception e) {
			MainServlet.logStackTrace(e);
		}
		
		if(destinationCustomerWearerNumber != -1){
			FacesContext.getCurrentInstance().addMessage("moveWearerErrorMessage", new FacesMessage(FacesMessage.SEVERITY_WARN, Utils.translate("error.moveEmployment.WearerAlreadyExists"), null));
		}
	}
	
	/**
	 * Changes the same message object and returns it: the translated "move not possible" text is
	 * put in front of the original summary, whose first letter is lowercased. Example: "Wearer
	 * already exists" becomes "<prefix> wearer already exists".
	 */
	private FacesMessage reformulateMessage(FacesMessage messages) {
		messages.setSummary(Utils.translate("moveWearer.moveNotPossible") + " " + lowerCaseFirstLater(messages.getSummary()));
		return messages;
	}

	/**
	 * Lowercases the first letter; with a leading space, the space is dropped and the second
	 * character is lowercased, so " No bank" becomes "no bank". The phrase must hold at least one
	 * character, or two when it starts with a space, or substring throws.
	 */
	private String lowerCaseFirstLater(String phrase) {
		if (phrase.startsWith(" ")) {
			phrase = phrase.substring(1,2).toLowerCase() + phrase.substring(2);
		} else {
			phrase = phrase.substring(0,1).toLowerCase() + phrase.substring(1);
		}
		return phrase;
	}
	
}
