/*
 * Backs a view-scoped budget report selection form. On creation it fills in default periods and
 * reads budget flags from the session. It also loads the department, activity, product group and
 * product pick lists, using session data and the application server proxy. Periods are chosen by
 * week when form type is 5 and the session flag "usebudgetweekly" is set; otherwise they are
 * chosen by month from the customer's month table. Ajax year changes go through check, which calls
 * refresh to rebuild the month list or cap the week, then validates the range and enables or
 * disables submit. init, check and refresh all read session and servlet attributes, so they must
 * run inside a faces request.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerMonth;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.Activity;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Because the bean is view scoped, its field values last as long as the view; the pick lists and
 * option lists are filled by init and the init and refresh helpers, not by the constructor, since
 * those need a faces context and session.
 */
@Named
@ViewScoped
public class ReportBudgetForm extends AbstractBean implements IReportBudgetForm {
	
	/**
	 * Number of weeks in the from year; set only by refresh in weekly mode and used there to cap
	 * fromWeek.
	 */
	@SaveProperty
	private int maxWeeksInFromYear;
	@SaveProperty
	private int maxWeeksInToYear;
	/**
	 * Report grouping level as labelled in initLevel: 1 customer, 2 cost center (offered only for
	 * form type 1), 3 department, 4 consumption point.
	 */
	@SaveProperty
	private int level;
	/**
	 * Show choice 1 or 2; the list is built only for form type 1, and value 2 can lock the
	 * department pick list and the level in onChangeShowType.
	 */
	@SaveProperty
	private int show;
	/**
	 * Months are 1-based (1 to 12), matching the monthNames[month - 1] lookup in refresh.
	 */
	@SaveProperty
	private int fromMonth;
	@SaveProperty
	private int fromYear;
	@SaveProperty
	private int toMonth;
	@SaveProperty
	private int toYear;
	@SaveProperty
	private int fromWeek;
	@SaveProperty
	private int toWeek;

	@SaveProperty
	private boolean budgetRelevantProducts = false;
	@SaveProperty
	private boolean pageBreakOnSelectedLevel = false;
	/**
	 * UI lock flags, not saved: the first two are set by onChangeShowType, submitBtnDisabled by
	 * check and onDateChanged.
	 */
	private boolean departmentPickListDisabled = false;
	private boolean showLevelDisabled = false;
	private boolean submitBtnDisabled = false;	
	/**
	 * Copied directly from session attribute "budgetcontrolrealloc" in init, while
	 * budgetReallocate also takes "budgetcontrol" into account.
	 */
	@SaveProperty
	private boolean useBudgetControlReallocate = false;	
	@SaveProperty
	private boolean budgetReallocate = false;
	
	/**
	 * Drives behaviour: 1 adds the cost center level and the show list, 2 skips the initial
	 * refresh in init, and 5 together with the weekly flag switches period selection from months
	 * to weeks.
	 */
	@SaveProperty
	private int formType;
	
	/**
	 * Date range checked only by validateForm; init sets both to the current time when empty.
	 */
	private Date fromDate;
	private Date toDate;

	protected PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	protected PickListModel<Activity> activityPickListModel = new PickListModel<Activity>();
	protected PickListModel<Product> productPickListModel = new PickListModel<Product>();
	protected PickListModel<ProductGroup> productGroupPickListModel = new PickListModel<ProductGroup>();

	private List<SelectItem> levelList = new ArrayList<SelectItem>();
	private List<SelectItem> showList = new ArrayList<SelectItem>();
	/**
	 * Month options filled by refresh(true) for fromYear and refresh(false) for toYear; left empty
	 * when that year has no customer months defined.
	 */
	private List<SelectItem> fromMonthList = new ArrayList<SelectItem>();
	private List<SelectItem> toMonthList = new ArrayList<SelectItem>();
	
	/**
	 * Cached copy of session flag "usebudgetweekly", overwritten on every isWeeklyBudget call;
	 * check and refresh read the session directly instead of this field.
	 */
	@SaveProperty
	private boolean weeklyBudget;

	public ReportBudgetForm() {
	}	
		
	/**
	 * Fills defaults only for fields that are still zero, negative or null, so values already set
	 * on the bean are kept; the same holds when reload calls this again.
	 */
	@PostConstruct
	private void init(){
				
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Locale locale = (Locale)session.getAttribute("webUserLocale");

		setUseBudgetControlReallocate((Boolean)session.getAttribute("budgetcontrolrealloc"));

		// When a flash attribute "formType" is flagged, its value replaces formType before any of
		// the type-dependent steps below.
		if(Utils.getToSetFlashAttribute("formType")!=null){
			//set the flashFormType
			formType = (Integer)Faces.getFlashAttribute("formType");
		}
			
		// Years are defaulted before months and weeks because the wrap-around steps below may move
		// them back by one.
		if(getFromYear()<=0) setFromYear(ABSUtil.getYearNumberOfWeek(new java.sql.Date(System.currentTimeMillis()), locale));
		if(getToYear()<=0) setToYear(getFromYear());
		
		// Default from month is the month before the current one; for example, current month 5
		// gives 4, and current month 1 gives 0, which the next line turns into 12 of the previous
		// year with toYear following.
		if (getFromMonth()<=0) setFromMonth(ABSUtil.getMonthNumber(new java.sql.Date(System.currentTimeMillis()), locale)-1);
		if (getFromMonth()==0) { setFromMonth(12); setFromYear(ABSUtil.getYearNumberOfWeek(new java.sql.Date(System.currentTimeMillis()), locale)-1);setToYear(getFromYear());}
		if(getToMonth()<=0) setToMonth(getFromMonth());
		
		// Weeks use the same one-back default: week 1 gives 0, so the next line sets week 52 and
		// moves both years back by one, even when the month step did not.
		if (getFromWeek()<=0) setFromWeek(ABSUtil.getWeekNumber(new java.sql.Date(System.currentTimeMillis()), locale)-1);
		if (getFromWeek()==0) { setFromWeek(52); setFromYear(ABSUtil.getYearNumberOfWeek(new java.sql.Date(System.currentTimeMillis()), locale)-1);setToYear(getFromYear());}
		if(getToWeek()<=0) setToWeek(getFromWeek());

		if(getLevel()<=0) setLevel(1);
		if(getShow()<=0) setShow(1);
		if(getFromDate()==null) setFromDate(new java.util.Date(System.currentTimeMillis()));
		if(getToDate()==null) setToDate(getFromDate());
		
		// An exception here is reported through handleException, and the steps after the failing
		// one do not run, so later lists keep their previous contents.
		try{					
			setSubmitBtnDisabled(false);

			//check budget control / reallocation settings
			boolean usesBudgetReallocate = Boolean.valueOf(session.getAttribute("budgetcontrol").toString()) 
			|| Boolean.valueOf(session.getAttribute("budgetcontrolrealloc").toString());
			// True when either session attribute "budgetcontrol" or "budgetcontrolrealloc" reads
			// as true; toString is called on both, so both must be present.
			setBudgetReallocate(usesBudgetReallocate);
			
			// Form type 2 leaves month lists and week caps untouched here; otherwise the from side
			// is refreshed before the to side.
			if(formType!=2){
				refresh(true);
				refresh(false);
			}				
			//Initialise model for Picklist			
			initDepartments(session);
			initActivities(session);
			initProductGroups(session);
			initProducts(session);				
			// Level options are rebuilt for every form type, show options only for type 1; other
			// types keep whatever showList already holds.
			initLevel();
			if(formType==1)
				initShow();
			
		} catch (Exception t) {
			WEBUtilities.handleException("Display select monthly usage form", t, facesContext);				
		}	
	}
	
	/**
	 * Sets formType before rerunning init so the type-dependent steps (refresh skip, cost center
	 * level, show list) use the new value.
	 */
	public  void reload(int formType){
		this.formType=formType;
		init();
	}
		
	/**
	 * On changing the year refresh this changes the month list of the selected (from) year.
	 * @param evt
	 */
	public void onChangedFromYear(AjaxBehaviorEvent evt){
		check(true);
	}
	
	/**
	 * On changing the year refresh this changes the month list of the selected (to) year.
	 * @param evt
	 */
	public void onChangedToYear(AjaxBehaviorEvent evt){
		check(false);
	}
	
	
	/**
	 * First re-enables submit, then rejects a from year after the to year and refreshes the
	 * changed side. If submit is still enabled, it checks order within a single year and, in month
	 * mode, that months exist for each year in range. Each failure adds an "errMsg" message and
	 * disables submit.
	 */
	public void check(boolean from){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext)context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();		
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		boolean weeklyBudget = (Boolean)session.getAttribute("usebudgetweekly");
		setSubmitBtnDisabled(false);
						
			// refresh still runs after this error, so the changed side's list or week cap matches
			// its new year.
			if(getFromYear()>getToYear()){
				setSubmitBtnDisabled(true);
				facesContext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateSmallerThanStartDate") ,null));														
			}
			//refresh list
			refresh(from);
			
			if(!isSubmitBtnDisabled()){		
				// Weeks are compared only when both years are equal; a later to year accepts any
				// week pair.
				if(formType==5 && weeklyBudget ){
					if(getFromYear()==getToYear() && (getFromWeek() > getToWeek()) ){
						setSubmitBtnDisabled(true);
						facesContext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateSmallerThanStartDate") ,null));
						return;
					}

				}else{ 
						
					int year;	
					// For example, equal years with from month 7 and to month 3 fail here before
					// any server call.
					if(getFromYear()==getToYear() && (getFromMonth() > getToMonth()) ){
						setSubmitBtnDisabled(true);
						facesContext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateSmallerThanStartDate") ,null));
						return;
					}

					try{
						// Each year from fromYear through toYear inclusive is queried; the first
						// year without months stops the loop with an error naming that year.
						for(int i=getFromYear();i<=getToYear();i++){
							year=i;

							//Check if months are defined
							if (!proxyAppServer.getCustomerMgr().areCustomerMonthsDefined(customer.getID(), year)) {
								Object obj[] = {String.valueOf(year)};
								facesContext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.monthsnotdefined",obj),null));
								setSubmitBtnDisabled(true);
								return;
							}

						}

					}catch(Exception e){
						// Server errors are reported but do not disable the submit button.
						WEBUtilities.handleException("Error retrieving months!", e , facesContext);
					}
				}
			}	
	}
	
	/**
	 * Changes month list 
	 * @param from (sets if it will change the from or to list)
	 */
	public void refresh(boolean from){
		
		// Works on one side only: from selects fromYear, fromMonthList and the from week cap;
		// otherwise the to counterparts are used.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();		
		ServletContext servletContext = (ServletContext)context.getContext();
		FacesContext facesContext = FacesContext.getCurrentInstance();	
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		Locale locale = (Locale) session.getAttribute("webUserLocale");
		boolean weeklyBudget = (Boolean) session.getAttribute("usebudgetweekly");
		int year;
		
		year = from?getFromYear():getToYear();
		
		// Weekly mode stores the week count of the chosen year and lowers the week if needed, for
		// example week 53 in a 52-week year becomes 52; month lists are left alone.
		if(formType==5 && weeklyBudget){
			if(from){
				setMaxWeeksInFromYear(ABSUtil.getWeeksInYear(year, locale));
				if(getFromWeek()>getMaxWeeksInFromYear()) setFromWeek(getMaxWeeksInFromYear());
			}else{
				setMaxWeeksInToYear(ABSUtil.getWeeksInYear(year, locale));
				if(getToWeek()>getMaxWeeksInToYear()) setToWeek(getMaxWeeksInToYear());
			}
		}else{ 
				
				
			try{
				// list is the field itself, so clearing and refilling it changes what
				// getFromMonthList or getToMonthList return.
				List<SelectItem> list = from? fromMonthList : toMonthList;

				//Check if months are defined
				if (proxyAppServer.getCustomerMgr().areCustomerMonthsDefined(customer.getID(), year)) {

					//customer months
					ArrayList<CustomerMonth> months = proxyAppServer.getCustomerMgr().getMonthsPerYear(customer.getID(), year);
					// A null result is treated as no months, which leaves the list empty after the
					// clear below.
					if(months==null) months = new ArrayList<CustomerMonth>();

					//Set months names according to web user's locale
					DateFormatSymbols dfs = new DateFormatSymbols(locale);
					String[] monthNames = dfs.getMonths();

					Iterator<CustomerMonth> it = months.iterator();
					CustomerMonth cm;
					//Set list of months in combo box.
					list.clear();
					while (it.hasNext()) {
						cm = it.next();					
						// Each option's value is the 1-based month number and its label is the
						// locale's month name, so month 3 shows the third name in the locale's
						// list.
						list.add(new SelectItem(cm.getMonth(),monthNames[cm.getMonth()-1]));
					}

				}else{
					//Set empty list
					list.clear();
				}

			}catch(Exception e){
				WEBUtilities.handleException("Error retrieving months!", e , facesContext);
			}
		}
			
	}

	/**
	 * Submit ends up disabled exactly when validateForm returns false; its messages are added to
	 * the same faces context.
	 */
	public void onDateChanged() {

		FacesContext facesContext = FacesContext.getCurrentInstance();
		setSubmitBtnDisabled(false);
		
		if(!validateForm(facesContext))
			setSubmitBtnDisabled(true);
	}

	/**
	 * Runs every check without stopping early, so all applicable messages appear, and returns
	 * false if any check fails. Empty dates report under "errMessageFrom" or "errMessageTo",
	 * ordering errors under "errMsg".
	 */
	public boolean validateForm(FacesContext facescontext) {
		boolean allDatesAreValidatedOK = true;

		if(getFromDate() == null) {
			facescontext.addMessage("errMessageFrom", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.startDateEmpty"), null));
			allDatesAreValidatedOK = false;
		}

		if(getToDate() == null) {
			facescontext.addMessage("errMessageTo", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateEmpty"), null));
			allDatesAreValidatedOK = false;
		}

		if(getFromDate() != null && getToDate() != null) {

			java.sql.Date d1 = new java.sql.Date( getFromDate().getTime() );
			java.sql.Date d2 = new java.sql.Date( getToDate().getTime() );

			//Check if "fromDate" is after "toDate"
			if (ABSUtil.compareSQLDates(d1, d2)>0) {
				facescontext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.endDateSmallerThanStartDate") ,null));
				allDatesAreValidatedOK=false;
			}
		}
		
		// Year, month and week are compared in that order: months only when the years match, weeks
		// only when years and months match. For example, the same year and month 4 to 4 with week
		// 15 to 12 fails with wrongWeek.
		if(getFromYear()>getToYear()){
			facescontext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongYear") ,null));
			allDatesAreValidatedOK = false;
		}
		else if(getFromYear()==getToYear()){
			if(getFromMonth()>getToMonth()){
				facescontext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongMonth") ,null));
				allDatesAreValidatedOK = false;
			}
			else if(getFromMonth() == getToMonth() && getFromWeek()>getToWeek()){
				facescontext.addMessage("errMsg", new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.wrongWeek") ,null));
				allDatesAreValidatedOK = false;
			}			
		}
		
		return allDatesAreValidatedOK;
	}

	public void onChangeShowType(ActionEvent e){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		
		// Both controls are re-enabled first, so switching away from show 2 unlocks them again.
		setShowLevelDisabled(false);
		setDepartmentPickListDisabled(false);

		final String ANG_NAME =  CustomerCode.ANG.getCode();
		final String CLU_NAME =  CustomerCode.CLU.getCode();


		// The lock applies only for show 2 when the session "dbcode" equals either customer code;
		// it also clears any department selection and forces level 1.
		if(getShow()==2 && (((String)session.getAttribute("dbcode")).equals(ANG_NAME) || ((String)session.getAttribute("dbcode")).equals(CLU_NAME))) {
			departmentPickListModel.resetSelection();
			setDepartmentPickListDisabled(true);
			
			setLevel(1);
			setShowLevelDisabled(true);
		}
		
	}

	/**
	 * Departments come from the session attribute "departments", unlike the other lists, which are
	 * queried from the server.
	 */
	protected void initDepartments(HttpSession session) {
		@SuppressWarnings("unchecked")
		ArrayList<Department> departments = (ArrayList<Department>)session.getAttribute("departments");
		departmentPickListModel.initialize(departments);
	}

	protected void initActivities(HttpSession session) throws Exception {
		
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext)context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");

		// Activities are queried for the customer in the web user's language and handed to the
		// model with "code" as extra argument, without the sortCollection step used for groups and
		// products.
		ArrayList<Activity> activities = proxyAppServer.getCustomerMgr().getAllActiveActivitiesPerCustomer(
		customer.getID(),
		webUser.getLanguage().getID());
		
		activityPickListModel.initialize(activities,"code");
	}

	protected void initProductGroups(HttpSession session) throws Exception {
		
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext)context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");

		//load Product Groups
		ArrayList<ProductGroup> productGroups = proxyAppServer.getContractMgr().getAllActiveProductGroupsPerCustomer(
		customer.getID(),
		webUser.getLanguage().getID());
		
		WEBUtilities.sortCollection(productGroups, "code");
		
		productGroupPickListModel.initialize(productGroups);
	}

	protected void initProducts(HttpSession session) throws Exception {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext)context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");

		// The third argument passes budgetRelevantProducts to the server, so the product list
		// depends on that flag.
		ArrayList<Product> products = proxyAppServer.getContractMgr().getAllActiveProductsPerCustomer(
		customer.getID(),
		webUser.getLanguage().getID(),
		getBudgetRelevantProducts());

		WEBUtilities.sortCollection(products, "code");

		productPickListModel.initialize(products);

		//set to preselect budget relevant items
		if(getBudgetRelevantProducts()){			
			// When the flag is set, the selection is preset with the translated
			// "picklist.default.budget" text.
			productPickListModel.setSelectedDataStr(Utils.translate("picklist.default.budget"));
		}

		//On change listener
		productPickListModel.addPropertyChangeListener(new ProductsPropertyChangeListener());
	}

	/**
	 * Ajax counterpart of initProducts, used when the budget relevant flag changes: it reloads the
	 * products with the new flag but registers no listener.
	 */
	public void refreshProductsBudgetRelevant(AjaxBehaviorEvent e) {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext)context.getContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
		Customer customer = (Customer)session.getAttribute("customer");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");


		try {
			ArrayList<Product> products = proxyAppServer.getContractMgr().getAllActiveProductsPerCustomer(
			customer.getID(),
			webUser.getLanguage().getID(),
			getBudgetRelevantProducts());

			WEBUtilities.sortCollection(products, "code");

			productPickListModel.initialize(products);

			//set to preselect budget relevant items
			if(getBudgetRelevantProducts() && 
			   (productPickListModel.getDualListModel().getTarget()==null 					
					|| productPickListModel.getDualListModel().getTarget().isEmpty()
					|| productPickListModel.getDualListModel().getTarget().size() == productPickListModel.getDualListModel().getTarget().size() + productPickListModel.getDualListModel().getSource().size()	)){
				// The preset is reapplied when the flag is set and the target is null or empty, or
				// the source is empty, since target size equals target plus source size only when
				// the source size is 0.
				productPickListModel.setSelectedDataStr(Utils.translate("picklist.default.budget"));
			}

		}
		catch (Exception t) {
			Logger.log("", t);
			// On any failure the error is logged and the model is initialized with null.
			productPickListModel.initialize(null);
		}
	}

	protected void initLevel(){
		
		if(getLevel()<=0) setLevel(1);
		
		// A fresh list on each call, so reload with another form type adds or drops the cost
		// center option.
		levelList = new ArrayList<SelectItem>();
		levelList.add(new SelectItem(1,Utils.translate("app.reportdeliveredproducts.label.customer")));
		if(formType==1)
			levelList.add(new SelectItem(2,Utils.translate("app.reportdeliveredproducts.label.costcenter")));
		levelList.add(new SelectItem(3,Utils.translate("app.reportdeliveredproducts.label.department")));
		levelList.add(new SelectItem(4,Utils.translate("app.reportdeliveredproducts.label.consumptionpoint")));
		
	}
	protected void initShow(){
		if(getShow()<=0) setShow(1);
		showList = new ArrayList<SelectItem>();
		showList.add(new SelectItem(1,Utils.translate("prompt.costreports.patientdaysnormal")));
		showList.add(new SelectItem(2,Utils.translate("prompt.costreports.patientdaysadjusted")));
	}

	public int getMaxWeeksInFromYear() {
		return maxWeeksInFromYear;
	}
	
	public void setMaxWeeksInFromYear(int maxWeeksInFromYear) {
		this.maxWeeksInFromYear = maxWeeksInFromYear;
	}
	
	public int getMaxWeeksInToYear() {
		return maxWeeksInToYear;
	}
	
	public void setMaxWeeksInToYear(int maxWeeksInToYear) {
		this.maxWeeksInToYear = maxWeeksInToYear;
	}
		
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public int getFromMonth() {
		return fromMonth;
	}

	public void setFromMonth(int fromMonth) {
		this.fromMonth = fromMonth;
	}

	public int getFromYear() {
		return fromYear;
	}

	public void setFromYear(int fromYear) {
		this.fromYear = fromYear;
	}

	public int getToMonth() {
		return toMonth;
	}

	public void setToMonth(int toMonth) {
		this.toMonth = toMonth;
	}

	public int getToYear() {
		return toYear;
	}

	public void setToYear(int toYear) {
		this.toYear = toYear;
	}
	
	public int getFromWeek() {
		return fromWeek;
	}

	public void setFromWeek(int fromWeek) {
		this.fromWeek = fromWeek;
	}

	public int getToWeek() {
		return toWeek;
	}

	public void setToWeek(int toWeek) {
		this.toWeek = toWeek;
	}
	public boolean getBudgetRelevantProducts() {
		return budgetRelevantProducts;
	}

	public void setBudgetRelevantProducts(boolean budgetRelevantProducts) {
		this.budgetRelevantProducts = budgetRelevantProducts;
	}

	public boolean isPageBreakOnSelectedLevel() {
		return pageBreakOnSelectedLevel;
	}

	public void setPageBreakOnSelectedLevel(boolean pageBreakOnSelectedLevel) {
		this.pageBreakOnSelectedLevel = pageBreakOnSelectedLevel;
	}

	public boolean isDepartmentPickListDisabled() {
		return departmentPickListDisabled;
	}

	public void setDepartmentPickListDisabled(boolean departmentPickListDisabled) {
		this.departmentPickListDisabled = departmentPickListDisabled;
	}

	public boolean isShowLevelDisabled() {
		return showLevelDisabled;
	}

	public void setShowLevelDisabled(boolean showLevelDisabled) {
		this.showLevelDisabled = showLevelDisabled;
	}

	public boolean isSubmitBtnDisabled() {
		return submitBtnDisabled;
	}

	public void setSubmitBtnDisabled(boolean submitBtnDisabled) {
		this.submitBtnDisabled = submitBtnDisabled;
	}
	
	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}


	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public void setDepartmentPickListModel(
			PickListModel<Department> departmentPickListModel) {
		this.departmentPickListModel = departmentPickListModel;
	}

	public PickListModel<Activity> getActivityPickListModel() {
		return activityPickListModel;
	}

	public void setActivityPickListModel(
			PickListModel<Activity> activityPickListModel) {
		this.activityPickListModel = activityPickListModel;
	}

	public PickListModel<Product> getProductPickListModel() {
		return productPickListModel;
	}

	public void setProductPickListModel(
			PickListModel<Product> productPickListModel) {
		this.productPickListModel = productPickListModel;
	}

	public PickListModel<ProductGroup> getProductGroupPickListModel() {
		return productGroupPickListModel;
	}

	public void setProductGroupPickListModel(
			PickListModel<ProductGroup> productGroupPickListModel) {
		this.productGroupPickListModel = productGroupPickListModel;
	}
	
	public List<SelectItem> getLevelList() {
		return levelList;
	}

	public void setLevelList(List<SelectItem> levelList) {
		this.levelList = levelList;
	}

	public List<SelectItem> getShowList() {
		return showList;
	}

	public void setShowList(List<SelectItem> showList) {
		this.showList = showList;
	}

	public List<SelectItem> getFromMonthList() {
		return fromMonthList;
	}

	public void setFromMonthList(List<SelectItem> fromMonthList) {
		this.fromMonthList = fromMonthList;
	}

	public List<SelectItem> getToMonthList() {
		return toMonthList;
	}

	public void setToMonthList(List<SelectItem> toMonthList) {
		this.toMonthList = toMonthList;
	}
	
	public int getFormType() {
		return formType;
	}
	
	public void setFormType(int type){
		this.formType=type;
	}
	
	public boolean isWeeklyBudget() {
		// Reads the session on each call and stores the result in the field; the attribute must
		// hold a Boolean, since it is unboxed.
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)context.getRequest();
		HttpSession session = request.getSession();
		weeklyBudget = (Boolean) session.getAttribute("usebudgetweekly");

		return weeklyBudget;
	}

	public void setWeeklyBudget(boolean weeklyBudget) {
		this.weeklyBudget = weeklyBudget;
	}

	/**
	 * Reads the outer bean's flag and product model; it ignores null events and any property name
	 * other than "valueChanged", then applies the same preset rule as
	 * refreshProductsBudgetRelevant.
	 */
	private class ProductsPropertyChangeListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt==null) return;
			if (!"valueChanged".equals(evt.getPropertyName())) return;
			
			if (getBudgetRelevantProducts() && 
			    (productPickListModel.getDualListModel().getTarget()==null 					
					|| productPickListModel.getDualListModel().getTarget().isEmpty()
					|| productPickListModel.getDualListModel().getTarget().size() == productPickListModel.getDualListModel().getTarget().size() + productPickListModel.getDualListModel().getSource().size()	))
			{
				productPickListModel.setSelectedDataStr(Utils.translate("picklist.default.budget"));
			}
		}
	}

	public boolean isUseBudgetControlReallocate() {
		return useBudgetControlReallocate;
	}

	public void setUseBudgetControlReallocate(boolean useBudgetControlReallocate) {
		this.useBudgetControlReallocate = useBudgetControlReallocate;
	}

	public boolean isBudgetReallocate() {
		return budgetReallocate;
	}

	public void setBudgetReallocate(boolean budgetReallocate) {
		this.budgetReallocate = budgetReallocate;
	}
}
