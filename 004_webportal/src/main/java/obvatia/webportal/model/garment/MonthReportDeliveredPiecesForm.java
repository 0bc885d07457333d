/*
 * A view-scoped JSF bean that backs a monthly report form of delivered pieces for the customer
 * held in the HTTP session. postConstruct reads the customer, locale, web user and plant from the
 * session. It fills the inherited pick list models for product groups, products, departments,
 * delivery points, cost centers and activities from the application server managers, and builds
 * the month choices. The chosen month is kept only as a unique ID, which getYearMonth turns back
 * into a YearMonthBean by regenerating the same 24-month list.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Activity;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.YearMonthBean;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class MonthReportDeliveredPiecesForm extends AbstractDeliveredProductsForm
{

	/**
	 * Unique ID of the month picked in the view, compared with YearMonthBean.getUniqueID; it stays
	 * 0 until setSelectedYearMonthID is called.
	 */
	private int selectedYearMonthID;

	/**
	 * Set in postConstruct to the current year and to a month number computed with the session
	 * locale, or replaced through setYearMonth.
	 */
	private YearMonthBean yearMonth;

	/**
	 * Month dropdown options, each with the month's unique ID as value and its toString text as
	 * label.
	 */
	private List<SelectItem> yearMonthList;

	@PostConstruct
	public void postConstruct()
	{
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		// If the session has no customer, customer.getID() below throws inside the try, so setup
		// stops and the error goes to handleException.
		Customer customer  =(Customer) session.getAttribute("customer");
		Locale locale = (Locale) session.getAttribute("webUserLocale");
		
		try
		{
			
			Date sysDate = new Date(System.currentTimeMillis());
			yearMonth = new YearMonthBean(ABSUtil.getYearNumber(sysDate), 
					ABSUtil.getMonthNumber(sysDate, locale));
			
			// The init calls run in this order, and the first one that throws skips every later
			// one, leaving those pick lists unset.
			initYearMonths();
			initProductGroups(session);
			initProducts(customer.getID(), session);
			initDepartments(session);
			initDeliveryPoints(customer.getID());
			initCostCenter(customer.getID());
			initActivities(session);
			initCustomerLevel();
			initProductLevel();
		}
		catch (Exception t)
		{
			WEBUtilities.handleException(t.getMessage(), t, FacesContext.getCurrentInstance());
		}
		
	}
	
	
	
	protected void initYearMonths()
	{
		// A fresh list is created on each call, so calling it again replaces the options instead
		// of adding duplicates.
		yearMonthList = new ArrayList<>();
		List<YearMonthBean> yearMonths = Utils
				.getPrevious24Months(new Date(System.currentTimeMillis()));
		yearMonths.forEach(
				y -> yearMonthList.add(new SelectItem(y.getUniqueID(), y.toString())));
	}

	protected void initDeliveryPoints(long customerId) throws Exception
	{
		ArrayList<DeliveryPoint> deliveryPoints = ProxyAppServer.getInstance()
				.getCustomerMgr()
				.getAllDeliveryPointsPerCustomer(customerId, "Y", false);
		// A null result is treated as no delivery points, so the pick list is still initialized.
		if (deliveryPoints == null)
		{
			deliveryPoints = new ArrayList<DeliveryPoint>();
		}
		deliveryPointPickListModel.initialize(deliveryPoints);
		// Only the target side of the dual list is relabelled: each item's label becomes its value
		// cast to String.
		Iterator<AbsSelectItem> it = deliveryPointPickListModel.getDualListModel()
				.getTarget()
				.iterator();
    
		while (it.hasNext())
		{
			AbsSelectItem item = it.next();
			item.setLabel((String) item.getValue());
		}
	}
	
	protected void initProductGroups(HttpSession session)
			throws Exception
	{
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Plant plant = (Plant) session.getAttribute("plant");
		Customer customer = (Customer) session.getAttribute("customer");
		// Both the web user's language ID and the plant's language ID are passed to the lookup.
		ArrayList<ProductGroup> pg = ProxyAppServer.getInstance()
				.getProductMgr()
				.getAllProductGroupsForCustomer(customer.getID(),
						webUser.getLanguage().getID(), 
						plant.getLanguage().getID());

		// A null result is treated as an empty list of groups.
		if (pg == null)
		{
			pg = new ArrayList<ProductGroup>();
		}
		productGroupPickListModel.initialize(pg);

	}

	protected void initActivities(HttpSession session) throws Exception
	{
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		Customer customer = (Customer) session.getAttribute("customer");
		ArrayList<Activity> activities = ProxyAppServer.getInstance()
				.getCustomerMgr()
				.getAllActiveActivitiesPerCustomer(customer.getID(), webUser.getLanguage().getID());
		activityPickListModel.initialize(activities);

	}
	

	protected void initProducts(long customerId, HttpSession session) throws Exception
	{
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		ArrayList<Product> products = ProxyAppServer.getInstance()
				.getContractMgr()
				.getAllActiveProductsPerCustomer(customerId, webUser.getLanguage().getID(), false);
		productPickListModel.initialize(products);

	}

	
	public YearMonthBean getYearMonth()
	{
		// The months are rebuilt from today's date, and the first one whose unique ID equals
		// selectedYearMonthID is returned; if none matches, the result is null.
		List<YearMonthBean> yearMonths = Utils.getPrevious24Months(new Date(System.currentTimeMillis()));
		for(YearMonthBean y : yearMonths){
			if(y.getUniqueID() == selectedYearMonthID){
				return y;
			}
		}
		return null;
	}
	

	public void setYearMonth(YearMonthBean yearMonth)
	{
		this.yearMonth = yearMonth;
	}

	
	public List<SelectItem> getYearMonthList()
	{
		return yearMonthList;
	}

	public void setYearMonthList(List<SelectItem> yearMonthList)
	{
		this.yearMonthList = yearMonthList;
	}

	public int getSelectedYearMonthID()
	{
		return selectedYearMonthID;
	}

	public void setSelectedYearMonthID(int selectedYearMonthID)
	{
		this.selectedYearMonthID = selectedYearMonthID;
	}
}
